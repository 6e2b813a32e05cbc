package runtime;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public final class IntegrityReporter {

    public static void process(IntegrityMismatch mismatch) {
    }
}
