/*
 * Builds and dispatches the analytics event for an identity request, after a consistency check
 * whose classes, fields and methods are all found by name at run time. The names come from the
 * private helpers, which build strings from the static tables and seeds. read reuses an array held
 * in a static field unless a stored reading is unset or more than 1857 behind a clock read by
 * reflection; otherwise it loads a fresh array, stores it and then stores a new reading. If the
 * first ints of the array's two entries differ, it builds a report with two details and hands it
 * to a reporter. It then flags the event data with "trackinternal" and dispatches the event.
 * Reflected methods are cached in setStationFullAddress.MediaSessionCompat$QueueItem under integer
 * keys, so each key is resolved at most once while the cache holds it.
 */
package com.adobe.marketing.mobile;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import o.PartnerRedemptionResponseBody;
import o.filterCustomData;
import o.setPffShortcutStartTime;
import o.setStationFullAddress;

/**
 * Event dispatcher bound to IdentityExtension; apart from the constructor, its only non-private
 * entry point is read, and the static tables below feed the string-building helpers.
 */
class DispatcherAnalyticsRequestContentIdentity extends ModuleEventDispatcher<IdentityExtension> {
    /**
     * Table read by decodeStringFromBlobG, starting at index 4 plus three times its first seed.
     */
    public static final byte[] blobTableG = {};
    /**
     * Starting value for the running byte in decodeStringFromBlobD, before the value seed times 15
     * is added.
     */
    public static final int seedH = 99;
    /**
     * Table read by decodeStringFromBlobD; read also takes its entry 6 as a seed for that helper.
     */
    public static final byte[] blobTableD = {};
    /**
     * Only its lowest bit is used: 175 & 1 is 1, which makes decodeStringFromBlobD build a
     * 36-character name.
     */
    public static final int seedE = 175;
    /**
     * Table read by decodeStringFromBlobC; read takes its entries 7, 9, 25 and 32 as seeds.
     */
    private static byte[] blobTableC = {};
    /**
     * Table read by decodeStringFromBlobA; its entry 17 seeds the names of the two static fields
     * that hold the reading and the array.
     */
    public static final byte[] blobTableA = {};
    public static final int seedB = 252;
    public static final int seedW = 138;
    /**
     * Source of the per-block values in decipherIntArray: each entry is passed through a reflected
     * int-to-int method and the results are copied into the working table.
     */
    private static int[] keyTable = {};

    /**
     * Hands the hub and extension to ModuleEventDispatcher unchanged.
     */
    DispatcherAnalyticsRequestContentIdentity(final EventHub eventHub, final IdentityExtension extension) {
        super(eventHub, extension);
    }

