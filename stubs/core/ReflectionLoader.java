package core;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public final class ReflectionLoader {

    public static final Map<Integer, Object> cache = new HashMap<>();

    public static Object loadClass(int id, char key, int kind) {
        throw new IllegalStateException("obfuscator runtime not available");
    }
}
