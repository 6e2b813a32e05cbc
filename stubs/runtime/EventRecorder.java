package runtime;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public final class EventRecorder {

    public static void record(IntegrityEvent value) {
    }
}