    /**
     * The labelled blocks set the path: breaking out of reload goes to a fresh load, breaking out
     * of resolved skips the load and keeps the stored array, and breaking out of integrityCheck
     * skips the whole check when no Context is found; in every case the event below is still built
     * and sent.
     */
    final void read(final EventData ed) {
        try {
            integrityCheck: {
                Object[] sdks;
                resolved: {
                    reload: {
                        // Reuse the cached entries unless the timestamp is unset or stale
                        try {
                            // For these arguments the platform calls give fixed results:
                            // getPackedPositionType(0L) is 0, indexOf on an empty string is -1 and
                            // the length of a zero vector is 0, so the class is resolved from 137,
                            // 4783 and 15.
                            int timestampClassId = 137 - ExpandableListView.getPackedPositionType(0L);
                            char timestampClassKey = (char) (TextUtils.indexOf("", '0', 0) + 4784);
                            float zeroLength = PointF.length(0.0F, 0.0F);
                            Class timestampClass = (Class) setStationFullAddress.write(timestampClassId, timestampClassKey,
                                    (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1) + 15);
                            // The reading field is named with seed blobTableA[17]; the array field
                            // uses that seed minus one, so the two names come from the same table
                            // with different seeds.
                            byte timestampLengthSeed = (byte) blobTableA[17];
                            byte timestampIndexSeed = (byte) timestampLengthSeed;
                            Object[] timestampField = new Object[1];
                            decodeStringFromBlobA(timestampLengthSeed, timestampIndexSeed, (byte) timestampIndexSeed, timestampField);
                            // A static long field read with getLong; -1 means no reading has been
                            // stored yet, which forces a fresh load.
                            long cachedAt = timestampClass.getField((String) timestampField[0]).getLong(null);
                            if (cachedAt == -1L) {
                                break reload;
                            }
                            Object[] clockClassName = new Object[1];
                            // The second argument is the length of the returned string;
                            // Color.red(0) is 0, so the clock class name has 22 characters and its
                            // method name, on the next call, 15.
                            decipherIntArray(new int[]{}, Color.red(0) + 22, clockClassName);
                            Class<?> clockClass = Class.forName((String) clockClassName[0]);
                            Object[] clockMethodName = new Object[1];
                            decipherIntArray(new int[]{}, Color.argb(0, 0, 0, 0) + 15, clockMethodName);
                            // The clock method is static, takes no arguments and returns a Long; a
                            // stored reading more than 1857 below the current one counts as stale.
                            if (cachedAt + 1857L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue()) {
                                break reload;
                            }
                        } catch (Exception e) {
                            // Any reflection failure in this block surfaces as a RuntimeException
                            // without the original cause.
                            throw new RuntimeException();
                        }
                        // Resolves the same class as the reading lookup: touch slop shifted right
                        // by 8, resolveOpacity(0, 0) and thread priority plus 20 shifted right by
                        // 6 are all 0 here, giving 137, 4783 and 15 again.
                        Class cacheClass = (Class) setStationFullAddress.write(137
                                - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                (char) (4783 - Drawable.resolveOpacity(0, 0)),
                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 15);
                        byte cacheLengthSeed = (byte) (blobTableA[17] - 1);
                        byte cacheIndexSeed = (byte) cacheLengthSeed;
                        Object[] cacheField = new Object[1];
                        decodeStringFromBlobA(cacheLengthSeed, cacheIndexSeed, (byte) cacheIndexSeed, cacheField);
                        // Reached only when a reading exists and is recent, so the stored array is
                        // reused without reloading.
                        sdks = (Object[]) cacheClass.getField((String) cacheField[0]).get(null);
                        break resolved;
                    }
                    // getMaxVolume is positive, so its sign adds 1 and the host class name has 26
                    // characters; the positive action-key timeout likewise makes the method name
                    // 18 characters.
                    float maxVolume = AudioTrack.getMaxVolume();
                    Object[] hostClassName = new Object[1];
                    decipherIntArray(new int[]{}, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 25, hostClassName);
                    Class<?> hostClass = Class.forName((String) hostClassName[0]);
                    long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    Object[] contextMethodName = new Object[1];
                    decipherIntArray(new int[]{}, (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 17, contextMethodName);
                    // The static no-argument method is expected to return a Context; the
                    // application context is kept so the loader is not tied to a shorter-lived
                    // one.
                    Context context = (Context) hostClass.getMethod((String) contextMethodName[0]).invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    if (context == null) {
                        // Without a Context the array cannot be loaded, so the check is skipped
                        // and only the event is sent.
                        break integrityCheck;
                    }
                    int token;
                    try {
                        // The dispatcher itself is the single argument of a static method that
                        // returns an int token, which is later passed to the loader.
                        Object[] tokenArgs = {this};
                        byte tokenValueSeed = (byte) blobTableC[25];
                        byte tokenLengthSeed = (byte) blobTableC[25];
                        Object[] tokenClassName = new Object[1];
                        decodeStringFromBlobC(tokenValueSeed, (byte) (tokenValueSeed | 0x24), tokenLengthSeed, tokenClassName);
                        Class<?> tokenClass = Class.forName((String) tokenClassName[0]);
                        byte tokenMethodValueSeed = (byte) blobTableC[7];
                        byte tokenMethodLengthSeed = (byte) blobTableC[25];
                        Object[] tokenMethodName = new Object[1];
                        decodeStringFromBlobC(tokenMethodValueSeed, (byte) (tokenMethodValueSeed | 0x14), tokenMethodLengthSeed, tokenMethodName);
                        token = (Integer) tokenClass.getMethod((String) tokenMethodName[0], Object.class).invoke(null, tokenArgs);
                    } catch (Throwable e) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException; rethrowing the cause lets callers see the
                        // original exception, while failures of the reflection itself are rethrown
                        // as they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    try {
                        // Arguments follow the parameter types built below: the Context, the token
                        // and a constant 0.
                        Object[] loadArgs = new Object[3];
                        loadArgs[2] = 0;
                        loadArgs[1] = token;
                        loadArgs[0] = context;
                        byte loaderLengthSeed = (byte) (seedE & 1);
                        byte loaderIndexSeed = (byte) blobTableD[6];
                        Object[] loaderClassName = new Object[1];
                        decodeStringFromBlobD(loaderLengthSeed, loaderIndexSeed, (byte) loaderIndexSeed, loaderClassName);
                        Class<?> loaderClass = Class.forName((String) loaderClassName[0]);
                        byte methodLengthSeed = (byte) blobTableD[6];
                        byte methodIndexSeed = (byte) (methodLengthSeed + 1);
                        Object[] loaderMethodName = new Object[1];
                        decodeStringFromBlobD(methodLengthSeed, methodIndexSeed, (byte) methodIndexSeed, loaderMethodName);
                        String loaderMethod = (String) loaderMethodName[0];
                        Class[] parameterTypes = new Class[3];
                        byte contextValueSeed = (byte) blobTableC[32];
                        byte contextIndexSeed = (byte) blobTableC[9];
                        byte contextLengthSeed = (byte) blobTableC[7];
                        Object[] contextClassName = new Object[1];
                        decodeStringFromBlobC(contextValueSeed, contextIndexSeed, contextLengthSeed, contextClassName);
                        // The first parameter type is itself looked up by name, and both remaining
                        // parameters are primitive int.
                        parameterTypes[0] = Class.forName((String) contextClassName[0]);
                        parameterTypes[1] = int.class;
                        parameterTypes[2] = int.class;
                        // The loader returns the array; its first two entries must each be an int
                        // array with at least one element, or the cast and index at the comparison
                        // below throw.
                        sdks = (Object[]) loaderClass.getMethod(loaderMethod, parameterTypes).invoke(null, loadArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Same class as before: the fade duration shifted right by 16 is 0 and indexOf
                    // on an empty string is -1, giving 137, 4783 and 15.
                    Class storeClass = (Class) setStationFullAddress.write((ViewConfiguration.getScrollBarFadeDuration() >> 16)
                            + 137, (char) (4783 - Color.red(0)), TextUtils.indexOf("", '0') + 16);
                    byte storeLengthSeed = (byte) (blobTableA[17] - 1);
                    byte storeIndexSeed = (byte) storeLengthSeed;
                    Object[] storeField = new Object[1];
                    decodeStringFromBlobA(storeLengthSeed, storeIndexSeed, (byte) storeIndexSeed, storeField);
                    // The array is stored before the new reading, so a failure between the two
                    // leaves the old reading with the new array.
                    storeClass.getField((String) storeField[0]).set(null, sdks);
                    long now;
                    try {
                        Object[] clockClassName = new Object[1];
                        // The max key code shifted right by 16 is 0 and getPackedPositionChild(0L)
                        // is -1, so the lengths are 22 and 15, the same clock class and method as
                        // the staleness check.
                        decipherIntArray(new int[]{}, (KeyEvent.getMaxKeyCode() >> 16) + 22, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        Object[] clockMethodName = new Object[1];
                        decipherIntArray(new int[]{}, 14 - ExpandableListView.getPackedPositionChild(0L), clockMethodName);
                        now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Boxed because Field.set takes an Object; it is unboxed into the primitive
                    // long field that getLong reads above.
                    Long loadedAt = now;
                    long threadTime = SystemClock.currentThreadTimeMillis();
                    // Thread CPU time is never below -1, so the sign adds 1 and the id is 137;
                    // with a positive max volume the count is 16 minus 1, that is 15.
                    int loadedAtClassId = (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 136;
                    char loadedAtClassKey = (char) (TextUtils.indexOf("", '0', 0) + 4784);
                    float currentMaxVolume = AudioTrack.getMaxVolume();
                    Class loadedAtClass = (Class) setStationFullAddress.write(loadedAtClassId, loadedAtClassKey,
                            16 - (currentMaxVolume > 0.0F ? 1 : currentMaxVolume == 0.0F ? 0 : -1));
                    byte loadedAtLengthSeed = (byte) blobTableA[17];
                    byte loadedAtIndexSeed = (byte) loadedAtLengthSeed;
                    Object[] loadedAtField = new Object[1];
                    decodeStringFromBlobA(loadedAtLengthSeed, loadedAtIndexSeed, (byte) loadedAtIndexSeed, loadedAtField);
                    loadedAtClass.getField((String) loadedAtField[0]).set(null, loadedAt);
                }
                // Both entries should carry the same value; report a mismatch
                int expected = ((int[]) sdks[1])[0];
                // Entry 0 is taken as the actual value and entry 1 as the expected value.
                int actual = ((int[]) sdks[0])[0];
                if (actual != expected) {
                    List details = new ArrayList<>();
                    Object detail;
                    try {
                        Object[] args = {sdks};
                        // Cache pattern used for each reflected method below: look up the key, and
                        // on a miss resolve the class, find the method by name and store it under
                        // the same key.
                        Object method = setStationFullAddress.MediaSessionCompat$QueueItem.get(1891686864);
                        if (method == null) {
                            // resolveOpacity(0, 0) is 0 and the shifted tap timeout and drawing
                            // cache size are 0, giving 1156, 0 and 23.
                            method = ((Class) setStationFullAddress.write(Drawable.resolveOpacity(0, 0) + 1156,
                                    (char) (ViewConfiguration.getTapTimeout() >> 16),
                                    23 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                    .getMethod("write", Object[].class);
                            setStationFullAddress.MediaSessionCompat$QueueItem.put(1891686864, method);
                        }
                        detail = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(detail);
                    Object secondDetail;
                    try {
                        Object[] args = {sdks};
                        Object method = setStationFullAddress.MediaSessionCompat$QueueItem.get(-1976968658);
                        if (method == null) {
                            // getDefaultSize(0, 0) is 0 and elapsedRealtimeNanos is positive, so
                            // this is also 1156, 0 and 23: the same class as the first detail,
                            // reached through a different static method.
                            int classId = 1156 - View.getDefaultSize(0, 0);
                            char classKey = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = ((Class) setStationFullAddress.write(classId, classKey,
                                    (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 22))
                                    .getMethod("RemoteActionCompatParcelizer", Object[].class);
                            setStationFullAddress.MediaSessionCompat$QueueItem.put(-1976968658, method);
                        }
                        secondDetail = ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    details.add(secondDetail);
                    // The report holds the actual value, the expected value, the constant 8 and
                    // the two details, in that order.
                    setPffShortcutStartTime mismatch = new setPffShortcutStartTime(actual, expected, 8, details);
                    filterCustomData.IconCompatParcelizer(mismatch);
                    // Keeps the upper 32 bits of the report's long and sets bit 34; for
                    // 0x0000000500000007 the result is 0x400000005.
                    long reportId = ((mismatch.MediaDescriptionCompat$1() >> 32) & 0xffffffffL) | 0x400000000L;
                    Object reporter;
                    try {
                        Object method = setStationFullAddress.MediaSessionCompat$QueueItem.get(1562540076);
                        if (method == null) {
                            // A packed child position has its top bit set, so it is negative and
                            // its sign is -1, making the id 1229; normalizeMetaState(0) is 0 and
                            // the shifted scroll bar size is 0, giving 54438 and 23.
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) setStationFullAddress.write(1228
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    (char) (KeyEvent.normalizeMetaState(0) + 54438),
                                    23 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                    .getMethod("IconCompatParcelizer", (Class[]) null);
                            setStationFullAddress.MediaSessionCompat$QueueItem.put(1562540076, method);
                        }
                        // The reporter comes from a static method with no arguments and is the
                        // receiver of the instance call below.
                        reporter = ((Method) method).invoke(null, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    List<String> reportEntries = mismatch.MediaBrowserCompat$CustomActionResultReceiver;
                    try {
                        Object[] args = new Object[4];
                        args[3] = null;
                        args[2] = reportEntries;
                        args[1] = reportId;
                        args[0] = 1551680671;
                        Object method = setStationFullAddress.MediaSessionCompat$QueueItem.get(-913338399);
                        if (method == null) {
                            // The shifted scroll bar size, getOffsetAfter on an empty string and
                            // Color.alpha(0) are all 0, giving 1205, 27409 and 24.
                            method = ((Class) setStationFullAddress.write((ViewConfiguration.getScrollBarSize() >> 8) + 1205,
                                    (char) (TextUtils.getOffsetAfter("", 0) + 27409), 24 - Color.alpha(0)))
                                    .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                            setStationFullAddress.MediaSessionCompat$QueueItem.put(-913338399, method);
                        }
                        ((Method) method).invoke(reporter, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // Set on the caller's EventData, so the flag stays on that object after the call.
            ed.RemoteActionCompatParcelizer("trackinternal", Variant.RemoteActionCompatParcelizer(true));

            final Event.Builder builder = new Event.Builder("AnalyticsForIdentityRequest", EventType.write,
                    EventSource.RemoteActionCompatParcelizer);
            // Guards against using a builder after it has built its event.
            if (builder.RemoteActionCompatParcelizer) {
                throw new UnsupportedOperationException("Event - attempted to call methods on Event.Builder after build() was called");
            }
            // The caller's data becomes the event data as is.
            builder.read.write = ed;
            final Event analyticsEvent = builder.RemoteActionCompatParcelizer();

            MediaBrowserCompat$CustomActionResultReceiver(analyticsEvent);
            Log.read();
        } catch (Throwable thrown) {
            // Any checked exception from reflection is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each pair of ints in encoded is one 64-bit block of four 16-bit chars, transformed by a
     * 16-round Feistel structure using 18 table values; length sets how many of the resulting
     * chars form the string placed in slot 0 of the last argument.
     */
    private static void decipherIntArray(final int[] encoded, final int length, final Object[] arrayOfDecipheredStrings) {
        try {
            PartnerRedemptionResponseBody enc = new PartnerRedemptionResponseBody();
            // Two chars per int, since each int is split into its upper and lower 16 bits.
            final char[] chars = new char[encoded.length * 2];
            final char[] key = new char[4];
            // keyTable is run through the reflected mapper entry by entry, and the mapped length
            // becomes the size of the working table.
            int[] sizedTable = keyTable;
            Integer mapperId = 942750906;
            if (sizedTable != null) {
                int sizedLength = sizedTable.length;
                int[] mapped = new int[sizedLength];
                for (int i = 0; i < sizedLength; i++) {
                    int entry = sizedTable[i];
                    int mappedValue;
                    try {
                        Object[] mapperArgs = {entry};
                        Object mapper = setStationFullAddress.MediaSessionCompat$QueueItem.get(mapperId);
                        if (mapper == null) {
                            // indexOf("", "", 0) is 0, Color.blue(0) is 0 and axisFromString("")
                            // is -1, so the mapper class is resolved from 1115, 0 and 15.
                            mapper = ((Class) setStationFullAddress.write(TextUtils.indexOf("", "", 0) + 1115,
                                    (char) Color.blue(0), 14 - MotionEvent.axisFromString("")))
                                    .getMethod("", int.class);
                            setStationFullAddress.MediaSessionCompat$QueueItem.put(mapperId, mapper);
                        }
                        mappedValue = (Integer) ((Method) mapper).invoke(null, mapperArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[i] = mappedValue;
                }
                sizedTable = mapped;
            }
            int blobLength = sizedTable.length;
            int[] blobA = new int[blobLength];
            int[] blobB = keyTable;
            if (blobB != null) {
                int blobBLength = blobB.length;
                int[] mapped = new int[blobBLength];
                for (int i = 0; i < blobBLength; i++) {
                    int entry = blobB[i];
                    int mappedValue;
                    try {
                        Object[] mapperArgs = {entry};
                        Object mapper = setStationFullAddress.MediaSessionCompat$QueueItem.get(mapperId);
                        if (mapper == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            // getMinVolume is 0, the shifted jump-tap timeout is 0 and thread time
                            // has sign 1, so this resolves the same 1115, 0 and 15 class and
                            // shares the mapper key.
                            int classId = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1115;
                            char classKey = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            mapper = ((Class) setStationFullAddress.write(classId, classKey,
                                    16 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)))
                                    .getMethod("", int.class);
                            setStationFullAddress.MediaSessionCompat$QueueItem.put(mapperId, mapper);
                        }
                        mappedValue = (Integer) ((Method) mapper).invoke(null, mapperArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[i] = mappedValue;
                }
                blobB = mapped;
            }
            // The working table needs at least 18 entries, because each block reads entries 0 to
            // 15 in the rounds and 16 and 17 afterwards.
            System.arraycopy(blobB, 0, blobA, 0, blobLength);

            // enc.read is the index of the block's first int in encoded; the output chars for that
            // block begin at twice that index.
            enc.read = 0;
            while (enc.read < encoded.length) {
                key[0] = (char) (encoded[enc.read] >> 16);
                key[1] = (char) encoded[enc.read];

                key[2] = (char) (encoded[enc.read + 1] >> 16);
                key[3] = (char) encoded[enc.read + 1];

                // Rejoining the halves rebuilds each int: 0x12345678 splits into 0x1234 and
                // 0x5678, and 0x1234 << 16 plus 0x5678 gives it back.
                enc.write = (key[0] << 16) + key[1];
                enc.IconCompatParcelizer = (key[2] << 16) + key[3];

                // Called on the working table before and after each block.
                PartnerRedemptionResponseBody.read(blobA);
                for (int j = 0; j < 16; j++) {
                    // Each round mixes the next table value into the left half, derives a value
                    // from it, and passes that value and the block state to the reflected round
                    // function.
                    enc.write ^= blobA[j];
                    int mixed = PartnerRedemptionResponseBody.write(enc.write);
                    int roundResult;
                    try {
                        Object[] roundArgs = new Object[4];
                        roundArgs[3] = enc;
                        roundArgs[2] = enc;
                        roundArgs[1] = mixed;
                        roundArgs[0] = enc;
                        Object roundFunction = setStationFullAddress.MediaSessionCompat$QueueItem.get(797115967);
                        if (roundFunction == null) {
                            // The shifted scroll bar size, getAbsoluteGravity(0, 0) and
                            // MeasureSpec.getSize(0) are all 0, giving 735, 22911 and 19.
                            Class roundClass = (Class) setStationFullAddress.write((ViewConfiguration.getScrollBarSize() >> 8)
                                    + 735, (char) (22911 - Gravity.getAbsoluteGravity(0, 0)),
                                    View.MeasureSpec.getSize(0) + 19);
                            // With all seeds 0, decodeStringFromBlobG builds a one-character name
                            // and reads no table byte.
                            byte roundLengthSeed = (byte) 0;
                            byte roundValueSeed = (byte) roundLengthSeed;
                            Object[] roundMethodName = new Object[1];
                            decodeStringFromBlobG(roundLengthSeed, roundValueSeed, (byte) roundValueSeed, roundMethodName);
                            roundFunction = roundClass.getMethod((String) roundMethodName[0], Object.class, int.class, Object.class, Object.class);
                            setStationFullAddress.MediaSessionCompat$QueueItem.put(797115967, roundFunction);
                        }
                        roundResult = (Integer) ((Method) roundFunction).invoke(null, roundArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The halves rotate: the old right half becomes the left, and the round result
                    // becomes the new right.
                    enc.write = enc.IconCompatParcelizer;
                    enc.IconCompatParcelizer = roundResult;
                }

                // Swaps back the halves exchanged by the last round before the two final table
                // values are mixed in.
                int temp = enc.write;
                enc.write = enc.IconCompatParcelizer;
                enc.IconCompatParcelizer = temp;

                enc.IconCompatParcelizer ^= blobA[16];
                enc.write ^= blobA[17];
                int left = enc.write;
                int right = enc.IconCompatParcelizer;

                key[0] = (char) (enc.write >>> 16);
                key[1] = (char) (enc.write);

                key[2] = (char) (enc.IconCompatParcelizer >>> 16);
                key[3] = (char) (enc.IconCompatParcelizer);

                PartnerRedemptionResponseBody.read(blobA);

                // Writes the four chars of the block in the same high-then-low order they were
                // read.
                chars[enc.read * 2] = key[0];
                chars[enc.read * 2 + 1] = key[1];
                chars[enc.read * 2 + 2] = key[2];
                chars[enc.read * 2 + 3] = key[3];

                // Advances enc.read to the next block
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = enc;
                    advanceArgs[0] = enc;
                    Object advance = setStationFullAddress.MediaSessionCompat$QueueItem.get(-1647670429);
                    if (advance == null) {
                        // The shifted scroll delay, getOffsetBefore and indexOf on empty strings
                        // are all 0, giving 1655, 0 and 14.
                        advance = ((Class) setStationFullAddress.write(1655
                                - (ViewConfiguration.getScrollDefaultDelay() >> 16),
                                (char) TextUtils.getOffsetBefore("", 0), TextUtils.indexOf("", "", 0) + 14))
                                .getMethod("", Object.class, Object.class);
                        setStationFullAddress.MediaSessionCompat$QueueItem.put(-1647670429, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Only the first length chars are kept, so the caller's length must not exceed the
            // number of chars produced.
            String substring = new String(chars, 0, length);
            arrayOfDecipheredStrings[0] = substring;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a string of 28 minus 24 times the first seed bytes, starting the running value at 82
     * plus 32 times the third seed and subtracting one table byte per char from index 7 minus 3
     * times the second seed; for a first seed of 1 the string has 4 chars. The bytes become chars
     * through the String(byte[], int) constructor with a high byte of 0, so each char is the
     * unsigned byte value.
     */
    private static void decodeStringFromBlobA(int lengthSeed, byte indexSeed, short valueSeed, Object[] arrayOfDecipheredStrings) { final int length = 28 - lengthSeed * 24; int i = 7 - indexSeed * 3; byte[] blob = blobTableA; int key = 82 + valueSeed * 32; final byte[] chars = new byte[length]; int j = 0; if (blob == null) { j = 0; key = key + (-length); i++; } while (true) { chars[j] = (byte) (key) ; j++; if (j == length) { break; } else { key = key + (-(blob[i])); i++; } } String substring = new String(chars, 0); arrayOfDecipheredStrings[0] = substring; }

    /**
     * Builds a string of 4 plus 32 times the first seed bytes; the running value starts at seedH
     * plus 15 times the third seed, and each next byte adds the table byte at the next index plus
     * 3, starting just past 6 minus 3 times the second seed. A first seed of 1 gives 36 chars.
     */
    private static void decodeStringFromBlobD(int lengthSeed, short indexSeed, int valueSeed, Object[] arrayOfDecipheredStrings) { int i = 6 - indexSeed * 3; byte[] blob = blobTableD; int key = seedH + valueSeed * 15; final int length = 4 + lengthSeed * 32; final byte[] chars = new byte[length]; int j = 0; if (blob == null) { j = 0; key = length + i + 3; } while (true) { chars[j] = (byte) (key) ; j++; i++; if (j == length) { break; } else { key = key + (blob[i]) + 3; } } String substring = new String(chars, 0); arrayOfDecipheredStrings[0] = substring; }

    /**
     * Here the string length comes from the second seed, 1 minus 3 times it, and the table index
     * from the first seed, 4 plus 3 times it; each byte after the first adds the next table byte
     * to the running value, which starts at 109 plus 3 times the third seed.
     */
    private static void decodeStringFromBlobG(byte indexSeed, byte lengthSeed, int valueSeed, Object[] arrayOfDecipheredStrings) {
        int key = 109 + valueSeed * 3;
        byte[] blob = blobTableG;
        int i = 1 - lengthSeed * 3;

        final byte[] chars = new byte[i];
        int limit = 4 + indexSeed * 3;
        int j = 0;
        if (blob == null) {
            j = 0;
            key = i + key;
            limit++;
        }
        while (true) {
            chars[j] = (byte) key;
            j++;
            if (j == i) {
                break;
            } else {
                key = key + (blob[limit]);
                limit++;
            }
        }
        String substring = new String(chars, 0);
        arrayOfDecipheredStrings[0] = substring;
    }

    /**
     * Builds a string of 16 plus 7 times the third seed bytes; the first byte is 106 minus the
     * first seed, and each later byte adds the table byte at the next index, counting from the
     * second seed plus 5, minus 4.
     */
    private static void decodeStringFromBlobC(byte valueSeed, short indexSeed, int lengthSeed, Object[] arrayOfDecipheredStrings) { byte[] blob = blobTableC; int key = 16 + lengthSeed * 7; int i = 106 - valueSeed; int limit = indexSeed + 4; int j = 0; final byte[] chars = new byte[key]; if (blob == null) { j = 0; i = i + (key) + (-4); } while (true) { chars[j] = (byte) (i) ; j++; if (j == key) { break; } else { limit++; i = i + (blob[limit]) + (-4); } } String substring = new String(chars, 0); arrayOfDecipheredStrings[0] = substring; }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast is not checked at run time and the original throwable
        // propagates; at call sites T is inferred as an unchecked type, so no throws clause is
        // needed.
        throw (T) thrown;
    }
}
