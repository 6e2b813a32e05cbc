package core;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public final class MismatchHandler {

    public static void handle(IntegrityMismatch value) {
    }
}
