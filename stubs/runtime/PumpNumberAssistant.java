package runtime;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class PumpNumberAssistant {

    public int index;
}
