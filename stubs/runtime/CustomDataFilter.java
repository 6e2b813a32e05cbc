package runtime;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public final class CustomDataFilter {

    public static void register(PffShortcutTime value) {
    }
}
