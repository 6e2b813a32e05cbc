/*
 * Holds the settings for a browser switch (target URL, return URL scheme, request code, a new-task
 * flag and JSON metadata) behind fluent setters that each return this, so calls can be chained in
 * any order. The plain getters return the stored values directly, but getRequestCode first loads a
 * cached state array through reflection, rebuilding it and recording a time whenever the stored
 * time is -1 or too old. It then compares two ints in that array and, on a mismatch, builds an
 * IntegrityEvent and passes it to IntegrityReporter and to a reporter object found by reflection.
 * The class, method and field names used in those reflective calls are rebuilt at run time by the
 * private decode helpers from the static key arrays set in the static initializer.
 */
package com.braintreepayments.api;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import integrity.CipherState;
import integrity.IntegrityEvent;
import integrity.IntegrityReporter;
import integrity.ReflectionCache;

import org.json.JSONObject;

public class BrowserSwitchOptions {
    public static final int keyIndexA;
    /**
     * Byte source read by decodeReadString; the getRequestCode refresh path also reads its element
     * 5 to derive the arguments for that helper.
     */
    private static byte[] readKey;
    /**
     * Passed through the same char-mapping method as the table entries in decodeCharString; the
     * mapped result becomes the row width of the character grid.
     */
    private static char charMask;
    /**
     * Character table for decodeCharString; each entry is mapped through a cached reflective
     * method before use, and the mapped copy is indexed as row * width + column.
     */
    private static char[] charKey;
    /**
     * Byte source for decodeFallbackString; with the arguments passed in this class that helper
     * returns before it reads any element.
     */
    public static final byte[] fallbackKey = {};
    public static final int keyOffset;
    /**
     * Byte source for decodeKeyString; getRequestCode also reads its elements 8, 15 and 29 to
     * build that helper's arguments.
     */
    public static final byte[] keyBytes;

    public static final int keySeed;

    static {
        keyIndexA = 29;
        keyBytes = new byte[]{};
        keyOffset = 203;
        BrowserSwitchOptions.readKey = new byte[]{};
        keySeed = 224;
        BrowserSwitchOptions.charKey = new char[]{};
        BrowserSwitchOptions.charMask = 44140;
    }

    /**
     * Every option field keeps its Java default until its setter runs: null for the references, 0
     * for requestCode and false for launchAsNewTask.
     */
    private String returnUrlScheme;
    private Uri url;
    private int requestCode;
    private boolean launchAsNewTask;
    private JSONObject metadata;

    /**
     * Stores the reference as given and returns this, so it can be chained with the other option
     * setters.
     */
    public BrowserSwitchOptions metadata(JSONObject metadata) {
        this.metadata = metadata;
        return this;
    }

    public BrowserSwitchOptions requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public BrowserSwitchOptions url(Uri url) {
        this.url = url;
        return this;
    }

    public BrowserSwitchOptions returnUrlScheme(String returnUrlScheme) {
        this.returnUrlScheme = returnUrlScheme;
        return this;
    }

    public JSONObject getMetadata() {
        return metadata;
    }

