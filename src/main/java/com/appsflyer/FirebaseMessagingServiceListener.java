/*
 * Receives Firebase messaging callbacks: a refreshed push token goes to AppsFlyerLib, and
 * attaching the base context runs a bucket-gated call followed by five state checks, where any
 * throw stops every later step. Class, method and field names come from three table-driven byte
 * decoders and a 16-round pair decoder, and lookups with a fixed int key are memoised in
 * ReflectionCache.methodCache, with several keys shared across the checks. A state check turns the
 * service into an int, fetches an Object[] whose first two entries are int arrays, and on a
 * mismatch packs the pair into a ShortcutTimer and reports it through an instance obtained
 * reflectively. The third and fourth checks keep their last state and a long timestamp in static
 * fields and reuse them until a time reading passes a margin.
 */
package com.appsflyer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import helpers.IntCounterHelper;
import helpers.ReflectionCache;
import helpers.ShortcutHelper;
import helpers.ShortcutTimer;

/**
 * As a Service subclass it has attachBaseContext called before onCreate, so the checks run before
 * any message handling; all decoder tables and keys are static fields at the end of the class,
 * shared by every instance.
 */
public class FirebaseMessagingServiceListener extends FirebaseMessagingService {

    /**
     * Called by Firebase when a new registration token is issued; the token and the application
     * context go straight to updateServerUninstallToken on the AppsFlyerLib singleton, with no
     * decoding or checks.
     */
    @Override public void onNewToken(String token) {
        // getApplicationContext here is this class's own override, which only delegates to the
        // superclass.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
    }

