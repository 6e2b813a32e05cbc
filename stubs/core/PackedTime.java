package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public class PackedTime {

    public final List<String> entries;

    @SuppressWarnings("unchecked")
    public PackedTime(int actual, int expected, int kind, List<?> entries) {
        this.entries = (List<String>) entries;
    }

    public PackedTime(int actual, int expected, int kind) {
        this.entries = new ArrayList<>();
    }

    public long packedValue() {
        return 0L;
    }
}
