package guard;

import java.util.List;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class IntegrityReport {

    public final List<String> details;

    public IntegrityReport(int actual, int expected, int kind, List<String> details) {
        this.details = details;
    }

    public long getPackedValue() {
        return 0L;
    }
}
