package guard;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public final class CheckReporter {

    public static void submit(CheckReport report) {
    }
}
