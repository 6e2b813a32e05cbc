package protection;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class LoopState {

    public int index;
}
