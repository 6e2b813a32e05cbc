package core;

/**
 * Stand-in: the obfuscator's runtime is not available; this decodes nothing.
 */
public final class ObjectPacker {

    public static void pack(PackedTime value) {
    }
}
