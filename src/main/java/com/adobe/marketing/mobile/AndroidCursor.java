/*
 * Wraps an Android Cursor as a DatabaseService.QueryResult, and every read except getInt passes
 * straight through. getInt first runs a check. It loads a holder class through ReflectionBridge
 * and reads a cached state array and a check time from static fields whose names decodeName
 * builds. When the time is -1 or too old against a clock read by reflection, it recomputes both
 * through a reflected call and stores them back. If the first two entries of the state disagree,
 * it records a TamperReport and hands its details to a reflected reporter, then reads the column.
 * decryptName and decodeName build the class, method and field names these lookups use, and the
 * reflected Method objects are kept in ReflectionBridge.methodCache under fixed integer keys.
 */
package com.adobe.marketing.mobile;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import support.BlockCipherState;
import support.ReflectionBridge;
import support.TamperReport;
import support.TamperReporter;

class AndroidCursor implements DatabaseService.QueryResult {
    /**
     * Masked with small constants to derive decodeName arguments; with the value 251 set below,
     * keyMask & 0xd is 9 and keyMask & 0x1e is 26.
     */
    public static final int keyMask;
    /**
     * Source of the differences decodeName reads, and of the bytes at indexes 8 and 29 that getInt
     * uses as decodeName seeds and lengths.
     */
    public static final byte[] encodedBytes;
    public static final int keyOffset;
    /**
     * Source of the increments that decodeMethodName adds to its running value.
     */
    public static final byte[] xorKeyBytes = {};
    /**
     * Round keys for decryptName, each passed through a reflected transform before use; rounds use
     * indexes 0 to 15 and the final step uses 16 and 17, so at least 18 entries are needed.
     */
    private static int[] keyTable;
    /**
     * Underlying cursor that every QueryResult method delegates to; only getInt does extra work
     * before delegating.
     */
    private final Cursor cursor;

    static {
        keyOffset = 118;
        encodedBytes = new byte[]{};
        keyMask = 251;
        keyTable = new int[]{};
    }

    /**
     * The wrapper takes ownership of the cursor: close on this object closes it.
     */
    AndroidCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public final int getCount() throws Exception {
        return cursor.getCount();
    }

