/*
 * A process-wide, lazily created registry that hands objects between callers through one-time UUID
 * keys.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import java.util.Hashtable;
import java.util.UUID;

public class ObjectRegistry {
    private Hashtable<UUID, Object> objects;

    private static ObjectRegistry instance;

    private ObjectRegistry() {
        objects = new Hashtable<UUID, Object>();
    }

    public static ObjectRegistry getInstance() {
        if (instance == null) {
            instance = new ObjectRegistry();
        }

        return instance;
    }

    /**
     * Null objects are not stored, because Hashtable rejects null values, and they give a null
     * key. Each stored object gets a fresh random UUID.
     */
    public UUID putObject(Object object) {
        UUID uuid = null;
        if (object != null) {
            uuid = UUID.randomUUID();
            objects.put(uuid, object);
        }

        return uuid;
    }

    /**
     * Retrieval removes the entry, so a second take with the same key returns null.
     */
    public Object takeObject(UUID uuid) {
        Object object = null;
        if (uuid != null) {
            object = objects.get(uuid);
            objects.remove(uuid);
        }

        return object;
    }

    public Object takeObjectByKey(String key) {
        Object object = null;
        if (key != null) {
            // A malformed key string makes UUID.fromString throw IllegalArgumentException.
            UUID uuid = UUID.fromString(key);
            object = takeObject(uuid);
        }

        return object;
    }
}
