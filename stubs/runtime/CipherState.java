package runtime;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class CipherState {

    public int seed;
    public int index;
}
