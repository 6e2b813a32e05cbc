package runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class IntegrityMismatch {

    public final List<String> details = new ArrayList<>();

    public IntegrityMismatch(int actual, int expected, int kind) {
    }

    public long packedValue() {
        return 0L;
    }
}
