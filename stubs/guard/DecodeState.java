package guard;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class DecodeState {

    public int key;
    public int index;
}
