package com.launchdarkly.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.launchdarkly.sdk.json.SerializationException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o.ArrayBuilder;
import o.DecodeState;
import o.JsonCodec;
import o.JsonSerializable;
import o.JsonWriter;
import o.LDValueType;
import o.ObjectBuilder;
import o.ReflectionCache;
import o.TypeAdapterAnnotation;
import o.ValueDiff;
import o.ValueRecorder;

/**
 * An immutable representation of any JSON value: boolean, number, string, array,
 * {@code null}, or object.
 * <p>
 * Rather than storing values of unknown types as {@code Object}, this type provides
 * type-safe accessors as well as type conversions.
 */
@TypeAdapterAnnotation(LDValueTypeAdapter.class)
public abstract class LDValue implements JsonSerializable {
    
    public static final byte[] keyBytesA = {};
    
    public static final int keyOffsetA = 122;
    
    public static final byte[] encodedBytes = {};
    
    public static final int keyOffsetB = 136;
    
    private static byte[] keyBytesC = {};
    
    public static final int keyOffsetC = 164;
    
    private static char[] charTable = {};
    
    private static int seed = -1642890485;
    
    private static boolean flagA = true;
    
    private static boolean flagB = true;
    
    /**
     * Returns the {@link LDValueType} for this value.
     *
     * @return the JSON value type
     */
    public abstract LDValueType getType();
    
    /**
     * Returns true if this value is a null.
     *
     * @return true for a null value, false otherwise
     */
    public boolean isNull() {
        return false;
    }
    
    /**
     * Returns an instance of {@link LDValue} corresponding to null.
     *
     * @return the null value
     */
    public static LDValue nullValue() {
        return LDValueNull.INSTANCE;
    }
    
    /**
     * Returns the primitive boolean value of this instance if it is a boolean,
     * false otherwise.
     *
     * @return the boolean value
     */
    public boolean booleanValue() {
        return false;
    }
    
    /**
     * Returns an instance of {@link LDValue} for a boolean value.
     *
     * @param value the value
     * @return the value as an LDValue
     */
    public static LDValue of(boolean value) {
        return LDValueBool.fromBoolean(value);
    }
    
    /**
     * Returns true if this is a numeric value.
     *
     * @return true for a numeric value, false otherwise
     */
    public boolean isNumber() {
        return false;
    }
    
    /**
     * Returns the primitive int value of this instance if it is a number,
     * 0 otherwise.
     *
     * @return the int value
     */
    public int intValue() {
        return 0;
    }
    
    /**
     * Returns an instance of {@link LDValue} for an int value.
     *
     * @param value the value
     * @return the value as an LDValue
     */
    public static LDValue of(int value) {
        return LDValueNumber.fromDouble((double) value);
    }
    
    /**
     * Returns an instance of {@link LDValue} for a long integer value.
     *
     * @param value the value
     * @return the value as an LDValue
     */
    public static LDValue of(long value) {
        return LDValueNumber.fromDouble((double) value);
    }
    
    /**
     * Returns an instance of {@link LDValue} for a double-precision float value.
     *
     * @param value the value
     * @return the value as an LDValue
     */
    public static LDValue of(double value) {
        return LDValueNumber.fromDouble(value);
    }
    
    /**
     * Returns the primitive double-precision float value of this instance if it is a number,
     * 0 otherwise.
     *
     * @return the double value
     */
    public double doubleValue() {
        return 0;
    }
    
    /**
     * Returns true if this is a string value.
     *
     * @return true for a string value, false otherwise
     */
    public boolean isString() {
        return false;
    }
    
    /**
     * Returns an instance of {@link LDValue} for a string value.
     * <p>
     * If the value is null, this returns {@link #nullValue()}.
     *
     * @param value the value
     * @return the value as an LDValue
     */
    public static LDValue of(String value) {
        return value == null ? LDValueNull.INSTANCE : LDValueString.fromString(value);
    }
    
    /**
     * Returns the string value if this is a string, or null otherwise.
     *
     * @return the string value or null the value is not a string
     */
    public String stringValue() {
        return null;
    }
    
    /**
     * Returns a new {@link ObjectBuilder} for constructing an {@link LDValue} containing a
     * JSON object.
     *
     * @return a builder object
     */
    public static ObjectBuilder object() {
        return new ObjectBuilder();
    }
    
    /**
     * Returns a new {@link ArrayBuilder} for constructing an {@link LDValue} containing a
     * JSON array.
     *
     * @return a builder object
     */
    public static ArrayBuilder array() {
        return new ArrayBuilder();
    }
    