    // Decodes pairs of chars over 16 rounds, each round step resolved reflectively.
    private static void decodeStringA(char[] encoded, int length, Object[] result) {
        // Treats encoded as consecutive two-char blocks, so its length must be even: each pass
        // reads encoded[index + 1], and an odd length throws on the last block. length must not
        // exceed encoded.length or the final String constructor throws. Any failure, reflective or
        // not, leaves through rethrow unchanged, and result[0] is written only on success.
        try {
            // The read position lives in an object, not a local, so that the reflective advance
            // call at the end of each pass can receive it; nothing else in the loop body assigns
            // it.
            ShortcutHelper cursor = new ShortcutHelper();
            // decoded has encoded's full length; only its first length chars become the result.
            char[] decoded = new char[encoded.length];
            cursor.index = 0;
            char[] block = new char[2];
            // One pass decodes one block; the loop ends only once the advance call has moved
            // cursor.index to or past encoded.length.
            while (cursor.index < encoded.length) {
                block[0] = encoded[cursor.index];
                block[1] = encoded[cursor.index + 1];
                // sum restarts at 58224 for every block and drops by 40503 per round, so the
                // rounds see 58224, 17721, -22782 and so on, reaching -589824 after the sixteenth
                // subtraction; the values stay well inside int range.
                int sum = 58224;
                // Sixteen rounds per block, each made of two half-steps: the right half is
                // replaced first, then the left half.
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    // Java precedence groups this as (block[0] + sum) XOR ((block[0] << 4) + key);
                    // narrowing the long XOR through int to char keeps only its low 16 bits as the
                    // key.
                    int mixedLeft = block[0] + sum ^ (block[0] << 4) + (char) (int) (keyCharB ^ 0xdf766962d202d0beL);
                    // The left half shifted right by five goes in as a separate argument; the four
                    // ints go to the round method, and its Character result replaces the right
                    // half.
                    int shiftedLeft = block[0] >>> 5;
                    char keyD = keyCharD;
                    char newRight;
                    try {
                        // The array is filled from index 3 down, but only the final order counts:
                        // old right half, mixed value, shifted value, key, matching the four int
                        // parameters.
                        Object[] args = new Object[4];
                        args[3] = (int) keyD;
                        args[2] = shiftedLeft;
                        args[1] = mixedLeft;
                        args[0] = (int) right;
                        // Both half-steps look up the same cache key, so after the first
                        // successful resolution every later half-step, in any call, skips the
                        // resolution branch.
                        Object cached = ReflectionCache.methodCache.get(1251144787);
                        if (cached == null) {
                            // Resolution runs only on a cache miss: resolveClass maps an int, a
                            // char and an int to a Class, and each ternary of this kind reduces a
                            // platform value to its sign, -1, 0 or 1, before it is added to a
                            // constant.
                            Class roundClass = (Class) ReflectionCache.resolveClass((ViewConfiguration.getKeyRepeatDelay() >> 16)
                                    + 781, (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 50010),
                                    TextUtils.getOffsetBefore("", 0) + 19);
                            // baseIndex is 1, so nameOffset and nameSize are both 0, and
                            // decodeDataB then produces a one-byte name without reading its table.
                            byte nameOffset = (byte) (baseIndex - 1);
                            byte nameSize = nameOffset;
                            Object[] methodName = new Object[1];
                            decodeDataB(nameOffset, nameSize, nameSize, methodName);
                            // getMethod finds only public methods, and the invoke below passes a
                            // null receiver, so the round method must be public and static with
                            // four int parameters.
                            cached = roundClass.getMethod((String) methodName[0], int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(1251144787, cached);
                        }
                        // The result is unboxed from Character; a null return would throw
                        // NullPointerException here, which the catch passes on like any other
                        // failure.
                        newRight = (Character) ((Method) cached).invoke(null, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    // The right half is written back before the left half is mixed, so the second
                    // half-step reads the new right value, not the one the round started with.
                    block[1] = newRight;
                    char left = block[0];
                    // Mirrors the first half-step with the halves swapped and keyCharC in place of
                    // keyCharB; the new right half is mixed with the current sum and passed with
                    // keyCharA.
                    int mixedRight = block[1] + sum ^ (block[1] << 4) + (char) (int) (keyCharC ^ 0xdf766962d202d0beL);
                    int shiftedRight = block[1] >>> 5;
                    char keyA = keyCharA;
                    char newLeft;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) keyA;
                        args[2] = shiftedRight;
                        args[1] = mixedRight;
                        args[0] = (int) left;
                        Object cached = ReflectionCache.methodCache.get(1251144787);
                        if (cached == null) {
                            // These expressions build resolver arguments in another form; they run
                            // only if the shared entry is still absent, which does not happen once
                            // the first half-step has resolved it.
                            int classIndex = 780 - ExpandableListView.getPackedPositionChild(0L);
                            char classKey = (char) (50010 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                            float complexToFloat = TypedValue.complexToFloat(0);
                            Class roundClass = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                    19 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                            byte nameOffset = (byte) (baseIndex - 1);
                            byte nameSize = nameOffset;
                            Object[] methodName = new Object[1];
                            decodeDataB(nameOffset, nameSize, nameSize, methodName);
                            cached = roundClass.getMethod((String) methodName[0], int.class, int.class, int.class, int.class);
                            ReflectionCache.methodCache.put(1251144787, cached);
                        }
                        // As in the first half-step, the Character is unboxed, so a null return
                        // throws NullPointerException.
                        newLeft = (Character) ((Method) cached).invoke(null, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    block[0] = newLeft;
                    // Lowering sum ends the round; the next round mixes both halves with the new
                    // value.
                    sum -= 40503;
                }
                // After sixteen rounds the block is written back at the same two positions it was
                // read from.
                decoded[cursor.index] = block[0];
                decoded[cursor.index + 1] = block[1];
                // The cursor is passed as both arguments of a two-parameter static method cached
                // under -420093251; since nothing else in the loop changes cursor.index, this call
                // alone decides when the loop ends.
                try {
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = cursor;
                    advanceArgs[0] = cursor;
                    Object cached = ReflectionCache.methodCache.get(-420093251);
                    if (cached == null) {
                        int classIndex = 2001 - View.MeasureSpec.getMode(0);
                        float minVolume = AudioTrack.getMinVolume();
                        float minVolumeAgain = AudioTrack.getMinVolume();
                        cached = ((Class) ReflectionCache.resolveClass(classIndex,
                                (char) (45670 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                (minVolumeAgain > 0.0F ? 1 : minVolumeAgain == 0.0F ? 0 : -1) + 16))
                                .getMethod("", Object.class, Object.class);
                        ReflectionCache.methodCache.put(-420093251, cached);
                    }
                    ((Method) cached).invoke(null, advanceArgs);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            // Taking only length chars drops any trailing decoded chars; a length above
            // encoded.length throws an index exception, which rethrow passes on.
            result[0] = new String(decoded, 0, length);
        } catch (Throwable throwable) {
            // Reflective calls throw checked Throwables; rethrow lets them leave a method that
            // declares none.
            throw rethrow(throwable);
        }
    }

    /**
     * Builds a string of sizeKey + 4 bytes: the first is seed + 73, and each next one adds
     * dataTable[index] - 15 to the previous value while index walks forward from 97 - offset. For
     * example, sizeKey 0 gives four bytes and three table reads; with seed 0 the first byte is 73,
     * and a table entry of 20 makes the second 78. The byte cast wraps values above 127, and the
     * hibyte-0 String constructor maps each byte back to a char from 0 to 255.
     */
    private static void decodeDataA(int offset, byte seed, byte sizeKey, Object[] result) {
        int index = 97 - offset;
        byte[] table = dataTable;
        int value = seed + 73;
        // sizeKey must be at least -3; at -4 the array is empty and the first store throws, and
        // below that the size is negative.
        int size = sizeKey + 4;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            index++;
            value = value + last - 15;
            position = 0;
        } else {
            position = 0;
        }
        // The loop stores before it tests, so exactly size bytes are written and size - 1 table
        // entries are read.
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            // Table entries are signed bytes, so each step shifts the value by between -143 and
            // 112.
            byte step = table[index];
            position++;
            index++;
            value = value + step - 15;
        }
    }

    /**
     * Same scheme as decodeDataA with other constants: index starts at offset * 4 + 4, the first
     * byte is 106 - seed * 3, the length is sizeKey * 3 + 1 and each next byte subtracts
     * emptyBytes[index]. With all arguments 0, as at both calls, the length is 1, so the first
     * byte is stored and the method returns before any table read; since emptyBytes has no
     * entries, any larger length would throw on its first read.
     */
    private static void decodeDataB(byte offset, byte sizeKey, short seed, Object[] result) {
        int index = offset * 4 + 4;
        int value = 106 - seed * 3;
        byte[] table = emptyBytes;
        int size = sizeKey * 3 + 1;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            position = 0;
            value = index++ + -last;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            byte step = table[index];
            position++;
            index++;
            // The signed entry is subtracted, so an entry of -3 raises the next byte by 3.
            value += -step;
        }
    }

    /**
     * Third variant: length 16 - sizeKey * 4, first byte seed + 105, and a walk from offset * 15 +
     * 4 in which each next byte adds pieceBytes[index] + 2. sizeKey must be at most 3: 4 makes the
     * array empty and the first store throws, 5 gives a negative size. For instance sizeKey 2
     * yields 8 bytes, and seed -3 makes the first byte 102.
     */
    private static void decodeDataC(byte sizeKey, int seed, short offset, Object[] result) {
        byte[] table = pieceBytes;
        int size = 16 - sizeKey * 4;
        int value = seed + 105;
        // An offset of -1 gives start index -11, which throws on the first table read unless the
        // length is 1.
        int index = offset * 15 + 4;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            value = index + last + 2;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            bytes[position] = (byte) value;
            if (position == last) {
                result[0] = new String(bytes, 0);
                return;
            }
            // position advances before the table read here, unlike decodeDataA, but each byte
            // still depends only on the previous value and one entry.
            position++;
            byte step = table[index];
            index++;
            // An entry of -2 cancels the added 2, so that step repeats the previous byte.
            value = value + step + 2;
        }
    }

    /**
     * super.attachBaseContext runs first so the base context is set before any check; each later
     * check obtains its application context from the context argument instead. Six sections then
     * run in fixed order: a call gated by a bucket value, then five state checks.
     */
    @Override
    public void attachBaseContext(Context context) {
        try {
            super.attachBaseContext(context);
            // Each decodeStringA call takes an encoded array and the number of chars to keep; this
            // first result is a class name loaded with Class.forName.
            char[] encodedClass = {};
            float maxVolume = AudioTrack.getMaxVolume();
            int classLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 17;
            Object[] decodedClass = new Object[1];
            decodeStringA(encodedClass, classLength, decodedClass);
            // zero is boxed once and later passed as an int argument in the third and fourth
            // checks.
            Integer zero = 0;
            // Class.forName initialises the named class; a missing class throws
            // ClassNotFoundException, which the outer catch passes on unchanged.
            Class<?> targetClass = Class.forName((String) decodedClass[0]);
            char[] encodedMethod = {};
            int methodLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 5;
            Object[] decodedMethod = new Object[1];
            decodeStringA(encodedMethod, methodLength, decodedMethod);
            // The decoded method must be static, take no arguments and return an Integer; % 100000
            // keeps its last five digits with the sign of the original, so 12399500 gives 99500
            // and skips the next section, while 12345 or any negative value runs it.
            int bucket = ((Integer) targetClass.getDeclaredMethod((String) decodedMethod[0]).invoke(null)).intValue() % 100000;
            // instanceKey is the cache key for the static method that yields the reporting
            // instance; every section that needs the instance uses this one entry, so whichever
            // runs first resolves it for the rest.
            Integer instanceKey = 1562540076;
            // The gated call runs for buckets below 99000, including every negative remainder, and
            // is skipped for 99000 to 99999.
            if (bucket < 99000 || bucket > 99999) {
                Context appContext;
                // A null context stays null here rather than being dereferenced, and the null test
                // below then skips the section.
                if (context != null) {
                    appContext = context.getApplicationContext();
                } else {
                    appContext = context;
                }
                if (appContext != null) {
                    Object instance;
                    try {
                        Object cached = ReflectionCache.methodCache.get(instanceKey);
                        if (cached == null) {
                            // On a miss the instance method is found on a class from resolveClass
                            // and then called statically with no arguments.
                            cached = ((Class) ReflectionCache.resolveClass((ViewConfiguration.getTouchSlop() >> 8) + 1229,
                                    (char) (54438 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                                    23 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                    .getMethod("IconCompatParcelizer", null);
                            ReflectionCache.methodCache.put(instanceKey, cached);
                        }
                        // A null receiver and a null argument array invoke the static no-argument
                        // method; its result is the receiver of the eight-argument call at the end
                        // of this section.
                        instance = ((Method) cached).invoke(null, null);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    // Five strings are decoded in turn and passed by position, so their places in
                    // args must follow the parameter order given to getMethod below.
                    char[] firstChars = {};
                    int firstLength = 47 - ImageFormat.getBitsPerPixel(0);
                    Object[] firstDecoded = new Object[1];
                    decodeStringA(firstChars, firstLength, firstDecoded);
                    String firstText = (String) firstDecoded[0];
                    char[] secondChars = {};
                    int secondLength = ExpandableListView.getPackedPositionGroup(0L) + 64;
                    Object[] secondDecoded = new Object[1];
                    decodeStringA(secondChars, secondLength, secondDecoded);
                    String secondText = (String) secondDecoded[0];
                    char[] thirdChars = {};
                    int thirdLength = 63 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] thirdDecoded = new Object[1];
                    decodeStringA(thirdChars, thirdLength, thirdDecoded);
                    String thirdText = (String) thirdDecoded[0];
                    char[] fourthChars = {};
                    int fourthLength = 58 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    Object[] fourthDecoded = new Object[1];
                    decodeStringA(fourthChars, fourthLength, fourthDecoded);
                    String fourthText = (String) fourthDecoded[0];
                    char[] fifthChars = {};
                    int fifthLength = ExpandableListView.getPackedPositionChild(0L) + 6;
                    Object[] fifthDecoded = new Object[1];
                    decodeStringA(fifthChars, fifthLength, fifthDecoded);
                    String fifthText = (String) fifthDecoded[0];
                    try {
                        // The arguments are the application context, four decoded strings, the
                        // literal true, the fifth string and the int 365223019, in that order,
                        // matching Context, four Strings, boolean, String, int.
                        Object[] args = new Object[8];
                        args[7] = 365223019;
                        args[6] = fifthText;
                        args[5] = true;
                        args[4] = fourthText;
                        args[3] = thirdText;
                        args[2] = secondText;
                        args[1] = firstText;
                        args[0] = appContext;
                        // This eight-argument method is cached under 1501196189, a key no other
                        // section uses.
                        Object cached = ReflectionCache.methodCache.get(1501196189);
                        if (cached == null) {
                            cached = ((Class) ReflectionCache.resolveClass(KeyEvent.getDeadChar(0, 0) + 1205,
                                    (char) (TextUtils.getTrimmedLength("") + 27409), View.getDefaultSize(0, 0) + 24))
                                    .getMethod("MediaBrowserCompat$CustomActionResultReceiver", Context.class,
                                    String.class, String.class, String.class, String.class, boolean.class, String.class,
                                    int.class);
                            ReflectionCache.methodCache.put(1501196189, cached);
                        }
                        ((Method) cached).invoke(instance, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
            }
            // The first state check runs whenever an application context exists, whatever the
            // bucket was.
            Context appContext;
            if (context != null) {
                appContext = context.getApplicationContext();
            } else {
                appContext = context;
            }
            if (appContext != null) {
                int selfValue;
                try {
                    Object[] selfArgs = {this};
                    // The class and method that turn this service into an int are named by
                    // decodeDataC from p = pieceBytes[5]. The class name uses sizeKey p + 1,
                    // giving 12 - 4p bytes, and seed and offset -p, so its first byte is 105 - p;
                    // the method name passes p + 1 for all three arguments.
                    byte classSizeKey = (byte) (pieceBytes[5] + 1);
                    byte classSeed = (byte) -pieceBytes[5];
                    Object[] className = new Object[1];
                    decodeDataC(classSizeKey, classSeed, classSeed, className);
                    // The value class and its method are resolved by name on every use, with no
                    // cache key, unlike the state and report methods.
                    Class<?> valueClass = Class.forName((String) className[0]);
                    byte methodSizeKey = (byte) (pieceBytes[5] + 1);
                    byte methodSeed = methodSizeKey;
                    Object[] methodName = new Object[1];
                    decodeDataC(methodSizeKey, methodSeed, methodSeed, methodName);
                    // The method is static, takes the service as an Object and must return an
                    // Integer; each state check repeats this lookup wherever it needs the value.
                    selfValue = ((Integer) valueClass.getMethod((String) methodName[0], Object.class).invoke(null, selfArgs)).intValue();
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                // The state method, cached under 341381101 and named by decodeDataA, takes the
                // application context and the value above and returns an Object[]; mask & 0x39 is
                // 79 & 57, which is 9.
                Object[] state;
                try {
                    Object[] args = new Object[2];
                    args[1] = selfValue;
                    args[0] = appContext;
                    Object cached = ReflectionCache.methodCache.get(341381101);
                    if (cached == null) {
                        int classIndex = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 137;
                        char classKey = (char) (KeyEvent.keyCodeFromString("") + 4783);
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        Class stateClass = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 14);
                        Object[] methodName = new Object[1];
                        decodeDataA(dataTable[22], (byte) (mask & 0x39), (byte) (dataTable[11] + 1), methodName);
                        cached = stateClass.getMethod((String) methodName[0], Context.class, int.class);
                        ReflectionCache.methodCache.put(341381101, cached);
                    }
                    // The static call's result must be an Object[], or the cast throws
                    // ClassCastException.
                    state = (Object[]) ((Method) cached).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                // state[1] and state[0] must each be an int[] with at least one element; only
                // their first entries are compared, and equality ends the check without a report.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    // The third constructor argument differs between checks: 8 here, 2 in the
                    // second and third checks, 1 in the fourth and fifth, each paired with its own
                    // marker bit in packed.
                    ShortcutTimer perfShortcut = new ShortcutTimer(actual, expected, 8);
                    // packedValue() >> 32 & 0xffffffffL keeps the upper 32 bits as an unsigned
                    // value, and OR with 0x400000000L sets bit 34; a packedValue of
                    // 0x0000000500000007 gives 0x400000005.
                    long packed = perfShortcut.packedValue() >> 32 & 0xffffffffL | 0x400000000L;
                    Object instance;
                    try {
                        // Same instance lookup as the gated section; if that section already ran,
                        // the cached entry is used and the resolver expressions here are never
                        // evaluated.
                        Object cached = ReflectionCache.methodCache.get(instanceKey);
                        if (cached == null) {
                            cached = ((Class) ReflectionCache.resolveClass(TextUtils.indexOf("", "", 0, 0) + 1229,
                                    (char) (-16722778 - Color.rgb(0, 0, 0)), 22 - TextUtils.indexOf("", '0')))
                                    .getMethod("IconCompatParcelizer", null);
                            ReflectionCache.methodCache.put(instanceKey, cached);
                        }
                        instance = ((Method) cached).invoke(null, null);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    // items is taken from the ShortcutTimer and passed on as the list argument of
                    // the report.
                    List<String> items = perfShortcut.items;
                    try {
                        // The report method, cached under -913338399 and shared by every mismatch
                        // branch, takes the int 503044845, the packed long, the list and a null
                        // String, and is invoked on the instance.
                        Object[] args = new Object[4];
                        args[3] = null;
                        args[2] = items;
                        args[1] = packed;
                        args[0] = 503044845;
                        Object cached = ReflectionCache.methodCache.get(-913338399);
                        if (cached == null) {
                            int classIndex = 1205 - ExpandableListView.getPackedPositionGroup(0L);
                            char classKey = (char) (27409 - TextUtils.getTrimmedLength(""));
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            cached = ((Class) ReflectionCache.resolveClass(classIndex, classKey,
                                    25 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)))
                                    .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                            ReflectionCache.methodCache.put(-913338399, cached);
                        }
                        ((Method) cached).invoke(instance, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
            }
            // The second state check has the same shape as the first, with its own cache key
            // -1087206381 and method name, ShortcutTimer flag 2 and marker bit 33.
            Context secondContext;
            if (context != null) {
                secondContext = context.getApplicationContext();
            } else {
                secondContext = context;
            }
            // As in every state check, a null application context skips the whole check, report
            // included.
            if (secondContext != null) {
                int selfValue;
                try {
                    Object[] selfArgs = {this};
                    byte classSizeKey = (byte) (pieceBytes[5] + 1);
                    byte classSeed = (byte) -pieceBytes[5];
                    Object[] className = new Object[1];
                    decodeDataC(classSizeKey, classSeed, classSeed, className);
                    Class<?> valueClass = Class.forName((String) className[0]);
                    byte methodSizeKey = (byte) (pieceBytes[5] + 1);
                    byte methodSeed = methodSizeKey;
                    Object[] methodName = new Object[1];
                    decodeDataC(methodSizeKey, methodSeed, methodSeed, methodName);
                    selfValue = ((Integer) valueClass.getMethod((String) methodName[0], Object.class).invoke(null, selfArgs)).intValue();
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                Object[] state;
                try {
                    Object[] args = new Object[2];
                    args[1] = selfValue;
                    args[0] = secondContext;
                    Object cached = ReflectionCache.methodCache.get(-1087206381);
                    if (cached == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        Class stateClass = (Class) ReflectionCache.resolveClass(201
                                - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), 19 - KeyEvent.keyCodeFromString(""));
                        Object[] methodName = new Object[1];
                        // With offset 93, decodeDataA starts its walk at index 97 - 93 = 4 of
                        // dataTable.
                        decodeDataA((byte) 93, dataTable[31], dataTable[78], methodName);
                        cached = stateClass.getMethod((String) methodName[0], Context.class, int.class);
                        ReflectionCache.methodCache.put(-1087206381, cached);
                    }
                    state = (Object[]) ((Method) cached).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    ShortcutTimer perfShortcut = new ShortcutTimer(actual, expected, 2);
                    // 0x200000000L is 2 to the 33rd, so this check's packed value carries bit 33
                    // instead of bit 34.
                    long packed = perfShortcut.packedValue() >> 32 & 0xffffffffL | 0x200000000L;
                    Object instance;
                    try {
                        Object cached = ReflectionCache.methodCache.get(instanceKey);
                        if (cached == null) {
                            int classIndex = 1229 - Color.blue(0);
                            char classKey = (char) (54438 - (android.os.Process.myPid() >> 22));
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            cached = ((Class) ReflectionCache.resolveClass(classIndex, classKey,
                                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 22))
                                    .getMethod("IconCompatParcelizer", null);
                            ReflectionCache.methodCache.put(instanceKey, cached);
                        }
                        instance = ((Method) cached).invoke(null, null);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    List<String> items = perfShortcut.items;
                    try {
                        Object[] args = new Object[4];
                        args[3] = null;
                        args[2] = items;
                        args[1] = packed;
                        args[0] = 503044845;
                        Object cached = ReflectionCache.methodCache.get(-913338399);
                        if (cached == null) {
                            cached = ((Class) ReflectionCache.resolveClass(Color.green(0) + 1205,
                                    (char) (27409 - View.combineMeasuredStates(0, 0)),
                                    24 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                    .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                            ReflectionCache.methodCache.put(-913338399, cached);
                        }
                        ((Method) cached).invoke(instance, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
            }
            // The third state check uses labelled blocks: break cacheCheck falls through to the
            // refresh code, break stateReady jumps to the comparison with a reused state, and
            // break secondCheck leaves the whole check when no application context exists for a
            // refresh.
            secondCheck: {
                Object[] state;
                stateReady: {
                    cacheCheck: {
                        long threshold;
                        long current;
                        try {
                            int classIndex = 201 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                            // resolveClass is called on every pass here, since no methodCache key
                            // guards class lookups made for field access.
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            Class cacheClass = (Class) ReflectionCache.resolveClass(classIndex,
                                    (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                    20 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                            Object[] fieldName = new Object[1];
                            decodeDataA(dataTable[3], dataTable[78], dataTable[19], fieldName);
                            // The timestamp field is static and read with getLong(null); -1 marks
                            // that no state has been stored yet and forces a refresh.
                            long stored = cacheClass.getField((String) fieldName[0]).getLong(null);
                            if (stored == -1L) {
                                break cacheCheck;
                            }
                            // The stored state is reused while stored + 1907 is at least the
                            // current reading: with a stored 10000, a reading of 11000 reuses it
                            // and 12000 refreshes.
                            threshold = stored + 1907L;
                            char[] encodedSource = {};
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int sourceClassLength = (convertQuartSecToDecDegrees > 0.0 ? 1
                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1) + 22;
                            Object[] sourceClassName = new Object[1];
                            decodeStringA(encodedSource, sourceClassLength, sourceClassName);
                            Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                            char[] encodedSourceMethod = {};
                            int sourceMethodLength = (ViewConfiguration.getEdgeSlop() >> 16) + 15;
                            Object[] sourceMethodName = new Object[1];
                            decodeStringA(encodedSourceMethod, sourceMethodLength, sourceMethodName);
                            // The current reading comes from a static no-argument method returning
                            // Long, on a class whose name is decoded just above.
                            current = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                        } catch (Exception exception) {
                            // Any Exception while reading the field or the time source is replaced
                            // by a RuntimeException with no message or cause.
                            throw new RuntimeException();
                        }
                        if (threshold >= current) {
                            float length = PointF.length(0.0F, 0.0F);
                            Class cacheClass = (Class) ReflectionCache.resolveClass((length > 0.0F ? 1 : length == 0.0F ? 0 : -1)
                                    + 201, (char) KeyEvent.keyCodeFromString(""),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 19);
                            Object[] stateFieldName = new Object[1];
                            decodeDataA(dataTable[19], dataTable[22], dataTable[13], stateFieldName);
                            // The cached Object[] lives in a static field named by the same
                            // decodeDataA arguments that the refresh uses both for its state
                            // method and for writing this field back; a null stored there would
                            // throw once state[1] is read.
                            state = (Object[]) cacheClass.getField((String) stateFieldName[0]).get(null);
                            break stateReady;
                        }
                    }
                    // Refresh path, reached when no timestamp is stored or it is too old.
                    Context refreshContext;
                    if (context != null) {
                        refreshContext = context.getApplicationContext();
                    } else {
                        refreshContext = context;
                    }
                    // Without an application context there is nothing to refresh with, so the
                    // check ends with no comparison and no report.
                    if (refreshContext == null) {
                        break secondCheck;
                    }
                    int selfValue;
                    try {
                        Object[] selfArgs = {this};
                        byte classSizeKey = (byte) (pieceBytes[5] + 1);
                        byte classSeed = (byte) -pieceBytes[5];
                        Object[] className = new Object[1];
                        decodeDataC(classSizeKey, classSeed, classSeed, className);
                        Class<?> valueClass = Class.forName((String) className[0]);
                        byte methodSizeKey = (byte) (pieceBytes[5] + 1);
                        byte methodSeed = methodSizeKey;
                        Object[] methodName = new Object[1];
                        decodeDataC(methodSizeKey, methodSeed, methodSeed, methodName);
                        selfValue = ((Integer) valueClass.getMethod((String) methodName[0], Object.class).invoke(null, selfArgs)).intValue();
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    Object holder;
                    try {
                        // A holder object is built from the int 503044845 through a cached
                        // declared constructor and passed as the fourth argument of the state
                        // method.
                        Object[] args = {503044845};
                        Object cached = ReflectionCache.methodCache.get(-914482308);
                        if (cached == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            cached = ((Class) ReflectionCache.resolveClass(173
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                    (char) View.getDefaultSize(0, 0), Gravity.getAbsoluteGravity(0, 0) + 27))
                                    .getDeclaredConstructor(int.class);
                            ReflectionCache.methodCache.put(-914482308, cached);
                        }
                        // Constructor.newInstance also wraps constructor exceptions in
                        // InvocationTargetException, so the same unwrapping applies.
                        holder = ((Constructor) cached).newInstance(args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    try {
                        Object[] args = new Object[4];
                        args[3] = holder;
                        args[2] = zero;
                        args[1] = selfValue;
                        args[0] = refreshContext;
                        // The refresh state method, cached under 86389414, is called statically
                        // with the context, the service value, zero and the holder.
                        Object cached = ReflectionCache.methodCache.get(86389414);
                        if (cached == null) {
                            int classIndex = TextUtils.indexOf("", "", 0, 0) + 201;
                            char classKey = (char) Drawable.resolveOpacity(0, 0);
                            float maxVolumeNow = AudioTrack.getMaxVolume();
                            Class stateClass = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                    20 - (maxVolumeNow > 0.0F ? 1 : maxVolumeNow == 0.0F ? 0 : -1));
                            Object[] methodName = new Object[1];
                            decodeDataA(dataTable[19], dataTable[22], dataTable[13], methodName);
                            // The fourth parameter type is itself resolved through resolveClass,
                            // so the cached method's signature depends on that lookup too.
                            cached = stateClass.getMethod((String) methodName[0], Context.class, int.class, int.class,
                                    (Class) ReflectionCache.resolveClass(308 - (ViewConfiguration.getTapTimeout() >> 16),
                                    (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                                    48 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)));
                            ReflectionCache.methodCache.put(86389414, cached);
                        }
                        state = (Object[]) ((Method) cached).invoke(null, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    // The fresh state is stored first and the time of the refresh second; if
                    // reading the time fails, the new state is already in place while the old
                    // timestamp remains.
                    Class cacheClass = (Class) ReflectionCache.resolveClass(201 - TextUtils.getOffsetBefore("", 0),
                            (char) (-1 - TextUtils.lastIndexOf("", '0')), 19 - View.MeasureSpec.makeMeasureSpec(0, 0));
                    Object[] stateFieldName = new Object[1];
                    decodeDataA(dataTable[19], dataTable[22], dataTable[13], stateFieldName);
                    // set(null, state) writes the static field, replacing any earlier cached
                    // state.
                    cacheClass.getField((String) stateFieldName[0]).set(null, state);
                    long current;
                    try {
                        char[] encodedSource = {};
                        int sourceClassLength = 22 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        Object[] sourceClassName = new Object[1];
                        decodeStringA(encodedSource, sourceClassLength, sourceClassName);
                        Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                        char[] encodedSourceMethod = {};
                        int sourceMethodLength = (ViewConfiguration.getPressedStateDuration() >> 16) + 15;
                        Object[] sourceMethodName = new Object[1];
                        decodeStringA(encodedSourceMethod, sourceMethodLength, sourceMethodName);
                        current = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                    } catch (Exception exception) {
                        throw new RuntimeException();
                    }
                    // The reading is boxed to Long because Field.set takes an Object; for a long
                    // field, set unboxes it again.
                    Long stamp = current;
                    Class timeClass = (Class) ReflectionCache.resolveClass(201 - ExpandableListView.getPackedPositionType(0L),
                            (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                            ExpandableListView.getPackedPositionChild(0L) + 20);
                    Object[] timeFieldName = new Object[1];
                    decodeDataA(dataTable[3], dataTable[78], dataTable[19], timeFieldName);
                    timeClass.getField((String) timeFieldName[0]).set(null, stamp);
                }
                // Reached with either the reused or the fresh state; the comparison is the same as
                // in the earlier checks.
                int expected = ((int[]) state[1])[0];
                int actual = ((int[]) state[0])[0];
                if (actual != expected) {
                    ShortcutTimer perfShortcut = new ShortcutTimer(actual, expected, 2);
                    // Unlike the first two checks, a mismatch here registers the ShortcutTimer
                    // with IntCounterHelper before the report is sent.
                    IntCounterHelper.register(perfShortcut);
                    // Marker bit 33 again, the same as the second check.
                    long packed = perfShortcut.packedValue() >> 32 & 0xffffffffL | 0x200000000L;
                    Object instance;
                    try {
                        Object cached = ReflectionCache.methodCache.get(instanceKey);
                        if (cached == null) {
                            cached = ((Class) ReflectionCache.resolveClass(TextUtils.getTrimmedLength("") + 1229,
                                    (char) (ExpandableListView.getPackedPositionType(0L) + 54438),
                                    23 - Color.argb(0, 0, 0, 0))).getMethod("IconCompatParcelizer", null);
                            ReflectionCache.methodCache.put(instanceKey, cached);
                        }
                        instance = ((Method) cached).invoke(null, null);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    List<String> items = perfShortcut.items;
                    try {
                        Object[] args = new Object[4];
                        args[3] = null;
                        args[2] = items;
                        args[1] = packed;
                        args[0] = 503044845;
                        Object cached = ReflectionCache.methodCache.get(-913338399);
                        if (cached == null) {
                            int classIndex = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1205;
                            float length = PointF.length(0.0F, 0.0F);
                            cached = ((Class) ReflectionCache.resolveClass(classIndex,
                                    (char) (27409 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                                    TextUtils.lastIndexOf("", '0') + 25))
                                    .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                            ReflectionCache.methodCache.put(-913338399, cached);
                        }
                        ((Method) cached).invoke(instance, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
            }
            // The fourth state check caches the same way as the third, with a margin of 1996; its
            // refresh needs no application context, so it never skips for lack of one.
            Object[] state;
            stateLoaded: {
                cacheInvalid: {
                    try {
                        // The cache class is resolved again for each read and write; its timestamp
                        // field is a static long, and -1 marks an empty cache.
                        int classIndex = 152 - (ViewConfiguration.getTouchSlop() >> 8);
                        float length = PointF.length(0.0F, 0.0F);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        Class cacheClass = (Class) ReflectionCache.resolveClass(classIndex,
                                (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 2);
                        Object[] fieldName = new Object[1];
                        decodeDataA(dataTable[22], (byte) (mask & 0x39), (byte) (dataTable[11] + 1), fieldName);
                        long stored = cacheClass.getField((String) fieldName[0]).getLong(null);
                        if (stored == -1L) {
                            break cacheInvalid;
                        }
                        char[] encodedSource = {};
                        int sourceClassLength = 21 - TextUtils.lastIndexOf("", '0', 0);
                        Object[] sourceClassName = new Object[1];
                        decodeStringA(encodedSource, sourceClassLength, sourceClassName);
                        Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                        char[] encodedSourceMethod = {};
                        int sourceMethodLength = 14 - TextUtils.indexOf("", '0', 0, 0);
                        Object[] sourceMethodName = new Object[1];
                        decodeStringA(encodedSourceMethod, sourceMethodLength, sourceMethodName);
                        // Reuse holds while stored + 1996 is at least the reading: a stored 10000
                        // keeps the cached state up to a reading of 11996 and refreshes at 11997.
                        if (stored + 1996L < ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue()) {
                            break cacheInvalid;
                        }
                    } catch (Exception exception) {
                        throw new RuntimeException();
                    }
                    // Reuse path: the cached Object[] is read from the state field and the refresh
                    // below is skipped.
                    Class cacheClass = (Class) ReflectionCache.resolveClass(152 - (android.os.Process.myPid() >> 22),
                            (char) KeyEvent.normalizeMetaState(0), 2 - android.os.Process.getGidForName(""));
                    Object[] stateFieldName = new Object[1];
                    decodeDataA(dataTable[19], dataTable[22], dataTable[13], stateFieldName);
                    state = (Object[]) cacheClass.getField((String) stateFieldName[0]).get(null);
                    break stateLoaded;
                }
                // Refresh: the service value is derived exactly as in the other checks.
                int selfValue;
                try {
                    Object[] selfArgs = {this};
                    byte classSizeKey = (byte) (pieceBytes[5] + 1);
                    byte classSeed = (byte) -pieceBytes[5];
                    Object[] className = new Object[1];
                    decodeDataC(classSizeKey, classSeed, classSeed, className);
                    Class<?> valueClass = Class.forName((String) className[0]);
                    byte methodSizeKey = (byte) (pieceBytes[5] + 1);
                    byte methodSeed = methodSizeKey;
                    Object[] methodName = new Object[1];
                    decodeDataC(methodSizeKey, methodSeed, methodSeed, methodName);
                    selfValue = ((Integer) valueClass.getMethod((String) methodName[0], Object.class).invoke(null, selfArgs)).intValue();
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                try {
                    Object[] args = new Object[2];
                    args[1] = zero;
                    args[0] = selfValue;
                    // The state method here, cached under -274020498, takes only two ints, the
                    // service value first and zero second, matching its int, int parameters.
                    Object cached = ReflectionCache.methodCache.get(-274020498);
                    if (cached == null) {
                        int classIndex = 151 - TextUtils.lastIndexOf("", '0', 0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class stateClass = (Class) ReflectionCache.resolveClass(classIndex,
                                (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 3);
                        Object[] methodName = new Object[1];
                        decodeDataA(dataTable[44], dataTable[19], dataTable[25], methodName);
                        cached = stateClass.getMethod((String) methodName[0], int.class, int.class);
                        ReflectionCache.methodCache.put(-274020498, cached);
                    }
                    state = (Object[]) ((Method) cached).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                int classIndex = 152 - Color.alpha(0);
                char classKey = (char) View.MeasureSpec.getSize(0);
                float complexToFloat = TypedValue.complexToFloat(0);
                Class cacheClass = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                        3 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                Object[] stateFieldName = new Object[1];
                decodeDataA(dataTable[19], dataTable[22], dataTable[13], stateFieldName);
                // As in the third check, the state is written before the timestamp, so a failing
                // time read below leaves the new state with the old timestamp.
                cacheClass.getField((String) stateFieldName[0]).set(null, state);
                long current;
                try {
                    char[] encodedSource = {};
                    int sourceClassLength = 22 - View.MeasureSpec.getMode(0);
                    Object[] sourceClassName = new Object[1];
                    decodeStringA(encodedSource, sourceClassLength, sourceClassName);
                    Class<?> sourceClass = Class.forName((String) sourceClassName[0]);
                    char[] encodedSourceMethod = {};
                    int sourceMethodLength = -16777201 - Color.rgb(0, 0, 0);
                    Object[] sourceMethodName = new Object[1];
                    decodeStringA(encodedSourceMethod, sourceMethodLength, sourceMethodName);
                    // A failing time read again becomes a bare RuntimeException, after the new
                    // state has already been stored.
                    current = ((Long) sourceClass.getDeclaredMethod((String) sourceMethodName[0]).invoke(null)).longValue();
                } catch (Exception exception) {
                    throw new RuntimeException();
                }
                Long stamp = current;
                float complexToFloatAgain = TypedValue.complexToFloat(0);
                int timeClassIndex = (complexToFloatAgain > 0.0F ? 1 : complexToFloatAgain == 0.0F ? 0 : -1) + 152;
                char timeClassKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class timeClass = (Class) ReflectionCache.resolveClass(timeClassIndex, timeClassKey,
                        4 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                Object[] timeFieldName = new Object[1];
                decodeDataA(dataTable[22], (byte) (mask & 0x39), (byte) (dataTable[11] + 1), timeFieldName);
                // The timestamp field is named by the same decodeDataA arguments as the one read
                // at the start of this check, so a later pass compares against this refresh.
                timeClass.getField((String) timeFieldName[0]).set(null, stamp);
            }
            // On a mismatch the state must hold at least nine entries: the two int arrays and
            // seven Strings at indexes 2 to 8, each cast to String.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                // The seven strings are copied in index order into a new list and handed to the
                // four-argument ShortcutTimer constructor; a null entry stays null in the list.
                List<String> values = new ArrayList<>();
                values.add((String) state[2]);
                values.add((String) state[3]);
                values.add((String) state[4]);
                values.add((String) state[5]);
                values.add((String) state[6]);
                values.add((String) state[7]);
                values.add((String) state[8]);
                ShortcutTimer perfShortcut = new ShortcutTimer(actual, expected, 1, values);
                // Registered with IntCounterHelper, as in the third check.
                IntCounterHelper.register(perfShortcut);
                // 0x100000000L sets bit 32, the marker also used by the fifth check.
                long packed = perfShortcut.packedValue() >> 32 & 0xffffffffL | 0x100000000L;
                Object instance;
                try {
                    Object cached = ReflectionCache.methodCache.get(instanceKey);
                    if (cached == null) {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        cached = ((Class) ReflectionCache.resolveClass(1228
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                (char) (54439 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 23))
                                .getMethod("IconCompatParcelizer", null);
                        ReflectionCache.methodCache.put(instanceKey, cached);
                    }
                    instance = ((Method) cached).invoke(null, null);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                List<String> items = perfShortcut.items;
                try {
                    Object[] args = new Object[4];
                    args[3] = null;
                    args[2] = items;
                    args[1] = packed;
                    args[0] = 503044845;
                    // This report entry is shared with the earlier mismatch branches, so its
                    // resolution here runs only if none of them has reported yet.
                    Object cached = ReflectionCache.methodCache.get(-913338399);
                    if (cached == null) {
                        int classIndex = -16776011 - Color.rgb(0, 0, 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long elapsedRealtimeAgain = SystemClock.elapsedRealtime();
                        cached = ((Class) ReflectionCache.resolveClass(classIndex,
                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 27408),
                                (elapsedRealtimeAgain < 0L ? -1 : elapsedRealtimeAgain == 0L ? 0 : 1) + 23))
                                .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                        ReflectionCache.methodCache.put(-913338399, cached);
                    }
                    ((Method) cached).invoke(instance, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            // The fifth state check fetches a fresh state on every attach, through a method cached
            // under 1973207175 and named by the same decodeDataA arguments as the third check's
            // timestamp field.
            Context finalContext;
            if (context != null) {
                finalContext = context.getApplicationContext();
            } else {
                finalContext = context;
            }
            if (finalContext != null) {
                int selfValue;
                try {
                    Object[] selfArgs = {this};
                    byte classSizeKey = (byte) (pieceBytes[5] + 1);
                    byte classSeed = (byte) -pieceBytes[5];
                    Object[] className = new Object[1];
                    decodeDataC(classSizeKey, classSeed, classSeed, className);
                    Class<?> valueClass = Class.forName((String) className[0]);
                    byte methodSizeKey = (byte) (pieceBytes[5] + 1);
                    byte methodSeed = methodSizeKey;
                    Object[] methodName = new Object[1];
                    decodeDataC(methodSizeKey, methodSeed, methodSeed, methodName);
                    selfValue = ((Integer) valueClass.getMethod((String) methodName[0], Object.class).invoke(null, selfArgs)).intValue();
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                Object[] finalState;
                try {
                    Object[] args = new Object[2];
                    args[1] = selfValue;
                    args[0] = finalContext;
                    Object cached = ReflectionCache.methodCache.get(1973207175);
                    if (cached == null) {
                        int classIndex = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 152;
                        char classKey = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        Class stateClass = (Class) ReflectionCache.resolveClass(classIndex, classKey,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 3);
                        Object[] methodName = new Object[1];
                        decodeDataA(dataTable[3], dataTable[78], dataTable[19], methodName);
                        cached = stateClass.getMethod((String) methodName[0], Context.class, int.class);
                        ReflectionCache.methodCache.put(1973207175, cached);
                    }
                    finalState = (Object[]) ((Method) cached).invoke(null, args);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                // A mismatch here is reported with flag 1 and bit 32 but, as in the first two
                // checks, without registering the ShortcutTimer.
                int expectedValue = ((int[]) finalState[1])[0];
                int actualValue = ((int[]) finalState[0])[0];
                if (actualValue != expectedValue) {
                    ShortcutTimer perfShortcut = new ShortcutTimer(actualValue, expectedValue, 1);
                    long packed = perfShortcut.packedValue() >> 32 & 0xffffffffL | 0x100000000L;
                    Object instance;
                    try {
                        Object cached = ReflectionCache.methodCache.get(instanceKey);
                        if (cached == null) {
                            cached = ((Class) ReflectionCache.resolveClass(1229 - TextUtils.getOffsetAfter("", 0),
                                    (char) (TextUtils.getCapsMode("", 0, 0) + 54438),
                                    23 - (ViewConfiguration.getWindowTouchSlop() >> 8)))
                                    .getMethod("IconCompatParcelizer", null);
                            ReflectionCache.methodCache.put(instanceKey, cached);
                        }
                        instance = ((Method) cached).invoke(null, null);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                    List<String> items = perfShortcut.items;
                    try {
                        Object[] args = new Object[4];
                        args[3] = null;
                        args[2] = items;
                        args[1] = packed;
                        args[0] = 503044845;
                        Object cached = ReflectionCache.methodCache.get(-913338399);
                        if (cached == null) {
                            int classIndex = 1205 - KeyEvent.getDeadChar(0, 0);
                            char classKey = (char) (27409 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                            float complexToFloat = TypedValue.complexToFloat(0);
                            cached = ((Class) ReflectionCache.resolveClass(classIndex, classKey,
                                    (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 24))
                                    .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                            ReflectionCache.methodCache.put(-913338399, cached);
                        }
                        ((Method) cached).invoke(instance, args);
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw throwable;
                    }
                }
            }
        } catch (Throwable throwable) {
            // Every Throwable, including the bare RuntimeExceptions above, leaves
            // attachBaseContext unchanged, so an error in an early section skips all later ones
            // and propagates to its caller.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at each call site and the cast to T is erased, so the
        // original throwable is thrown as is, checked or not; the declared return type only lets
        // callers write throw rethrow(...) and is never produced.
        throw (T) throwable;
    }

    /**
     * onCreate and the three accessor overrides below only delegate to the superclass.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    /**
     * baseIndex - 1 is 0, the value passed for all three decodeDataB arguments.
     */
    public static final int baseIndex = 1;

    /**
     * Source table of decodeDataB; it has no entries, so only one-byte results can come from it.
     */
    public static final byte[] emptyBytes = {};

    /**
     * mask & 0x39 is 9, used as a decodeDataA seed where the state and timestamp names are
     * decoded.
     */
    public static final int mask = 79;

    public static final int keyOffset = 163;

    /**
     * Round keys for decodeStringA: keyCharA and keyCharD go to the round method directly, while
     * keyCharB and keyCharC are first mixed with a 64-bit constant.
     */
    private static char  keyCharA = '\uE446';
    private static char keyCharB = '\uD052';
    private static char keyCharC = '\u6E01';
    private static char keyCharD = '\u24B4';

    /**
     * Source table of decodeDataA; callers also read single entries from it to use as offsets,
     * seeds and sizes.
     */
    public static final byte[] dataTable = {};

    /**
     * Source table of decodeDataC; entry 5 sets the sizes, seeds and offsets of the names of the
     * class and method that give the service value.
     */
    private static byte[] pieceBytes = {};
}
