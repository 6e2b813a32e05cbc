package guard;

import java.util.List;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class CheckReport {

    public final List<String> details;

    @SuppressWarnings("unchecked")
    public CheckReport(int actual, int expected, int kind, List<Object> details) {
        this.details = (List<String>) (List<?>) details;
    }

    public long packedValue() {
        return 0L;
    }
}
