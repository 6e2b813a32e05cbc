/*
 * Logger prefixes messages with a bracketed group list and gates verbose and debug output on the
 * lowest Android log level enabled for its tag, which is found once at construction. The varargs v
 * method first runs a cached check before its own logging. It reads a stored state array, or
 * rebuilds it through a reflectively found method when the stored stamp is unset or outdated. It
 * then compares two int values in that state and, when they differ, builds a CheckReport,
 * dispatches it and passes it to a reflectively obtained reporter. The private decode helpers
 * produce the class, method and field names used for these reflective lookups.
 * ClassRegistry.methodCache keeps each looked-up Method under an integer key, so each lookup and
 * its name decoding happen only on a cache miss.
 */
package com.google.android.gms.common.logging;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.gms.common.internal.GmsLogger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import integrity.CipherState;
import integrity.CheckReport;
import integrity.ClassRegistry;
import integrity.ReportDispatcher;

public class Logger {
    /**
     * Source bytes for decodeStringFromEmptyKey, which adds them one by one into a running value.
     */
    public static final byte[] keyBytesEmpty = new byte[]{};
    public static final int keyLength = 58 + 2;
    /**
     * Source bytes for decodeStringFromKeyBytes; v also reads several entries of this array to
     * seed lengths and start indexes before decoding.
     */
    public static final byte[] keyBytes = new byte[]{};
    public static final int keyOffset = 24;
    /**
     * Grid table for decodeChars; each entry is translated through a reflected method before
     * lookups index into it.
     */
    private static char[] keyChars = new char[]{};
    /**
     * Translated in decodeChars through the same reflected method to give the grid width used in
     * row and column arithmetic.
     */
    private static char keyChar = (char) 44140;
    /**
     * Set once in the constructor and put before every formatted message; empty when no prefixes
     * were given.
     */
    private final String tagPrefix;
    private final String tag;
    private final GmsLogger gmsLogger;
    /**
     * Cached threshold from the constructor; a value of 8 means no level from 2 to 7 was loggable
     * for the tag.
     */
    private final int minLoggableLevel;

    public String getTag() {
        return this.tag;
    }

    /**
     * Joins prefixes as "[a,b] ", so Logger("T", "a", "b") formats "x" as "[a,b] x". A comma is
     * added only once the builder holds more than the '[', so an empty first group gets no comma
     * after it: {"", "x"} gives "[x] ".
     */
    public Logger(String tag, String... prefixes) {
        String prefix;
        if (prefixes.length == 0) {
            prefix = "";
        } else {
            StringBuilder builder = new StringBuilder().append('[');
            for (int i = 0; i < prefixes.length; i++) {
                String group = prefixes[i];
                if (builder.length() > 1) {
                    builder.append(",");
                }
                builder.append(group);
            }
            prefix = builder.append("] ").toString();
        }
        this.tagPrefix = prefix;
        this.tag = tag;
        // GmsLogger is built from the same tag.
        this.gmsLogger = new GmsLogger(tag);
        // Lowest level from VERBOSE (2) to ASSERT (7) that is loggable for the tag.
        int level = 2;
        // Stops at the first enabled level; if none is enabled the loop leaves level at 8, and
        // isLoggable then fails for every standard level.
        while (level <= 7 && !Log.isLoggable(this.tag, level)) {
            level++;
        }
        this.minLoggableLevel = level;
    }

    /**
     * Compares against the threshold cached at construction, so later changes to the tag's log
     * properties are not seen by this instance.
     */
    public boolean isLoggable(int i) {
        return this.minLoggableLevel <= i;
    }

    /**
     * Formats only when VERBOSE (2) is at or above the cached threshold.
     */
    public void v(String message, Throwable throwable, Object... args) {
        if (isLoggable(2)) {
            format(message, args);
        }
    }

    public void d(String message, Object... args) {
        // DEBUG is 3, so this passes when the threshold is 2 or 3.
        if (isLoggable(3)) {
            format(message, args);
        }
    }

    public void i(String message, Object... args) {
        // Unlike v and d, no level check is made here or in w and e.
        format(message, args);
    }

    public void w(String message, Object... args) {
        format(message, args);
    }

    public void e(String message, Object... args) {
        format(message, args);
    }

