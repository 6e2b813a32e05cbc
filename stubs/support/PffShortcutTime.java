package support;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class PffShortcutTime {

    public final List<String> details;

    public PffShortcutTime(int actual, int expected, int kind) {
        this.details = new ArrayList<>();
    }

    public long packedValue() {
        return 0L;
    }
}
