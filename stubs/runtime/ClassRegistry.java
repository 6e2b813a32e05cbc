package runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public final class ClassRegistry {
    public static final Map<Integer, Object> methodCache = new HashMap<>();

    public static Object loadClass(int id, char key, int kind) {
        throw new IllegalStateException("obfuscator runtime not available");
    }
}
