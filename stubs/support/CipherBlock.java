package support;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class CipherBlock {

    public int index;
    public int left;
    public int right;

    public static void prepareKeys(int[] roundKeys) {
    }

    public static int mix(int value) {
        throw new IllegalStateException("obfuscator runtime not available");
    }
}