    /**
     * Parses an LDValue from a JSON string representation.
     * <p>
     * This method specifically requires that the string is a serialized JSON value, not just a plain
     * string; for instance, to parse the string {@code the string without quotes} as an LDValue, you
     * must specify it as the string {@code "\"the string without quotes\""}.
     *
     * @param json the JSON representation
     * @return the parsed LDValue
     */
    public static LDValue parse(String json) {
        try {
            LDValue value = JsonCodec.fromJson(json, LDValue.class);
            return value == null ? LDValueNull.INSTANCE : value;
        } catch (SerializationException e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Converts an {@link LDValue} to a JSON string representation.
     *
     * @return the JSON string representation
     */
    public String jsonString() {
        return JsonCodec.toJson(this);
    }
    
    @Override
    public String toString() {
        try {
            Object[] checkResult;
            haveResult: {
                // The stored result is reused unless its timestamp is unset (-1) or expired.
                readCache: {
                    try {
                        int classId = AndroidCharacter.getMirror('0') + 468;
                        char classKey = (char) (TextUtils.indexOf("", '0') + 1);
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class<?> stateClass = (Class<?>) ReflectionCache.loadClass(classId, classKey,
                                17 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                        byte first = encodedBytes[13];
                        byte second = encodedBytes[19];
                        byte third = (byte) -encodedBytes[13];
                        Object[] fieldName = new Object[1];
                        decodeFirst(first, second, third, fieldName);
                        long lastCheck = stateClass.getField((String) fieldName[0]).getLong(null);
                        if (lastCheck == -1L) {
                            break readCache;
                        }
                        byte[] clockClassBytes = {};
                        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                        int clockClassOffset = 127 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
                        Object[] clockClassName = new Object[1];
                        decodeString(clockClassBytes, null, null, clockClassOffset, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        byte[] clockMethodBytes = {};
                        int clockMethodOffset = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        Object[] clockMethodName = new Object[1];
                        decodeString(clockMethodBytes, null, null, clockMethodOffset, clockMethodName);
                        if (lastCheck + 1930L < ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0])
                                .invoke(null)).longValue()) {
                            break readCache;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    int classId = 515 - android.os.Process.getGidForName("");
                    char classKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    Class<?> stateClass = (Class<?>) ReflectionCache.loadClass(classId, classKey,
                            18 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1));
                    byte[] nameBytes = encodedBytes;
                    byte second = (byte) -nameBytes[13];
                    byte third = nameBytes[19];
                    Object[] fieldName = new Object[1];
                    decodeFirst((byte) 43, second, third, fieldName);
                    checkResult = (Object[]) stateClass.getField((String) fieldName[0]).get(null);
                    break haveResult;
                }
                byte[] appClassBytes = {};
                int appClassOffset = 126 - TextUtils.lastIndexOf("", '0');
                Object[] appClassName = new Object[1];
                decodeString(appClassBytes, null, null, appClassOffset, appClassName);
                Class<?> appClass = Class.forName((String) appClassName[0]);
                byte[] appMethodBytes = {};
                int appMethodOffset = Color.red(0) + 127;
                Object[] appMethodName = new Object[1];
                decodeString(appMethodBytes, null, null, appMethodOffset, appMethodName);
                Context context = (Context) appClass.getMethod((String) appMethodName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                if (context == null) {
                    return jsonString();
                }
                int checkId;
                try {
                    Object[] idArgs = {this};
                    byte idClassFirst = (byte) (keyBytesC[5] + 1);
                    byte idClassSecond = (byte) -keyBytesC[5];
                    Object[] idClassName = new Object[1];
                    decodeThird(idClassFirst, idClassSecond, (byte) (idClassSecond - 1), idClassName);
                    Class<?> idClass = Class.forName((String) idClassName[0]);
                    byte idMethodFirst = (byte) -keyBytesC[5];
                    byte idMethodSecond = (byte) (idMethodFirst - 1);
                    Object[] idMethodName = new Object[1];
                    decodeThird(idMethodFirst, idMethodSecond, idMethodSecond, idMethodName);
                    checkId = (Integer) idClass.getMethod((String) idMethodName[0], Object.class).invoke(null, idArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] checkArgs = new Object[2];
                    checkArgs[1] = checkId;
                    checkArgs[0] = context;
                    Object method = ReflectionCache.methodCache.get(2043271800);
                    if (method == null) {
                        Class<?> stateClass = (Class<?>) ReflectionCache.loadClass(
                                ExpandableListView.getPackedPositionType(0L) + 516,
                                (char) View.MeasureSpec.getSize(0), 17 - Color.alpha(0));
                        byte first = encodedBytes[13];
                        byte second = encodedBytes[19];
                        byte third = (byte) -encodedBytes[13];
                        Object[] methodName = new Object[1];
                        decodeFirst(first, second, third, methodName);
                        method = stateClass.getMethod((String) methodName[0], Context.class, int.class);
                        ReflectionCache.methodCache.put(2043271800, method);
                    }
                    checkResult = (Object[]) ((Method) method).invoke(null, checkArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                float length = PointF.length(0.0F, 0.0F);
                int resultClassId = 516 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
                char resultClassKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                Class<?> resultClass = (Class<?>) ReflectionCache.loadClass(resultClassId, resultClassKey,
                        (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) + 16);
                byte[] resultNameBytes = encodedBytes;
                byte resultSecond = (byte) -resultNameBytes[13];
                byte resultThird = resultNameBytes[19];
                Object[] resultFieldName = new Object[1];
                decodeFirst((byte) 43, resultSecond, resultThird, resultFieldName);
                resultClass.getField((String) resultFieldName[0]).set(null, checkResult);
                long now;
                try {
                    byte[] clockClassBytes = {};
                    int clockClassOffset = 127 - TextUtils.indexOf("", "", 0, 0);
                    Object[] clockClassName = new Object[1];
                    decodeString(clockClassBytes, null, null, clockClassOffset, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    byte[] clockMethodBytes = {};
                    int clockMethodOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 127;
                    Object[] clockMethodName = new Object[1];
                    decodeString(clockMethodBytes, null, null, clockMethodOffset, clockMethodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) clockMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = now;
                Class<?> timeClass = (Class<?>) ReflectionCache.loadClass(View.resolveSizeAndState(0, 0, 0) + 516,
                        (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        17 - Gravity.getAbsoluteGravity(0, 0));
                byte[] timeNameBytes = encodedBytes;
                byte timeFirst = timeNameBytes[13];
                byte timeSecond = timeNameBytes[19];
                byte timeThird = (byte) -timeNameBytes[13];
                Object[] timeFieldName = new Object[1];
                decodeFirst(timeFirst, timeSecond, timeThird, timeFieldName);
                timeClass.getField((String) timeFieldName[0]).set(null, checkTime);
            }
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            // A mismatch between the two result values is recorded and reported.
            if (actual != expected) {
                List<String> details = new ArrayList<>();
                details.add((String) checkResult[2]);
                details.add((String) checkResult[3]);
                ValueDiff diff = new ValueDiff(actual, expected, 32, details);
                ValueRecorder.record(diff);
                long code = diff.getCode() >> 32 & 0xffffffffL | 0x300000000L;
                Object reporter;
                try {
                    Object method = ReflectionCache.methodCache.get(1562540076);
                    if (method == null) {
                        method = ((Class<?>) ReflectionCache.loadClass(1229 - View.resolveSizeAndState(0, 0, 0),
                                (char) (54438 - View.combineMeasuredStates(0, 0)), TextUtils.indexOf("", '0', 0) + 24))
                                .getMethod("IconCompatParcelizer", (Class<?>[]) null);
                        ReflectionCache.methodCache.put(1562540076, method);
                    }
                    reporter = ((Method) method).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                List<String> reportDetails = diff.details;
                try {
                    Object[] reportArgs = new Object[4];
                    reportArgs[3] = null;
                    reportArgs[2] = reportDetails;
                    reportArgs[1] = code;
                    reportArgs[0] = -176084321;
                    Object method = ReflectionCache.methodCache.get(-913338399);
                    if (method == null) {
                        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        method = ((Class<?>) ReflectionCache.loadClass((fraction > 0.0F ? 1
                                : fraction == 0.0F ? 0 : -1) + 1205, (char) (27409 - Color.blue(0)),
                                24 - KeyEvent.keyCodeFromString("")))
                                .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                        ReflectionCache.methodCache.put(-913338399, method);
                    }
                    ((Method) method).invoke(reporter, reportArgs);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return jsonString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    @Override
    public boolean equals(Object other) {
        if (other instanceof LDValue) {
            if (other == this) {
                return true;
            }
            LDValue o = (LDValue) other;
            if (getType() == o.getType()) {
                switch (getType()) {
                    case NULL:
                        return o.isNull();
                    case NUMBER:
                        return doubleValue() == o.doubleValue();
                    case STRING:
                        return stringValue().equals(o.stringValue());
                    case ARRAY:
                        if (size() != o.size()) {
                            return false;
                        }
                        for (int i = 0; i < size(); i++) {
                            if (!get(i).equals(o.get(i))) {
                                return false;
                            }
                        }
                        return true;
                    case OBJECT:
                        if (size() != o.size()) {
                            return false;
                        }
                        for (String key : keys()) {
                            if (!get(key).equals(o.get(key))) {
                                return false;
                            }
                        }
                        return true;
                    default:
                        break;
                }
            }
        }
        return false;
    }
    
    /**
     * Returns a hash code computed from the content of the value.
     *
     * @return a hash code
     */
    @Override
    public int hashCode() {
        switch (getType()) {
            case NUMBER:
                return intValue();
            case BOOLEAN:
                return booleanValue() ? 1 : 0;
            case STRING:
                return stringValue().hashCode();
            case ARRAY: {
                int t = 0;
                for (LDValue v : values()) {
                    t = t * 31 + v.hashCode();
                }
                return t;
            }
            case OBJECT: {
                int t = 0;
                for (String k : keys()) {
                    t = t * 31 + k.hashCode();
                    t = t * 31 + get(k).hashCode();
                }
                return t;
            }
            default:
                return 0;
        }
    }
    
    /**
     * Returns the number of elements if this is an array or object, otherwise 0.
     *
     * @return the size
     */
    public int size() {
        return 0;
    }
    
    /**
     * Returns an enumeration over the array values.
     * <p>
     * If this {@code LDValue} is not an array, it returns an empty {@link java.lang.Iterable},
     * not an error.
     *
     * @return an {@link java.lang.Iterable} of {@code LDValue}
     */
    public Iterable<LDValue> values() {
        return Collections.emptyList();
    }
    
    /**
     * Enumerates the object keys, if this is an object, otherwise empty.
     *
     * @return the keys
     */
    public Iterable<String> keys() {
        return Collections.emptyList();
    }
    
    /**
     * Returns the element at the specified position if this is an array, or
     * {@link #nullValue()} if it is not an array.
     *
     * @param index the index to get
     * @return the value at that index
     * @see #valueOrNull(LDValue)
     */
    public LDValue get(int index) {
        return LDValueNull.INSTANCE;
    }
    
    /**
     * Returns the value for the specified key if this is an object, or
     * {@link #nullValue()} if it is not an object.
     *
     * @param name the attribute name
     * @return the attribute value, or {@link #nullValue()} if not found
     * @see #valueOrNull(LDValue)
     */
    public LDValue get(String name) {
        return LDValueNull.INSTANCE;
    }
    
    /**
     * Utility method that substitutes {@link #nullValue()} for any reference to Java's
     * {@code null} reference.
     *
     * @param maybeNull an {@code LDValue} that may be null
     * @return the input value, or {@link #nullValue()} if it was null
     */
    public static LDValue valueOrNull(LDValue maybeNull) {
        return maybeNull == null ? LDValueNull.INSTANCE : maybeNull;
    }
    
    /**
     * Writes this value as JSON.
     *
     * @param writer the destination
     * @throws IOException if writing fails
     */
    abstract void serialize(JsonWriter writer) throws IOException;
    
    /**
     * Decodes an obfuscated string into {@code result[0]}.
     */
    private static void decodeString(byte[] encoded, char[] charMap, int[] intMap, int keyOffset, Object[] result) {
        try {
            DecodeState state = new DecodeState();
            char[] lookup = charTable;
            if (lookup != null) {
                int tableLength = lookup.length;
                char[] translated = new char[tableLength];
                for (int i = 0; i < tableLength; i++) {
                    char ch = lookup[i];
                    char mapped;
                    try {
                        Object[] args = {(int) ch};
                        Object method = ReflectionCache.methodCache.get(1534362972);
                        if (method == null) {
                            method = ((Class<?>) ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0) + 2500,
                                    (char) (TextUtils.indexOf("", '0', 0) + 1),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 20)).getMethod("", int.class);
                            ReflectionCache.methodCache.put(1534362972, method);
                        }
                        mapped = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    translated[i] = mapped;
                }
                lookup = translated;
            }
            int seedValue = seed;
            int key;
            try {
                Object[] args = {seedValue};
                Object method = ReflectionCache.methodCache.get(-1151800551);
                if (method == null) {
                    Class<?> keyClass = (Class<?>) ReflectionCache.loadClass(606 - TextUtils.getOffsetBefore("", 0),
                            (char) KeyEvent.getDeadChar(0, 0), (android.os.Process.myPid() >> 22) + 20);
                    byte nameFirst = (byte) 0;
                    byte nameSecond = nameFirst;
                    Object[] methodName = new Object[1];
                    decodeSecond(nameFirst, nameSecond, (byte) (nameSecond + 1), methodName);
                    method = keyClass.getMethod((String) methodName[0], int.class);
                    ReflectionCache.methodCache.put(-1151800551, method);
                }
                key = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (flagA) {
                state.length = encoded.length;
                char[] resultArr = new char[state.length];
                state.index = 0;
                // The reflected call advances state.index.
                while (state.index < state.length) {
                    resultArr[state.index] = (char) (lookup[encoded[state.length - 1 - state.index] + keyOffset]
                            - key);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(156660794);
                        if (method == null) {
                            int classId = 729 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
                            long zoomTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
                            Class<?> stepClass = (Class<?>) ReflectionCache.loadClass(classId,
                                    (char) ((zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 1),
                                    (zoomTimeoutAgain < 0L ? -1 : zoomTimeoutAgain == 0L ? 0 : 1) + 2);
                            byte nameFirst = (byte) 0;
                            byte nameSecond = nameFirst;
                            Object[] methodName = new Object[1];
                            decodeSecond(nameFirst, nameSecond, nameSecond, methodName);
                            method = stepClass.getMethod((String) methodName[0], Object.class, Object.class);
                            ReflectionCache.methodCache.put(156660794, method);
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
                result[0] = new String(resultArr);
                return;
            }
            if (flagB) {
                state.length = charMap.length;
                char[] resultArr = new char[state.length];
                state.index = 0;
                // The reflected call advances state.index.
                while (state.index < state.length) {
                    resultArr[state.index] = (char) (lookup[charMap[state.length - 1 - state.index] - keyOffset]
                            - key);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = ReflectionCache.methodCache.get(156660794);
                        if (method == null) {
                            Class<?> stepClass = (Class<?>) ReflectionCache.loadClass(
                                    (ViewConfiguration.getEdgeSlop() >> 16) + 729,
                                    (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                    View.resolveSizeAndState(0, 0, 0) + 3);
                            byte nameFirst = (byte) 0;
                            byte nameSecond = nameFirst;
                            Object[] methodName = new Object[1];
                            decodeSecond(nameFirst, nameSecond, nameSecond, methodName);
                            method = stepClass.getMethod((String) methodName[0], Object.class, Object.class);
                            ReflectionCache.methodCache.put(156660794, method);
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
                result[0] = new String(resultArr);
                return;
            }
            state.length = intMap.length;
            char[] resultArr = new char[state.length];
            state.index = 0;
            while (state.index < state.length) {
                resultArr[state.index] = (char) (lookup[intMap[state.length - 1 - state.index] - keyOffset] - key);
                state.index++;
            }
            result[0] = new String(resultArr);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    private static void decodeFirst(int offsetSeed, int valueSeed, int lengthSeed, Object[] result) {
        int position = offsetSeed + 4;
        int length = lengthSeed * 40 + 5;
        byte[] encoded = encodedBytes;
        int key = valueSeed * 42 + 77;
        byte[] bytes = new byte[length];
        int written;
        if (encoded == null) {
            key = length + -key - 15;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            position++;
            int next = written + 1;
            bytes[written] = (byte) key;
            if (next == length) {
                result[0] = new String(bytes, 0);
                return;
            }
            key = key + -encoded[position] - 15;
            written = next;
        }
    }
    
    private static void decodeSecond(int offsetSeed, byte lengthSeed, short padding, Object[] result) {
        int position = offsetSeed * 2 + 4;
        int key = 118 - padding;
        int length = lengthSeed * 2 + 1;
        byte[] encoded = keyBytesA;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int idx;
        if (encoded == null) {
            int start = position;
            idx = 0;
            position++;
            key = last + start;
        } else {
            idx = 0;
        }
        while (true) {
            bytes[idx] = (byte) key;
            if (idx == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            idx++;
            byte step = encoded[position];
            position++;
            key += step;
        }
    }
    
    private static void decodeThird(byte offsetSeed, int valueSeed, byte lengthSeed, Object[] result) {
        int position = 18 - offsetSeed * 15;
        int length = 16 - lengthSeed * 3;
        int key = valueSeed + 105;
        byte[] candidate = keyBytesC;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int idx;
        if (candidate == null) {
            key = last + position + 2;
            idx = 0;
        } else {
            idx = 0;
        }
        while (true) {
            position++;
            bytes[idx] = (byte) key;
            int next = idx + 1;
            if (idx == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte step = candidate[position];
            idx = next;
            key = key + step + 2;
        }
    }
    
    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