    // Runs the integrity check (cached by timestamp) before reading the column.
    @Override
    public final int getInt(int column) throws Exception {
        // Every throwable, including checked ones raised by reflection, goes through rethrow so it
        // escapes unchanged even though only Exception is declared.
        try {
            Object[] integrityState;
            loaded: {
                // Falling off the end of the refresh block means the cached state is still fresh
                // and has been read; break refresh jumps to the recompute path, and break loaded
                // skips that path once the cached state is in hand.
                refresh: {
                    try {
                        // With a fling velocity below 65536 the shift yields 0, so the holder id
                        // is 119, the same id the other lookups of this holder produce.
                        int holderId = 119 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        // lastIndexOf on an empty string finds nothing and returns -1, so the key
                        // char becomes 0.
                        char holderKey = (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1);
                        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class holderClass = (Class) ReflectionBridge.loadClass(holderId, holderKey,
                                (actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 14);
                        byte seed = (byte) (keyMask & 0xd);
                        byte offset = encodedBytes[8];
                        Object[] nameOut = new Object[1];
                        decodeName(seed, offset, (byte) (offset + 5), nameOut);
                        // A stored -1 means no check time exists yet, which forces a recompute.
                        long lastCheck = holderClass.getField((String) nameOut[0]).getLong(null);
                        if (lastCheck == -1L) {
                            break refresh;
                        }
                        int[] encryptedClassName = {};
                        // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so the
                        // length comes out as 22.
                        int classNameLength = Color.rgb(0, 0, 0) + 16777238;
                        Object[] classNameOut = new Object[1];
                        decryptName(encryptedClassName, classNameLength, classNameOut);
                        Class<?> clockClass = Class.forName((String) classNameOut[0]);
                        int[] encryptedMethodName = {};
                        int methodNameLength = 14 - MotionEvent.axisFromString("");
                        Object[] methodNameOut = new Object[1];
                        decryptName(encryptedMethodName, methodNameLength, methodNameOut);
                        // The state is stale when the stored time plus 2015 is below the current
                        // reflected clock reading; an equal or later sum keeps the cached state.
                        if (lastCheck + 2015L < ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any failure in this lookup becomes a RuntimeException with no message or
                        // cause, so callers cannot tell which reflective step failed.
                        throw new RuntimeException();
                    }
                    // Fresh path: reads the state array saved by the last recompute from a static
                    // field of the same holder class.
                    long uptime = SystemClock.uptimeMillis();
                    Class holderClass = (Class) ReflectionBridge.loadClass((uptime < 0L ? -1 : uptime == 0L ? 0 : 1)
                            + 118, (char) (TextUtils.indexOf("", '0', 0) + 1), TextUtils.indexOf("", '0') + 16);
                    byte[] nameBytes = encodedBytes;
                    byte seed = (byte) (nameBytes[29] - 1);
                    byte offset = (byte) (keyMask & 0x1e);
                    byte length = nameBytes[29];
                    Object[] nameOut = new Object[1];
                    decodeName(seed, offset, length, nameOut);
                    integrityState = (Object[]) holderClass.getField((String) nameOut[0]).get(null);
                    break loaded;
                }
                // Recompute path: a reflected static method that takes the column index builds a
                // new state array, and its Method is cached so later recomputes skip the lookup.
                try {
                    Object[] args = {column};
                    Object method = ReflectionBridge.methodCache.get(-2124719340);
                    if (method == null) {
                        int holderId = 119 - TextUtils.indexOf("", "");
                        char holderKey = (char) View.combineMeasuredStates(0, 0);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class holderClass = (Class) ReflectionBridge.loadClass(holderId, holderKey,
                                (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 14);
                        byte seed = (byte) (encodedBytes[8] + 1);
                        byte length = (byte) (encodedBytes[8] + 1);
                        Object[] nameOut = new Object[1];
                        decodeName(seed, (byte) (seed | 0x37), length, nameOut);
                        method = holderClass.getMethod((String) nameOut[0], int.class);
                        ReflectionBridge.methodCache.put(-2124719340, method);
                    }
                    integrityState = (Object[]) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps exceptions thrown by the invoked method; throwing the cause
                    // surfaces the original exception, while a lookup error with no cause is
                    // rethrown as it is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int holderId = TextUtils.indexOf("", "") + 119;
                char holderKey = (char) Drawable.resolveOpacity(0, 0);
                long uptime = SystemClock.uptimeMillis();
                Class holderClass = (Class) ReflectionBridge.loadClass(holderId, holderKey,
                        16 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1));
                byte[] nameBytes = encodedBytes;
                byte seed = (byte) (nameBytes[29] - 1);
                byte offset = (byte) (keyMask & 0x1e);
                byte length = nameBytes[29];
                Object[] nameOut = new Object[1];
                decodeName(seed, offset, length, nameOut);
                // The new state is saved before the time, so if reading the clock fails afterwards
                // the old time stays and the next call recomputes again.
                holderClass.getField((String) nameOut[0]).set(null, integrityState);
                long now;
                try {
                    int[] encryptedClassName = {};
                    int classNameLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
                    Object[] classNameOut = new Object[1];
                    decryptName(encryptedClassName, classNameLength, classNameOut);
                    Class<?> clockClass = Class.forName((String) classNameOut[0]);
                    int[] encryptedMethodName = {};
                    // '0' has no mirror, so getMirror returns it unchanged and 48 - 33 gives 15,
                    // the same length used in the staleness check.
                    int methodNameLength = AndroidCharacter.getMirror('0') - 33;
                    Object[] methodNameOut = new Object[1];
                    decryptName(encryptedMethodName, methodNameLength, methodNameOut);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                Class timeHolderClass = (Class) ReflectionBridge.loadClass(119 - View.MeasureSpec.getMode(0),
                        (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 15);
                byte timeSeed = (byte) (keyMask & 0xd);
                byte timeOffset = encodedBytes[8];
                Object[] timeNameOut = new Object[1];
                decodeName(timeSeed, timeOffset, (byte) (timeOffset + 5), timeNameOut);
                // Once the time is stored, calls made within the next 2015 clock units take the
                // fresh path and reuse the saved state.
                timeHolderClass.getField((String) timeNameOut[0]).set(null, checkTime);
            }
            // The state array holds the observed value at index 0 and the expected value at index
            // 1, each as the first element of an int array, plus a detail string at index 2.
            int expected = ((int[]) integrityState[1])[0];
            int actual = ((int[]) integrityState[0])[0];
            if (actual != expected) {
                List<String> details = new ArrayList<>();
                details.add((String) integrityState[2]);
                // The observed and expected values go in with the constant 16 and a one-entry
                // detail list.
                TamperReport report = new TamperReport(actual, expected, 16, details);
                TamperReporter.record(report);
                // Moves the upper 32 bits of the report's event id into the lower half and sets
                // bits 33 and 34; an id of 0x0000000700000000 gives 0x600000007.
                long eventId = report.getEventId() >> 32 & 0xffffffffL | 0x600000000L;
                Object reporter;
                try {
                    Object method = ReflectionBridge.methodCache.get(1562540076);
                    if (method == null) {
                        method = ((Class) ReflectionBridge.loadClass(View.combineMeasuredStates(0, 0) + 1229,
                                (char) (54438 - View.MeasureSpec.getSize(0)), View.resolveSizeAndState(0, 0, 0) + 23))
                                .getMethod("IconCompatParcelizer", null);
                        ReflectionBridge.methodCache.put(1562540076, method);
                    }
                    // The reporter instance comes from a no-argument static method and is the
                    // receiver of the call below.
                    reporter = ((Method) method).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                List<String> reportDetails = report.details;
                try {
                    // The arguments are a fixed int, the packed event id, the detail list and a
                    // null string, in the order of the int, long, List, String signature looked up
                    // below.
                    Object[] args = new Object[4];
                    args[3] = null;
                    args[2] = reportDetails;
                    args[1] = eventId;
                    args[0] = -339686412;
                    Object method = ReflectionBridge.methodCache.get(-913338399);
                    if (method == null) {
                        int reporterId = 1205 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        method = ((Class) ReflectionBridge.loadClass(reporterId,
                                (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                                + 27409), 24 - View.MeasureSpec.getMode(0)))
                                .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                        ReflectionBridge.methodCache.put(-913338399, method);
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
            // The column is read only after the check, whether the values matched or a report was
            // sent; an exception during reporting propagates instead of a value.
            return cursor.getInt(column);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final long getLong(int column) throws Exception {
        return cursor.getLong(column);
    }

    @Override
    public final String getString(int column) throws Exception {
        return cursor.getString(column);
    }

    @Override
    public final boolean moveToFirst() throws Exception {
        return cursor.moveToFirst();
    }

    @Override
    public final void close() {
        // Exceptions from closing are swallowed, so close never throws.
        try {
            cursor.close();
        } catch (Exception e) {}
    }

    // Decrypts a name stored as packed 32-bit blocks with a 16-round Feistel cipher.
    private static void decryptName(int[] encrypted, int length, Object[] out) {
        // Each pair of ints is one 64-bit block split into left and right halves, and each
        // decrypted block is written back as four chars, so output holds two chars per input int
        // before trimming.
        try {
            BlockCipherState state = new BlockCipherState();
            char[] block = new char[4];
            char[] output = new char[encrypted.length * 2];
            // The result of this first transform pass sets only keyCount; the round keys
            // themselves are copied from the second pass over keyTable.
            int[] keys = keyTable;
            Integer transformKey = 942750906;
            if (keys != null) {
                int count = keys.length;
                int[] transformed = new int[count];
                for (int index = 0; index < count; index++) {
                    int key = keys[index];
                    int transformedKey;
                    try {
                        Object[] args = {key};
                        Object method = ReflectionBridge.methodCache.get(transformKey);
                        if (method == null) {
                            int transformId = 1115 - View.MeasureSpec.getSize(0);
                            char transformChar = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                            long uptime = SystemClock.uptimeMillis();
                            method = ((Class) ReflectionBridge.loadClass(transformId, transformChar,
                                    16 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1)))
                                    .getMethod("", int.class);
                            ReflectionBridge.methodCache.put(transformKey, method);
                        }
                        transformedKey = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    transformed[index] = transformedKey;
                }
                keys = transformed;
            }
            // A null keyTable makes this throw NullPointerException, which rethrow passes on to
            // the caller.
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            int[] sourceKeys = keyTable;
            if (sourceKeys != null) {
                int count = sourceKeys.length;
                int[] transformed = new int[count];
                for (int index = 0; index < count; index++) {
                    int key = sourceKeys[index];
                    int transformedKey;
                    try {
                        Object[] args = {key};
                        Object method = ReflectionBridge.methodCache.get(transformKey);
                        if (method == null) {
                            method = ((Class) ReflectionBridge.loadClass(View.resolveSizeAndState(0, 0, 0) + 1115,
                                    (char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                                    -16777201 - Color.rgb(0, 0, 0))).getMethod("", int.class);
                            ReflectionBridge.methodCache.put(transformKey, method);
                        }
                        transformedKey = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    transformed[index] = transformedKey;
                }
                sourceKeys = transformed;
            }
            // Copying into a fresh array leaves keyTable untouched while reverseKeys reorders
            // roundKeys in place.
            System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
            state.position = 0;
            while (state.position < encrypted.length) {
                // The high and low 16 bits of each int become separate chars and are joined again,
                // so left and right equal the two ints of the block.
                block[0] = (char) (encrypted[state.position] >> 16);
                block[1] = (char) encrypted[state.position];
                block[2] = (char) (encrypted[state.position + 1] >> 16);
                block[3] = (char) encrypted[state.position + 1];
                state.left = (block[0] << 16) + block[1];
                state.right = (block[2] << 16) + block[3];
                // Reversing the keys before the rounds and again after the block runs the rounds
                // in reverse key order and returns roundKeys to its first order for the next
                // block.
                BlockCipherState.reverseKeys(roundKeys);
                // In each of the 16 rounds the left half is XORed with its round key and mixed by
                // roundFunction; a reflected call given the state and the mixed value yields the
                // new right half, and the old right half becomes the left.
                for (int round = 0; round < 16; round++) {
                    state.left ^= roundKeys[round];
                    int mixed = BlockCipherState.roundFunction(state.left);
                    int nextRight;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = mixed;
                        args[0] = state;
                        Object method = ReflectionBridge.methodCache.get(797115967);
                        if (method == null) {
                            Class roundClass = (Class) ReflectionBridge.loadClass(735 - KeyEvent.normalizeMetaState(0),
                                    (char) (22910 - MotionEvent.axisFromString("")), View.getDefaultSize(0, 0) + 19);
                            byte seed = 0;
                            byte offset = seed;
                            Object[] nameOut = new Object[1];
                            decodeMethodName(seed, offset, offset, nameOut);
                            method = roundClass.getMethod((String) nameOut[0], Object.class, int.class, Object.class, Object.class);
                            ReflectionBridge.methodCache.put(797115967, method);
                        }
                        nextRight = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    state.left = state.right;
                    state.right = nextRight;
                }
                // Undoes the swap made by the last round, then XORs the halves with the two extra
                // keys at indexes 16 and 17.
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
                state.right ^= roundKeys[16];
                state.left ^= roundKeys[17];
                int finalLeft = state.left;
                int finalRight = state.right;
                block[0] = (char) (state.left >>> 16);
                block[1] = (char) state.left;
                block[2] = (char) (state.right >>> 16);
                block[3] = (char) state.right;
                BlockCipherState.reverseKeys(roundKeys);
                // The char offset is twice the int position, so the block starting at int position
                // 2 fills chars 4 to 7.
                output[state.position * 2] = block[0];
                output[state.position * 2 + 1] = block[1];
                output[state.position * 2 + 2] = block[2];
                output[state.position * 2 + 3] = block[3];
                // The loop body never advances state.position; the state is handed to this
                // reflected call, and the loop ends only once position reaches encrypted.length.
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = ReflectionBridge.methodCache.get(-1647670429);
                    if (method == null) {
                        float minVolume = AudioTrack.getMinVolume();
                        method = ((Class) ReflectionBridge.loadClass(1655
                                - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                14 - View.getDefaultSize(0, 0))).getMethod("", Object.class, Object.class);
                        ReflectionBridge.methodCache.put(-1647670429, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Keeps only the first length chars, dropping block padding; a 22-char name stored in
            // 12 ints decrypts to 24 chars and is cut to 22.
            out[0] = new String(output, 0, length);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a name from the running differences stored in encodedBytes.
    private static void decodeName(int seed, short offset, short length, Object[] out) {
        // index is incremented before each read, so the first byte read is at offset + 5.
        int index = offset + 4;
        byte[] source = encodedBytes;
        // The result always has length * 2 + 20 bytes, so a length of 5 yields 30.
        int size = length * 2 + 20;
        int value = seed + 73;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (source == null) {
            value = last + -value - 16;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            // Each stored byte is the running value, and the next value subtracts the current
            // source byte and 16, so each source byte encodes the step to the following character.
            result[position] = (byte) value;
            if (position == last) {
                // This constructor widens each byte to a char with a zero high byte, so every char
                // lies in 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value = value + -source[index] - 16;
        }
    }

    // Builds a name from the running sums stored in xorKeyBytes.
    private static void decodeMethodName(byte seed, int length, byte offset, Object[] out) {
        // index starts at 3 - offset * 4 and is incremented before each read, so an offset of 0
        // reads from index 4 onward.
        int index = 3 - offset * 4;
        int value = seed * 2 + 109;
        // The size is length * 3 + 1, so a length of 0 gives one byte and the loop returns after
        // writing it, without reading source.
        int size = length * 3 + 1;
        byte[] source = xorKeyBytes;
        byte[] result = new byte[size];
        int last = size - 1;
        int position;
        if (source == null) {
            value += last;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            index++;
            int next = position + 1;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            // Each following byte adds the current source byte to the running value.
            value = source[index] + value;
            position = next;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable escapes as itself; the RuntimeException return
        // type lets callers write throw rethrow(t) as a statement that ends the method.
        throw (T) thrown;
    }
}
