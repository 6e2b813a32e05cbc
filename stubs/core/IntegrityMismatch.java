package core;

import java.util.List;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class IntegrityMismatch {

    public final List<String> details;

    public IntegrityMismatch(int actual, int expected, int kind, List<String> details) {
        this.details = details;
    }

    public long packedValue() {
        return 0L;
    }
}
