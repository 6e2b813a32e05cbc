package core;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class DecodeState {

    public int index;
    public char current;
    public int rotation;
}
