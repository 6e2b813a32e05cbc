package runtime;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class CipherState {
    public int seed;
    public int index;
    public int left;
    public int right;

    public static void applyKeys(int[] keys) {
        throw new IllegalStateException("obfuscator runtime not available");
    }

    public static int roundValue(int value) {
        throw new IllegalStateException("obfuscator runtime not available");
    }
}