    public void e(String message, Throwable throwable, Object... args) {
        format(message, args);
    }

    public void wtf(String message, Throwable throwable, Object... args) {
        // The message is prefixed and formatted the same way as in the other methods before going
        // to Log.wtf with the throwable.
        Log.wtf(this.tag, format(message, args), throwable);
    }

    public void wtf(Throwable throwable) {
        Log.wtf(this.tag, throwable);
    }

    protected String format(String message, Object... args) {
        // With null or no args the message is used as is, so a '%' in it is never treated as a
        // format spec; Locale.US keeps number formatting the same on every device. Example: prefix
        // "[a] " and format("n=%d", 5) give "[a] n=5".
        String formatted = args != null && args.length > 0 ? String.format(Locale.US, message, args) : message;
        return this.tagPrefix.concat(formatted);
    }

    // Decodes a pair-substitution encoded string into out[0], using a grid translated from keyChars.
    private static void decodeChars(int count, byte offset, char[] encoded, Object[] out) {
        try {
            // Shared scratch state: the pair loop sets position and both chars, and the reflected
            // locator fills the row and column fields read below.
            CipherState state = new CipherState();
            char[] table = keyChars;
            // Same cache key is used for the per-entry translation and for keyChar, so the
            // translator Method is looked up once for both.
            Integer translatorKey = -1531139384;
            if (table != null) {
                int length = table.length;
                char[] translated = new char[length];
                for (int i = 0; i < length; i++) {
                    char entry = table[i];
                    char translatedEntry;
                    try {
                        Object[] callArgs = {(int) entry};
                        Object method = ClassRegistry.methodCache.get(translatorKey);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            // On a cache miss the translator class is loaded from three values
                            // computed from platform calls, its method name is decoded, and the
                            // Method is stored under translatorKey.
                            Class translator = (Class) ClassRegistry.loadClass((zoomControlsTimeout < 0L ? -1
                                    : zoomControlsTimeout == 0L ? 0 : 1) + 913,
                                    (char) (ViewConfiguration.getScrollBarSize() >> 8),
                                    3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            byte lengthSeed = (byte) 0;
                            byte valueSeed = (byte) lengthSeed;
                            Object[] methodName = new Object[1];
                            decodeStringFromEmptyKey(lengthSeed, valueSeed, (byte) valueSeed, methodName);
                            method = translator.getMethod((String) methodName[0], int.class);
                            ClassRegistry.methodCache.put(translatorKey, method);
                        }
                        // Static invoke; the call returns a boxed Character that is unboxed into
                        // the translated table.
                        translatedEntry = (Character) ((Method) method).invoke(null, callArgs);
                    } catch (Throwable th) {
                        // Reflection wraps exceptions thrown by the target, so the cause is
                        // rethrown in its place to let callers see the original exception; a
                        // throwable without a cause is rethrown unchanged.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    translated[i] = translatedEntry;
                }
                // When keyChars is null the untranslated null stays in table.
                table = translated;
            }
            char keyValue = keyChar;
            char gridSize;
            try {
                Object[] callArgs = {(int) keyValue};
                Object method = ClassRegistry.methodCache.get(translatorKey);
                if (method == null) {
                    Class translator = (Class) ClassRegistry.loadClass((KeyEvent.getMaxKeyCode() >> 16) + 914,
                            (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                            3 - TextUtils.getOffsetAfter("", 0));
                    byte lengthSeed = (byte) 0;
                    byte valueSeed = (byte) lengthSeed;
                    Object[] methodName = new Object[1];
                    decodeStringFromEmptyKey(lengthSeed, valueSeed, (byte) valueSeed, methodName);
                    method = translator.getMethod((String) methodName[0], int.class);
                    ClassRegistry.methodCache.put(translatorKey, method);
                }
                // gridSize is the width of each row, so a cell at row r and column c sits at table
                // index r * gridSize + c.
                gridSize = (Character) ((Method) method).invoke(null, callArgs);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            char[] result = new char[count];
            int pairedLength;
            // Pairs need an even count, so with an odd count the last char is decoded alone by
            // subtracting offset. Example: count 5 leaves pairedLength 4 and decodes index 4
            // directly.
            if (count % 2 != 0) {
                pairedLength = count - 1;
                result[pairedLength] = (char) (encoded[pairedLength] - offset);
            } else {
                pairedLength = count;
            }
            if (pairedLength > 1) {
                state.position = 0;
                while (state.position < pairedLength) {
                    state.firstChar = encoded[state.position];
                    state.secondChar = encoded[state.position + 1];
                    // A pair of equal chars is not looked up in the grid; each char just has
                    // offset subtracted.
                    if (state.firstChar == state.secondChar) {
                        result[state.position] = (char) (state.firstChar - offset);
                        result[state.position + 1] = (char) (state.secondChar - offset);
                    } else {
                        int locateResult;
                        try {
                            Object[] callArgs = new Object[13];
                            callArgs[12] = state;
                            callArgs[11] = (int) gridSize;
                            callArgs[10] = state;
                            callArgs[9] = state;
                            callArgs[8] = (int) gridSize;
                            callArgs[7] = state;
                            callArgs[6] = state;
                            callArgs[5] = (int) gridSize;
                            callArgs[4] = state;
                            callArgs[3] = state;
                            callArgs[2] = (int) gridSize;
                            callArgs[1] = state;
                            callArgs[0] = state;
                            // The locator takes the shared state and the grid width, fills the row
                            // and column fields of both chars in state, and returns an int that is
                            // compared with secondColumn below.
                            Object method = ClassRegistry.methodCache.get(-780999681);
                            if (method == null) {
                                Class locator = (Class) ClassRegistry.loadClass(817 - TextUtils.indexOf("", '0'),
                                        (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 58135),
                                        Color.alpha(0) + 24);
                                byte seed = (byte) 0;
                                Object[] methodName = new Object[1];
                                decodeStringFromEmptyKey(seed, (byte) (seed | 0x38), seed, methodName);
                                method = locator.getMethod((String) methodName[0], Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class, Object.class, Object.class, int.class,
                                        Object.class, Object.class, int.class, Object.class);
                                ClassRegistry.methodCache.put(-780999681, method);
                            }
                            locateResult = (Integer) ((Method) method).invoke(null, callArgs);
                        } catch (Throwable th) {
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                        // When the locator's result equals secondColumn, the first output comes
                        // from an index computed by the reflected shifter, and the second uses the
                        // second char's own cell unchanged.
                        if (locateResult == state.secondColumn) {
                            int shiftedIndex;
                            try {
                                Object[] callArgs = new Object[11];
                                callArgs[10] = state;
                                callArgs[9] = (int) gridSize;
                                callArgs[8] = state;
                                callArgs[7] = (int) gridSize;
                                callArgs[6] = (int) gridSize;
                                callArgs[5] = state;
                                callArgs[4] = state;
                                callArgs[3] = (int) gridSize;
                                callArgs[2] = (int) gridSize;
                                callArgs[1] = state;
                                callArgs[0] = state;
                                Object method = ClassRegistry.methodCache.get(2071156670);
                                if (method == null) {
                                    // Loaded and cached the same way as the locator, under its own
                                    // key.
                                    Class shifter = (Class) ClassRegistry.loadClass(943
                                            - Gravity.getAbsoluteGravity(0, 0), (char) (Color.rgb(0, 0, 0) + 16777216),
                                            (ViewConfiguration.getTouchSlop() >> 8) + 3);
                                    byte seed = (byte) 0;
                                    byte valueSeed = (byte) (seed + 3);
                                    Object[] methodName = new Object[1];
                                    decodeStringFromEmptyKey(seed, valueSeed, (byte) (valueSeed - 3), methodName);
                                    method = shifter.getMethod((String) methodName[0], Object.class, Object.class,
                                            int.class, int.class, Object.class, Object.class, int.class, int.class,
                                            Object.class, int.class, Object.class);
                                    ClassRegistry.methodCache.put(2071156670, method);
                                }
                                shiftedIndex = (Integer) ((Method) method).invoke(null, callArgs);
                            } catch (Throwable th) {
                                Throwable cause = th.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw th;
                            }
                            int secondIndex = (state.secondRow * gridSize) + state.secondColumn;
                            result[state.position] = table[shiftedIndex];
                            result[state.position + 1] = table[secondIndex];
                        } else if (state.firstRow == state.secondRow) {
                            // Same row: both columns shift back by one, wrapping around.
                            state.firstColumn = ((state.firstColumn + gridSize) - 1) % gridSize;
                            state.secondColumn = ((state.secondColumn + gridSize) - 1) % gridSize;
                            int firstIndex = (state.firstRow * gridSize) + state.firstColumn;
                            int secondIndex = (state.secondRow * gridSize) + state.secondColumn;
                            result[state.position] = table[firstIndex];
                            result[state.position + 1] = table[secondIndex];
                        } else {
                            // Rectangle: columns are swapped between the two rows.
                            int firstIndex = (state.firstRow * gridSize) + state.secondColumn;
                            int secondIndex = (state.secondRow * gridSize) + state.firstColumn;
                            result[state.position] = table[firstIndex];
                            result[state.position + 1] = table[secondIndex];
                        }
                    }
                    // Steps to the next pair; the loop ends when position reaches pairedLength.
                    state.position += 2;
                }
            }
            // The XOR runs over every char, including the odd trailing one decoded outside the
            // grid.
            for (int i = 0; i < count; i++) {
                result[i] ^= 0x359a;
            }
            out[0] = new String(result);
        } catch (Throwable th) {
            // Any failure, checked or not, leaves through rethrow without being wrapped.
            throw rethrow(th);
        }
    }

    /**
     * Builds a byte string whose length is 1 - 3 * lengthSeed. The first byte is valueSeed + 66,
     * and each later byte adds source[index] to the running value, with index starting at 2 *
     * startSeed + 4. With lengthSeed 0, as every shown caller passes, one byte is written and the
     * method returns before source is indexed.
     */
    private static void decodeStringFromEmptyKey(byte lengthSeed, byte valueSeed, short startSeed, Object[] outputString) {
        byte[] source = Logger.keyBytesEmpty;
        int length = 1 - (lengthSeed * 3);
        int value = valueSeed + 66;
        int index = startSeed * 2 + 4;
        byte[] bytes = new byte[length];
        int position = 0;
        if (source == null) {
            value += index;
            index++;
        }
        while (true) {
            bytes[position] = (byte) value;
            position++;
            if (position == length) {
                // The hibyte constructor makes each char (0 << 8) | (b & 0xff), so each byte maps
                // to one char in the range 0 to 255.
                outputString[0] = new String(bytes, 0);
                return;
            }
            value += source[index];

            index++;
        }
    }

    /**
     * Same running-sum scheme as decodeStringFromEmptyKey over keyBytes: length 28 - lengthSeed,
     * first value 119 - valueSeed, start index 50 - startSeed. Example: lengthSeed 23, as passed
     * for the state field, gives a 5-char name.
     */
    private static void decodeStringFromKeyBytes(int lengthSeed, short startSeed, int valueSeed, Object[] outputString) {
        byte[] resolvedKeyBytes = Logger.keyBytes;
        int keyStringLength = 28 - lengthSeed;
        int value = 119 - valueSeed;
        int keyStartIndex = 50 - startSeed;
        byte[] keyStringBytes = new byte[keyStringLength];
        int position = 0;
        if (resolvedKeyBytes == null) {
            value += keyStartIndex;
            keyStartIndex++;
        }
        while (true) {
            keyStringBytes[position] = (byte) value;
            position++;
            if (position == keyStringLength) {
                outputString[0] = new String(keyStringBytes, 0);
                return;
            }
            value += resolvedKeyBytes[keyStartIndex];

            keyStartIndex++;
        }
    }

    // Reads a cached check state (refreshed when unset or outdated) and reports when its two values differ.
    public void v(String message, Object... args) {
        try {
            Object[] checkState;
            // Leaving the cached block by its break skips the rebuild; finishing the refresh block
            // without a break runs the rebuild below it.
            cached:
            {
                byte stampSeed;
                refresh:
                {
                    try {
                        Class stampHolder = (Class) ClassRegistry.loadClass(152 - Color.red(0),
                                (char) View.resolveSize(0, 0), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 3);
                        // stampSeed is set here, before either break out of refresh, so the
                        // rebuild below decodes the same stamp field name for its write as this
                        // read uses.
                        byte stampLengthSeed = (byte) (keyBytes[14] + 1);
                        stampSeed = (byte) 37;
                        Object[] stampFieldName = new Object[1];
                        decodeStringFromKeyBytes(stampLengthSeed, (byte) (stampLengthSeed | 0x2e), stampSeed,
                                stampFieldName);
                        long lastStamp = stampHolder.getField((String) stampFieldName[0]).getLong(null);
                        // A stamp of -1 is taken to mean no state has been stored yet, so the
                        // state is rebuilt.
                        if (lastStamp == -1L) {
                            break refresh;
                        }
                        float minVolume = AudioTrack.getMinVolume();
                        int classNameLength = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 22;
                        byte classNameOffset = (byte) (120 - TextUtils.indexOf("", "", 0));
                        char[] encodedClassName = {};
                        Object[] className = new Object[1];
                        // The encoded arrays are empty, so the chars come only from the decoding
                        // steps in decodeChars; the resulting names select a class and a
                        // no-argument static method returning a long.
                        decodeChars(classNameLength, classNameOffset, encodedClassName, className);
                        Class<?> stampSource = Class.forName((String) className[0]);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        int methodNameLength = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14;
                        byte methodNameOffset = (byte) (android.os.Process.getGidForName("") + 24);
                        char[] encodedMethodName = {};
                        Object[] methodName = new Object[1];
                        decodeChars(methodNameLength, methodNameOffset, encodedMethodName, methodName);
                        // Rebuilds when the stored stamp is more than 2007 behind the current
                        // value. Example: stamp 1000 and current 3008 give 3007 < 3008 and a
                        // rebuild; current 3007 keeps the cached state.
                        if (lastStamp + 2007L < ((Long) stampSource.getDeclaredMethod((String) methodName[0])
                                .invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflective failure in the stamp check becomes a bare
                        // RuntimeException without a cause.
                        throw new RuntimeException();
                    }
                    Class stateHolder = (Class) ClassRegistry.loadClass(152 - Color.argb(0, 0, 0, 0),
                            (char) View.getDefaultSize(0, 0), 3 - TextUtils.getOffsetBefore("", 0));
                    byte lengthSeed = (byte) (keyOffset - 1);
                    byte startSeed = (byte) (keyBytes[14] + 1);
                    Object[] fieldName = new Object[1];
                    decodeStringFromKeyBytes(lengthSeed, startSeed, (byte) startSeed, fieldName);
                    // Reads the state array stored by an earlier rebuild; its layout is used after
                    // the cached block.
                    checkState = (Object[]) stateHolder.getField((String) fieldName[0]).get(null);
                    break cached;
                }
                // A null message counts as length 0.
                int inputLength = message != null ? message.length() : 0;
                try {
                    Object[] callArgs = new Object[2];
                    callArgs[1] = 0;
                    callArgs[0] = inputLength;
                    Object method = ClassRegistry.methodCache.get(-274020498);
                    if (method == null) {
                        Class checker = (Class) ClassRegistry.loadClass(TextUtils.indexOf("", '0', 0) + 153,
                                (char) TextUtils.getCapsMode("", 0, 0),
                                3 - ExpandableListView.getPackedPositionGroup(0L));
                        byte lengthSeed = (byte) keyBytes[5];
                        byte startSeed = (byte) keyBytes[4];
                        Object[] methodName = new Object[1];
                        decodeStringFromKeyBytes(lengthSeed, startSeed, (byte) 46, methodName);
                        method = checker.getMethod((String) methodName[0], int.class, int.class);
                        ClassRegistry.methodCache.put(-274020498, method);
                    }
                    // The checker takes (message length, 0) and returns a fresh state array.
                    checkState = (Object[]) ((Method) method).invoke(null, callArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class stateHolder = (Class) ClassRegistry.loadClass((packedPositionForChild < 0L ? -1
                        : packedPositionForChild == 0L ? 0 : 1) + 153,
                        (char) ExpandableListView.getPackedPositionType(0L), 3 - KeyEvent.keyCodeFromString(""));
                byte lengthSeed = (byte) (keyOffset - 1);
                byte startSeed = (byte) (keyBytes[14] + 1);
                Object[] fieldName = new Object[1];
                decodeStringFromKeyBytes(lengthSeed, startSeed, (byte) startSeed, fieldName);
                // The new state is stored in the same static field the cached path reads.
                stateHolder.getField((String) fieldName[0]).set(null, checkState);
                long longValue;
                try {
                    int classNameLength = Color.alpha(0) + 22;
                    byte classNameOffset = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 121);
                    char[] encodedClassName = {};
                    Object[] className = new Object[1];
                    decodeChars(classNameLength, classNameOffset, encodedClassName, className);
                    Class<?> stampSource = Class.forName((String) className[0]);
                    int methodNameLength = ExpandableListView.getPackedPositionChild(0L) + 16;
                    byte methodNameOffset = (byte) (23 - (ViewConfiguration.getPressedStateDuration() >> 16));
                    char[] encodedMethodName = {};
                    Object[] methodName = new Object[1];
                    decodeChars(methodNameLength, methodNameOffset, encodedMethodName, methodName);
                    // The current value is read again here so the stored stamp matches the time of
                    // the rebuild.
                    longValue = ((Long) stampSource.getDeclaredMethod((String) methodName[0]).invoke(null))
                            .longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long stamp = longValue;
                Class stampTarget = (Class) ClassRegistry.loadClass(
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 152,
                        (char) (ViewConfiguration.getScrollBarSize() >> 8),
                        3 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                byte stampLengthSeed = (byte) (keyBytes[14] + 1);
                Object[] stampFieldName = new Object[1];
                decodeStringFromKeyBytes(stampLengthSeed, (byte) (stampLengthSeed | 0x2e), stampSeed, stampFieldName);
                // Writes the stamp to the field that is read at the top of the next call, so that
                // call reuses the state until the stamp is more than 2007 behind.
                stampTarget.getField((String) stampFieldName[0]).set(null, stamp);
            }
            // Index 1 holds the expected value and index 0 the actual one, each as the first
            // element of an int array; indexes 2 to 8 hold the seven strings sent with a report.
            int expected = ((int[]) checkState[1])[0];
            int actual = ((int[]) checkState[0])[0];
            if (actual != expected) {
                List<String> details = new ArrayList<>();
                details.add((String) checkState[2]);
                details.add((String) checkState[3]);
                details.add((String) checkState[4]);
                details.add((String) checkState[5]);
                details.add((String) checkState[6]);
                details.add((String) checkState[7]);
                details.add((String) checkState[8]);
                // The report holds both values, the code 1 and the seven detail strings, and goes
                // to ReportDispatcher before the reflective reporter is called.
                CheckReport report = new CheckReport(actual, expected, 1, details);
                ReportDispatcher.dispatch(report);
                // Shifts moves the high 32 bits of the packed code into the low half and sets bit
                // 32. Example: 0x0000000500000000 becomes 0x100000005.
                long packed = report.packedCode() >> 32 & 0xffffffffL | 0x100000000L;
                Object reporter;
                try {
                    Object method = ClassRegistry.methodCache.get(1562540076);
                    if (method == null) {
                        int classIndex = TextUtils.getOffsetAfter("", 0) + 1229;
                        char classKey = (char) (KeyEvent.keyCodeFromString("") + 54438);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ClassRegistry.loadClass(classIndex, classKey,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 22))
                                .getMethod("IconCompatParcelizer", null);
                        ClassRegistry.methodCache.put(1562540076, method);
                    }
                    // A static no-argument call returns the reporter object that the next method
                    // is invoked on.
                    reporter = ((Method) method).invoke(null, null);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                List<String> reportDetails = report.details;
                try {
                    Object[] callArgs = new Object[4];
                    callArgs[3] = null;
                    callArgs[2] = reportDetails;
                    // The reporter gets a fixed int, the packed long, the report's detail list and
                    // a null string, in that order.
                    callArgs[1] = packed;
                    callArgs[0] = -56898349;
                    Object method = ClassRegistry.methodCache.get(-913338399);
                    if (method == null) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) ClassRegistry.loadClass(1206
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) (27409 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                                TextUtils.indexOf("", "", 0, 0) + 24))
                                .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                        ClassRegistry.methodCache.put(-913338399, method);
                    }
                    ((Method) method).invoke(reporter, callArgs);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            // The plain verbose logging runs after the check and only when VERBOSE is enabled.
            if (isLoggable(2)) {
                format(message, args);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause, and the
        // RuntimeException return type lets callers write throw rethrow(th); the method never
        // returns normally.
        throw (T) thrown;
    }

}