    public int getRequestCode() {
        // Any throwable raised below, checked or not, reaches the outer catch and is passed
        // through rethrow, so the method declares no checked exceptions.
        try {
            Object[] state;
            // Leaving loadState by break jumps straight to the comparison with a cached state;
            // leaving refreshState by break falls into the rebuild code that follows it.
            loadState: {
                refreshState: {
                    // Reuse the cached state unless it is missing or too old.
                    try {
                        // The platform calls here only supply integer arguments:
                        // getPackedPositionType(0L) and getPackedPositionForGroup(0) both give 0
                        // and getMode(0) gives 0, so loadClass receives 119, char 0 and 15.
                        int classId = ExpandableListView.getPackedPositionType(0L) + 119;
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        Class stateClass = (Class) ReflectionCache.loadClass(classId,
                                (char) (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                                15 - View.MeasureSpec.getMode(0));
                        // The field name is built from keyBytes[8]; the same three arguments are
                        // used again at the end of the refresh path, so the time read here is the
                        // one stored there.
                        byte index = (byte) keyBytes[8];
                        byte value = (byte) (index & 9);
                        Object[] fieldName = new Object[1];
                        decodeKeyString(index, value, (byte) (value - 5), fieldName);
                        // A value of -1 marks the time as unset and forces a rebuild.
                        long lastCheck = stateClass.getField((String) fieldName[0]).getLong(null);
                        if (lastCheck == -1L) {
                            break refreshState;
                        }
                        int clockNameLength = 22 - TextUtils.getOffsetBefore("", 0);
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        // The sign of the CPU time is turned into -1, 0 or 1 and subtracted from
                        // 20, so a positive CPU time gives an offset of 19.
                        byte clockNameOffset = (byte) (20 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                        char[] clockNameChars = {};
                        Object[] clockClassName = new Object[1];
                        decodeCharString(clockNameLength, clockNameOffset, clockNameChars, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        int methodNameLength = 15 - TextUtils.indexOf("", "", 0, 0);
                        byte methodNameOffset = (byte) (124 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        char[] methodNameChars = {};
                        Object[] clockMethodName = new Object[1];
                        decodeCharString(methodNameLength, methodNameOffset, methodNameChars, clockMethodName);
                        // The cached state is reused only while the clock reading is at most 1859
                        // above the stored time; for example, a stored 10000 stays valid up to a
                        // reading of 11859 and a reading of 11860 triggers a rebuild.
                        if (lastCheck + 1859L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                .invoke(null)).longValue()) {
                            break refreshState;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the time or the clock is replaced by a bare
                        // RuntimeException without the original cause.
                        throw new RuntimeException();
                    }
                    Class cacheClass = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L) + 119,
                            (char) (-1 - android.os.Process.getGidForName("")),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15);
                    // These arguments match the ones used where the rebuilt state is stored, so
                    // both places resolve the same field name.
                    byte[] key = keyBytes;
                    byte index = (byte) (key[15] - 1);
                    byte value = (byte) (key[29] - 1);
                    byte lengthSeed = (byte) key[29];
                    Object[] fieldName = new Object[1];
                    decodeKeyString(index, value, lengthSeed, fieldName);
                    state = (Object[]) cacheClass.getField((String) fieldName[0]).get(null);
                    break loadState;
                }
                int checkHandle;
                try {
                    // The instance itself is the only argument of a static check method whose
                    // class and method names are decoded from readKey; its Integer result selects
                    // the state to build.
                    Object[] checkArgs = {this};
                    byte nameIndex = (byte) (readKey[5] + 1);
                    byte nameLength = (byte) nameIndex;
                    Object[] checkClassName = new Object[1];
                    decodeReadString(nameIndex, nameLength, (byte) (nameLength | 0xe), checkClassName);
                    Class<?> checkClass = Class.forName((String) checkClassName[0]);
                    byte methodIndex = (byte) -readKey[5];
                    byte methodSeed = (byte) readKey[5];
                    Object[] checkMethodName = new Object[1];
                    decodeReadString(methodIndex, (byte) (methodIndex - 1), methodSeed, checkMethodName);
                    checkHandle = (Integer) checkClass.getMethod((String) checkMethodName[0], Object.class)
                            .invoke(null, checkArgs);
                } catch (Throwable e) {
                    // Reflective calls wrap a thrown exception in an InvocationTargetException;
                    // throwing its cause passes the original exception up, and e itself is thrown
                    // when there is no cause.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] stateArgs = {checkHandle};
                    // Method objects are cached under fixed integer keys, so the name decoding and
                    // lookup happen only on the first call and later calls reuse the stored
                    // Method.
                    Object stateMethod = ReflectionCache.methodCache.get(-2124719340);
                    if (stateMethod == null) {
                        Class stateClass = (Class) ReflectionCache.loadClass(118
                                - ExpandableListView.getPackedPositionChild(0L),
                                (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15);
                        byte value = (byte) (keyBytes[8] + 1);
                        Object[] methodName = new Object[1];
                        decodeKeyString((byte) 55, value, (byte) value, methodName);
                        stateMethod = stateClass.getMethod((String) methodName[0], int.class);
                        ReflectionCache.methodCache.put(-2124719340, stateMethod);
                    }
                    // The returned array is read later as an int array at index 0, an int array at
                    // index 1 and a String at index 2.
                    state = (Object[]) ((Method) stateMethod).invoke(null, stateArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class cacheClass = (Class) ReflectionCache.loadClass((KeyEvent.getMaxKeyCode() >> 16) + 119,
                        (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        14 - android.os.Process.getGidForName(""));
                byte[] key = keyBytes;
                byte index = (byte) (key[15] - 1);
                byte value = (byte) (key[29] - 1);
                byte lengthSeed = (byte) key[29];
                Object[] stateFieldName = new Object[1];
                decodeKeyString(index, value, lengthSeed, stateFieldName);
                // Stores the rebuilt state in the cache field so a later call within the time
                // limit can take the break loadState path.
                cacheClass.getField((String) stateFieldName[0]).set(null, state);
                long now;
                try {
                    // A shift by 16 turns any value below 65536 into 0, so these arguments follow
                    // the same pattern as the clock lookup earlier in the method.
                    int clockNameLength = (ViewConfiguration.getLongPressTimeout() >> 16) + 22;
                    byte clockNameOffset = (byte) (Gravity.getAbsoluteGravity(0, 0) + 19);
                    char[] clockNameChars = {};
                    Object[] clockClassName = new Object[1];
                    decodeCharString(clockNameLength, clockNameOffset, clockNameChars, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    int methodNameLength = TextUtils.indexOf("", "") + 15;
                    byte methodNameOffset = (byte) (124 - Color.alpha(0));
                    char[] methodNameChars = {};
                    Object[] clockMethodName = new Object[1];
                    decodeCharString(methodNameLength, methodNameOffset, methodNameChars, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                Class timeClass = (Class) ReflectionCache.loadClass(118 - TextUtils.lastIndexOf("", '0', 0),
                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        15 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                byte timeIndex = (byte) keyBytes[8];
                byte timeValue = (byte) (timeIndex & 9);
                Object[] timeFieldName = new Object[1];
                decodeKeyString(timeIndex, timeValue, (byte) (timeValue - 5), timeFieldName);
                // Records the time of this rebuild in the field read at the start of the method,
                // which starts a new validity window of 1859 clock units.
                timeClass.getField((String) timeFieldName[0]).set(null, checkTime);
            }
            // Report a mismatch between the stored and the computed values.
            int expected = ((int[]) state[1])[0];
            // Element 0 holds the computed value and element 1 the expected one; when they agree
            // nothing is reported and only the request code is returned.
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List<String> details = new ArrayList<>();
                // The String at index 2 is the single detail attached to the event.
                details.add((String) state[2]);
                // The event receives the computed value, the expected value, the constant 16 and
                // the detail list; IntegrityReporter.report gets it before the reflective reporter
                // does.
                IntegrityEvent event = new IntegrityEvent(actual, expected, 16, details);
                IntegrityReporter.report(event);
                // Keeps only the upper 32 bits of the event code and sets bits 33 and 34; for
                // example a code of 0x0000000A12345678 gives 0x60000000A.
                long eventCode = event.getCode() >> 32 & 0xffffffffL | 0x600000000L;
                Object reporter;
                try {
                    Object instanceMethod = ReflectionCache.methodCache.get(1562540076);
                    if (instanceMethod == null) {
                        instanceMethod = ((Class) ReflectionCache.loadClass(ImageFormat.getBitsPerPixel(0) + 1230,
                                (char) (-16722778 - Color.rgb(0, 0, 0)),
                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 23))
                                .getMethod("IconCompatParcelizer", null);
                        ReflectionCache.methodCache.put(1562540076, instanceMethod);
                    }
                    // A static no-argument method named IconCompatParcelizer is invoked with a
                    // null receiver, and its result is the object that receives the report.
                    reporter = ((Method) instanceMethod).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                List<String> eventDetails = event.details;
                try {
                    // The argument array is filled from the last slot to the first; the order of
                    // assignment does not matter, only the final positions matching int, long,
                    // List and String.
                    Object[] reportArgs = new Object[4];
                    reportArgs[3] = null;
                    reportArgs[2] = eventDetails;
                    reportArgs[1] = eventCode;
                    reportArgs[0] = 1413322772;
                    Object reportMethod = ReflectionCache.methodCache.get(-913338399);
                    if (reportMethod == null) {
                        int classId = 1204 - (byte) KeyEvent.getModifierMetaStateMask();
                        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                        reportMethod = ((Class) ReflectionCache.loadClass(classId,
                                (char) ((realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 27408),
                                (KeyEvent.getMaxKeyCode() >> 16) + 24))
                                .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                        ReflectionCache.methodCache.put(-913338399, reportMethod);
                    }
                    ((Method) reportMethod).invoke(reporter, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The stored request code is returned whether or not a mismatch was reported; the only
            // difference is the reporting side effect.
            return requestCode;
        } catch (Throwable undeclared) {
            // rethrow never returns normally, and the throw statement here only lets the compiler
            // treat this line as ending the method.
            throw rethrow(undeclared);
        }
    }

    public Uri getUrl() {
        return url;
    }

    public String getReturnUrlScheme() {
        return returnUrlScheme;
    }

    public boolean isLaunchAsNewTask() {
        // False unless launchAsNewTask(true) has been called on this instance.
        return launchAsNewTask;
    }

    public BrowserSwitchOptions launchAsNewTask(boolean launchAsNewTask) {
        // Same fluent pattern as the other setters: the flag is stored and this is returned.
        this.launchAsNewTask = launchAsNewTask;
        return this;
    }

    // Decodes character pairs with a substitution table, then applies the XOR mask.
    private static void decodeCharString(int length, byte offset, char[] encoded, Object[] out) {
        try {
            // The CipherState holds the pair being processed, its index and the row and column
            // positions used by the branches below, and is shared by reference with both
            // reflective position methods.
            CipherState state = new CipherState();
            char[] table = BrowserSwitchOptions.charKey;
            Integer charMethodKey = -1531139384;
            // A null table skips the mapping and uses the table as it is; otherwise each entry
            // goes through a cached static int-to-Character method into a new array, leaving
            // charKey itself unchanged.
            if (table != null) {
                int tableLength = table.length;
                char[] decodedTable = new char[tableLength];
                for (int position = 0; position < tableLength; position++) {
                    char entry = table[position];
                    char decodedEntry;
                    try {
                        Object[] entryArgs = {(int) entry};
                        Object charMethod = ReflectionCache.methodCache.get(charMethodKey);
                        if (charMethod == null) {
                            Class charClass = (Class) ReflectionCache.loadClass(914
                                    - (ViewConfiguration.getScrollBarSize() >> 8),
                                    (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                    (ViewConfiguration.getScrollDefaultDelay() >> 16) + 3);
                            byte seed = (byte) 0;
                            byte lengthSeed = (byte) seed;
                            Object[] methodName = new Object[1];
                            // The method name is built by decodeFallbackString and the Method is
                            // cached under charMethodKey, so the table loop and the mask step
                            // below share one lookup.
                            decodeFallbackString(seed, lengthSeed, (byte) (lengthSeed - 1), methodName);
                            charMethod = charClass.getMethod((String) methodName[0], int.class);
                            ReflectionCache.methodCache.put(charMethodKey, charMethod);
                        }
                        decodedEntry = (Character) ((Method) charMethod).invoke(null, entryArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedTable[position] = decodedEntry;
                }
                table = decodedTable;
            }
            char mask = BrowserSwitchOptions.charMask;
            char width;
            try {
                Object[] maskArgs = {(int) mask};
                Object charMethod = ReflectionCache.methodCache.get(charMethodKey);
                if (charMethod == null) {
                    Class charClass = (Class) ReflectionCache.loadClass((ViewConfiguration.getEdgeSlop() >> 16) + 914,
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16), 3 - View.getDefaultSize(0, 0));
                    byte seed = (byte) 0;
                    byte lengthSeed = (byte) seed;
                    Object[] methodName = new Object[1];
                    decodeFallbackString(seed, lengthSeed, (byte) (lengthSeed - 1), methodName);
                    charMethod = charClass.getMethod((String) methodName[0], int.class);
                    ReflectionCache.methodCache.put(charMethodKey, charMethod);
                }
                // The mapped mask is the grid width used for every row and column calculation, for
                // example width 5 turns row 2, column 3 into table index 13.
                width = (Character) ((Method) charMethod).invoke(null, maskArgs);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            char[] result = new char[length];
            int pairedLength;
            // With an odd length the last character has no partner and is only shifted down by
            // offset; for length 7 the pairs cover indices 0 to 5 and index 6 is handled here.
            if (length % 2 != 0) {
                pairedLength = length - 1;
                result[pairedLength] = (char) (encoded[pairedLength] - offset);
            } else {
                pairedLength = length;
            }
            // Lengths 0 and 1 skip the pair loop entirely, leaving only the XOR step.
            if (pairedLength > 1) {
                state.index = 0;
                while (state.index < pairedLength) {
                    state.first = encoded[state.index];
                    state.second = encoded[state.index + 1];
                    // A pair of identical characters is not looked up in the table; both are
                    // simply shifted down by offset.
                    if (state.first == state.second) {
                        result[state.index] = (char) (state.first - offset);
                        result[state.index + 1] = (char) (state.second - offset);
                    } else {
                        int firstColumn;
                        try {
                            Object[] positionArgs = new Object[13];
                            positionArgs[12] = state;
                            positionArgs[11] = (int) width;
                            positionArgs[10] = state;
                            positionArgs[9] = state;
                            positionArgs[8] = (int) width;
                            positionArgs[7] = state;
                            positionArgs[6] = state;
                            positionArgs[5] = (int) width;
                            positionArgs[4] = state;
                            positionArgs[3] = state;
                            positionArgs[2] = (int) width;
                            positionArgs[1] = state;
                            positionArgs[0] = state;
                            Object positionMethod = ReflectionCache.methodCache.get(-780999681);
                            if (positionMethod == null) {
                                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class positionClass = (Class) ReflectionCache.loadClass(818
                                        - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                        (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 58135),
                                        24 - KeyEvent.keyCodeFromString(""));
                                byte lengthSeed = (byte) 0;
                                Object[] methodName = new Object[1];
                                decodeFallbackString((byte) 56, lengthSeed, (byte) (lengthSeed - 1), methodName);
                                positionMethod = positionClass.getMethod((String) methodName[0], Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class, Object.class,
                                        Object.class, int.class, Object.class, Object.class, int.class, Object.class);
                                ReflectionCache.methodCache.put(-780999681, positionMethod);
                            }
                            // The reflective method receives the shared state and the width
                            // several times and returns a column; the branches that follow compare
                            // it with state.secondColumn and read the row fields of the state.
                            firstColumn = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // When the columns match, the first output index comes from a second
                        // cached reflective method, while the second one is computed directly from
                        // the second position.
                        if (firstColumn == state.secondColumn) {
                            int firstIndex;
                            try {
                                Object[] columnArgs = new Object[11];
                                columnArgs[10] = state;
                                columnArgs[9] = (int) width;
                                columnArgs[8] = state;
                                columnArgs[7] = (int) width;
                                columnArgs[6] = (int) width;
                                columnArgs[5] = state;
                                columnArgs[4] = state;
                                columnArgs[3] = (int) width;
                                columnArgs[2] = (int) width;
                                columnArgs[1] = state;
                                columnArgs[0] = state;
                                Object columnMethod = ReflectionCache.methodCache.get(2071156670);
                                if (columnMethod == null) {
                                    int classId = 943 - (ViewConfiguration.getScrollBarSize() >> 8);
                                    char classKey = (char) TextUtils.getOffsetBefore("", 0);
                                    long realtime = SystemClock.elapsedRealtime();
                                    Class columnClass = (Class) ReflectionCache.loadClass(classId, classKey,
                                            4 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1));
                                    byte seed = (byte) 3;
                                    byte lengthSeed = (byte) (seed - 3);
                                    Object[] methodName = new Object[1];
                                    decodeFallbackString(seed, lengthSeed, (byte) (lengthSeed - 1), methodName);
                                    columnMethod = columnClass.getMethod((String) methodName[0], Object.class,
                                            Object.class, int.class, int.class, Object.class, Object.class, int.class,
                                            int.class, Object.class, int.class, Object.class);
                                    ReflectionCache.methodCache.put(2071156670, columnMethod);
                                }
                                firstIndex = (Integer) ((Method) columnMethod).invoke(null, columnArgs);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            int secondIndex = state.secondRow * width + state.secondColumn;
                            result[state.index] = table[firstIndex];
                            result[state.index + 1] = table[secondIndex];
                        } else if (state.firstRow == state.secondRow) {
                            // When both characters lie in the same row, each column moves one
                            // place left with wrap-around; with width 5, column 0 becomes 4 and
                            // column 3 becomes 2.
                            state.firstColumn = (state.firstColumn + width - 1) % width;
                            state.secondColumn = (state.secondColumn + width - 1) % width;
                            int firstIndex = state.firstRow * width + state.firstColumn;
                            int secondIndex = state.secondRow * width + state.secondColumn;
                            result[state.index] = table[firstIndex];
                            result[state.index + 1] = table[secondIndex];
                        } else {
                            // Otherwise the two characters swap columns while keeping their rows:
                            // the first takes the second column and the second takes the first.
                            int firstIndex = state.firstRow * width + state.secondColumn;
                            int secondIndex = state.secondRow * width + state.firstColumn;
                            result[state.index] = table[firstIndex];
                            result[state.index + 1] = table[secondIndex];
                        }
                    }
                    // Steps over the whole pair; pairedLength is even, so index + 1 stays inside
                    // the array on every pass.
                    state.index += 2;
                }
            }
            for (int position = 0; position < length; position++) {
                // The XOR with 0x359a is applied to every character, including the unpaired last
                // one and the pairs shifted by offset.
                result[position] ^= 0x359a;
            }
            // The result goes into out[0] rather than a return value, in the same way as the other
            // decode helpers.
            out[0] = new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a string from running differences of keyBytes.
    private static void decodeKeyString(int index, int value, byte lengthSeed, Object[] out) {
        // The output length grows with lengthSeed, for example lengthSeed 3 gives 26 bytes.
        int length = lengthSeed * 2 + 20;
        int position = index + 4;
        // The first output byte is value + 73; each following byte is the previous one minus the
        // next key byte minus 16.
        int current = value + 73;
        byte[] key = keyBytes;
        byte[] result = new byte[length];
        // written starts at -1 because it is incremented before each store, so the first byte goes
        // to index 0.
        int written = -1;
        int last = length - 1;
        if (key == null) {
            current = current + -last - 16;
            written = -1;
        }
        while (true) {
            written++;
            result[written] = (byte) current;
            position++;
            if (written == last) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to the
                // character with the same low eight bits, one character per byte.
                out[0] = new String(result, 0);
                return;
            }
            // The key is read from index + 5 onward, one element per output byte after the first,
            // so the key must hold at least length - 1 elements from that point.
            current = current + -key[position] - 16;
        }
    }

    // Builds a string from running differences of fallbackKey.
    private static void decodeFallbackString(int start, byte lengthSeed, int index, Object[] out) {
        // The first output byte is start + 66 and each later byte subtracts the next fallbackKey
        // element from the previous one.
        int current = start + 66;
        int position = index + 4;
        byte[] key = fallbackKey;
        // The length is 1 - 3 * lengthSeed; every call in this class passes 0, giving a single
        // byte, so the loop returns on its first pass before reading the key.
        int length = 1 - lengthSeed * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        int written;
        if (key == null) {
            current += -last;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            result[written] = (byte) current;
            position++;
            if (written == last) {
                // The same high-byte-0 String constructor as in decodeKeyString turns each byte
                // into one character.
                out[0] = new String(result, 0);
                return;
            }
            written++;
            // The key index moves forward in step with the output position, starting at index + 5
            // for the second byte.
            current += -key[position];
        }
    }

    // Builds a string from running sums of readKey.
    private static void decodeReadString(byte start, short lengthSeed, int index, Object[] out) {
        int position = index + 4;
        byte[] key = BrowserSwitchOptions.readKey;
        // The first output byte is 106 - start, and each later byte adds the next readKey element
        // plus 2 to the previous one.
        int current = 106 - start;
        // The length is 16 - 3 * lengthSeed, for example lengthSeed 2 gives 10 bytes, so
        // lengthSeed must stay at or below 5 for a non-empty array.
        int length = 16 - lengthSeed * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        int written;
        if (key == null) {
            current = last + current + 2;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            result[written] = (byte) current;
            if (written == last) {
                out[0] = new String(result, 0);
                return;
            }
            written++;
            // Key elements are read from index + 5 onward, one for each output byte after the
            // first.
            current = current + key[position] + 2;
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the type parameter lets a checked throwable leave the method
        // without a throws clause; the throwable is thrown as it is and nothing is ever returned.
        throw (T) thrown;
    }
}
