/*
 * Holds five card strings (number, expiry date, type, nickname and URI) and moves them through an
 * Android Parcel in one fixed order. Setting the URI first runs a check against a shared state
 * kept in static fields of a class loaded through ReflectionLoader. That state is reused while a
 * stored long says it is still current; otherwise it is rebuilt through a reflectively found
 * factory method and a new long is recorded. When the two int values in the state differ, an
 * IntegrityReport is built, handed to IntegrityReporter and its packed value and details are
 * forwarded to a reflectively obtained target before the URI is stored. The names for these
 * lookups come from the private decode helpers, which turn the static key arrays and the seed set
 * at class load into strings.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import protection.IntegrityReport;
import protection.IntegrityReporter;
import protection.LoopState;
import protection.ReflectionLoader;

/**
 * model class for the card
 */

public class EditableCard implements Parcelable {

    /**
     * Card fields are plain strings; the no-arg constructor sets each to empty, while the Parcel
     * constructor and the setters may leave null in them.
     */
    private String cardNumber;
    private String expiryDate;
    private String cardType;
    private String nickname;
    /**
     * Stored only after setCreditCardUri finishes its check; getPaymentAccountId calls contains on
     * it, so it must be non-null there.
     */
    private String creditCardUri;

    // Key material used to decode the names resolved through reflection
    public static final byte[] emptyKeyBytes = new byte[]{};
    public static final int keyMaskA = 255;
    /**
     * Running key for decodeB; setCreditCardUri also reads its byte at index 6 as all three
     * decodeB selectors for the factory class name.
     */
    public static final byte[] keyBytesB = new byte[]{};
    /**
     * keyOffsetA minus 4 gives 1, the selector passed to decodeB for the factory method name, so
     * that name has 36 - 1*32 = 4 bytes.
     */
    public static final int keyOffsetA = 5;
    /**
     * Running key for decodeA; setCreditCardUri also reads its bytes at indexes 17 and 20 as
     * decodeA selectors.
     */
    public static final byte[] keyBytesA = new byte[]{};
    public static final int keyOffsetB = 55;
    /**
     * Running key for the 23-byte parameter class name built in setCreditCardUri; a null array
     * there selects a different start value and key index.
     */
    private static byte[] keyBytesC = new byte[]{};
    public static final int keyMaskB = 233;
    /**
     * Set by initKeys; decodeChars reads the encoded characters from here, starting at the offset
     * it is given.
     */
    private static char[] keyChars;
    /**
     * Passed with each character to the reflective combining call in decodeChars; set by initKeys.
     */
    private static long keySeed;

    static {
        // Static initializers run in text order, so the key arrays above are assigned before
        // initKeys runs, and keyChars and keySeed are set before any decodeChars call.
        initKeys();
    }

    /**
     * Starts every field as an empty string rather than null, so getPaymentAccountId works on a
     * fresh card.
     */
    public EditableCard() {
        this.cardNumber = "";
        this.expiryDate = "";
        this.cardType = "";
        this.nickname = "";
        this.creditCardUri = "";
    }

    /**
     * Reads the five strings in the order writeToParcel writes them; changing one order without
     * the other would shift values between fields.
     */
    protected EditableCard(Parcel in) {
        this.cardNumber = in.readString();
        this.expiryDate = in.readString();
        this.cardType = in.readString();
        this.nickname = in.readString();
        this.creditCardUri = in.readString();
    }

    /**
     * Copies the other card's field references directly, so the URI is taken without the check
     * that setCreditCardUri runs; Strings are immutable, so sharing them links nothing.
     */
    public EditableCard(EditableCard card) {
        this.cardNumber = card.cardNumber;
        this.expiryDate = card.expiryDate;
        this.cardType = card.cardType;
        this.nickname = card.nickname;
        this.creditCardUri = card.creditCardUri;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreditCardUri() {
        return creditCardUri;
    }

    // Loads or refreshes the reflective check state and reports a mismatch before storing the value
    public void setCreditCardUri(String creditCardUri) {
        // Every throwable, checked or not, ends in the outer catch and leaves through rethrow
        // unchanged, so callers see the original exception although none is declared.
        try {
            Object[] checkState;
            // Both labelled blocks end with checkState set: breaking out of refreshState falls
            // into the rebuild path below it, while the reuse path breaks stateLoaded and jumps
            // straight to the comparison.
            stateLoaded: {
                refreshState: {
                    try {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // Loads the class that holds the shared static state through
                        // ReflectionLoader; the sign of a platform value, -1, 0 or 1, is folded
                        // into the id argument.
                        Class stateClass = (Class) ReflectionLoader.loadClass((scrollFriction > 0.0F ? 1
                                : scrollFriction == 0.0F ? 0 : -1) + 136,
                                (char) (MotionEvent.axisFromString("") + 4784),
                                15 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                        byte start = (byte) (keyBytesA[17] - 1);
                        byte length = keyBytesA[17];
                        Object[] timeFieldName = new Object[1];
                        // decodeA gets start, length and its negation as value selector, length
                        // selector and offset, and yields the name of the static long field read
                        // next.
                        decodeA(start, length, (byte) -length, timeFieldName);
                        long lastCheckTime = stateClass.getField((String) timeFieldName[0]).getLong(null);
                        // A stored -1 means no state has been recorded yet, so the state must be
                        // built.
                        if (lastCheckTime == -1L) {
                            break refreshState;
                        }
                        char clockKey = (char) TextUtils.getTrimmedLength("");
                        int clockNameLength = 22 - (ViewConfiguration.getEdgeSlop() >> 16);
                        int clockNameOffset = ViewConfiguration.getTouchSlop() >> 8;
                        Object[] clockClassName = new Object[1];
                        decodeChars(clockKey, clockNameLength, clockNameOffset, clockClassName);
                        Class<?> clockClass = Class.forName((String) clockClassName[0]);
                        char timeKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 62908);
                        int timeNameLength = 15 - Color.argb(0, 0, 0, 0);
                        int timeNameOffset = 21 - TextUtils.lastIndexOf("", '0', 0, 0);
                        Object[] timeMethodName = new Object[1];
                        decodeChars(timeKey, timeNameLength, timeNameOffset, timeMethodName);
                        // The state is also rebuilt once the long returned by the decoded static
                        // method exceeds the stored value plus 1916; for example a stored 10000
                        // and a returned 11917 rebuild, while 11916 keeps the existing state.
                        if (lastCheckTime + 1916L < ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0])
                                .invoke(null)).longValue()) {
                            break refreshState;
                        }
                    } catch (Exception e) {
                        // Any failure in these lookups or calls becomes a new RuntimeException
                        // with no cause, so the original error is not passed on.
                        throw new RuntimeException();
                    }
                    int stateClassId = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 137;
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class stateClass = (Class) ReflectionLoader.loadClass(stateClassId,
                            (char) (4784 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                            16 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                    byte[] nameKey = keyBytesA;
                    byte start = nameKey[17];
                    byte end = nameKey[20];
                    Object[] stateFieldName = new Object[1];
                    decodeA(start, (byte) (start - 1), end, stateFieldName);
                    // Reuse path: reads the shared Object[] state from a second static field whose
                    // name decodeA builds from key bytes 17 and 20.
                    checkState = (Object[]) stateClass.getField((String) stateFieldName[0]).get(null);
                    break stateLoaded;
                }
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                char providerKey = (char) (59555
                        - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                int providerNameLength = ExpandableListView.getPackedPositionChild(0L) + 27;
                int providerNameOffset = TextUtils.lastIndexOf("", '0', 0, 0) + 38;
                Object[] providerClassName = new Object[1];
                decodeChars(providerKey, providerNameLength, providerNameOffset, providerClassName);
                Class<?> providerClass = Class.forName((String) providerClassName[0]);
                char getterKey = (char) (39680 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                int getterNameLength = View.resolveSizeAndState(0, 0, 0) + 18;
                int getterNameOffset = 62 - TextUtils.indexOf("", '0', 0);
                Object[] getterName = new Object[1];
                decodeChars(getterKey, getterNameLength, getterNameOffset, getterName);
                // Rebuild path: calls the decoded static no-argument method on the decoded class
                // and casts its result to Context; a non-null result is replaced by its
                // application context.
                Context context = (Context) providerClass.getMethod((String) getterName[0]).invoke(null, (Object[]) null);
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // Without a Context no state can be built, so the URI is stored and the method
                // returns, skipping the state update, the stored long and the comparison.
                if (context == null) {
                    this.creditCardUri = creditCardUri;
                    return;
                }
                // A null URI counts as length 0; the length becomes the second factory argument,
                // so a 20-character URI passes 20.
                int uriLength = creditCardUri != null ? creditCardUri.length() : 0;
                stateCreated: {
                    try {
                        // Arguments are the Context, the URI length and 0, matching the three
                        // parameter types built below: the decoded class, int and int.
                        Object[] createArgs = new Object[3];
                        createArgs[2] = 0;
                        createArgs[1] = uriLength;
                        createArgs[0] = context;
                        byte factoryLength = keyBytesB[6];
                        byte factoryValue = factoryLength;
                        Object[] factoryClassName = new Object[1];
                        // All three selectors are the same key byte; decodeB turns them into the
                        // factory class name.
                        decodeB(factoryLength, factoryValue, factoryValue, factoryClassName);
                        Class<?> factoryClass = Class.forName((String) factoryClassName[0]);
                        byte createLength = (byte) (keyOffsetA - 4);
                        byte createValue = createLength;
                        Object[] createMethodName = new Object[1];
                        // With all selectors 1, decodeB builds a 4-byte method name and starts its
                        // key reads at index 7 - 3 = 4.
                        decodeB(createLength, createValue, createValue, createMethodName);
                        String createName = (String) createMethodName[0];
                        Class[] parameterTypes = new Class[3];
                        byte[] keyBytes = EditableCard.keyBytesC;
                        byte[] contextClassName = new byte[23];
                        int value;
                        int keyIndex;
                        int position;
                        // The first parameter class name is built byte by byte into a 23-byte
                        // array; with a key array it starts from the literal 97 and key index 4,
                        // without one from 97 - 4 - 8 = 85 and index 5.
                        if (keyBytes == null) {
                            value = 97 - 4 - 8;
                            keyIndex = 4 + 1;
                            position = 0;
                        } else {
                            value = 97;
                            keyIndex = 4;
                            position = 0;
                        }
                        while (true) {
                            int next = position + 1;
                            contextClassName[position] = (byte) value;
                            // The 23rd byte ends the loop before any further key read, so the
                            // keyed case reads key bytes at indexes 4 through 25 only.
                            if (next == 23) {
                                // new String(bytes, 0) maps each byte to the char with the same
                                // unsigned value, with no charset decoding.
                                parameterTypes[0] = Class.forName(new String(contextClassName, 0));
                                parameterTypes[1] = int.class;
                                parameterTypes[2] = int.class;
                                // Invokes the static factory with the Context, length and 0; its
                                // Object[] result becomes the new shared state.
                                checkState = (Object[]) factoryClass.getMethod(createName, parameterTypes)
                                        .invoke(null, createArgs);
                                break stateCreated;
                            }
                            // Each next byte is the previous value minus the current key byte
                            // minus 8, so a key byte of 2 after 97 gives 87; only the low 8 bits
                            // are kept when stored.
                            value = value - keyBytes[keyIndex] - 8;
                            keyIndex++;
                            position = next;
                        }
                    } catch (Throwable e) {
                        // Method.invoke wraps the callee's exception in InvocationTargetException;
                        // rethrowing the cause passes the callee's own exception on, and a
                        // throwable without a cause is rethrown as is.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                int stateClassId = Drawable.resolveOpacity(0, 0) + 137;
                char stateClassKey = (char) (4783 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                Class stateClass = (Class) ReflectionLoader.loadClass(stateClassId, stateClassKey,
                        16 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                byte[] nameKey = keyBytesA;
                byte start = nameKey[17];
                byte end = nameKey[20];
                Object[] stateFieldName = new Object[1];
                decodeA(start, (byte) (start - 1), end, stateFieldName);
                // Writes the new state into the same static field the reuse path reads, so later
                // calls can skip the rebuild while the stored long stays current.
                stateClass.getField((String) stateFieldName[0]).set(null, checkState);
                long currentTime;
                try {
                    char clockKey = (char) TextUtils.indexOf("", "");
                    int clockNameLength = View.getDefaultSize(0, 0) + 22;
                    int clockNameOffset = View.getDefaultSize(0, 0);
                    Object[] clockClassName = new Object[1];
                    decodeChars(clockKey, clockNameLength, clockNameOffset, clockClassName);
                    Class<?> clockClass = Class.forName((String) clockClassName[0]);
                    char timeKey = (char) (TextUtils.lastIndexOf("", '0', 0) + 62909);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    int timeNameLength = 15 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                    int timeNameOffset = 22 - (ViewConfiguration.getEdgeSlop() >> 16);
                    Object[] timeMethodName = new Object[1];
                    decodeChars(timeKey, timeNameLength, timeNameOffset, timeMethodName);
                    // Takes a fresh value from the same decoded static method used in the rebuild
                    // test above.
                    currentTime = ((Long) clockClass.getDeclaredMethod((String) timeMethodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long checkTime = currentTime;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class timeClass = (Class) ReflectionLoader.loadClass((currentThreadTimeMillis < -1L ? -1
                        : currentThreadTimeMillis == -1L ? 0 : 1) + 136,
                        (char) (4783 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)),
                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 15);
                byte[] timeKeyBytes = keyBytesA;
                byte timeStart = (byte) (timeKeyBytes[17] - 1);
                byte timeLength = timeKeyBytes[17];
                Object[] timeFieldName = new Object[1];
                decodeA(timeStart, timeLength, (byte) -timeLength, timeFieldName);
                // Records that value as the long tested against -1 and the 1916 margin; Field.set
                // unboxes the Long, since getLong above only reads primitive fields.
                timeClass.getField((String) timeFieldName[0]).set(null, checkTime);
            }
            // Both paths meet here: element 0 of the int array at state index 1 is the reference,
            // element 0 of the array at index 0 the current value; equal values skip the report.
            int reference = ((int[]) checkState[1])[0];
            int current = ((int[]) checkState[0])[0];
            if (current != reference) {
                List details = new ArrayList<>();
                Object firstDetail;
                try {
                    Object[] args = {checkState};
                    // Each reflective Method is cached in ReflectionLoader.methodCache under a
                    // fixed int key, so the class load and lookup run only when the cache has no
                    // entry for that key.
                    Object method = ReflectionLoader.methodCache.get(1891686864);
                    if (method == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        int classId = 1157 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1);
                        char classKey = (char) View.combineMeasuredStates(0, 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionLoader.loadClass(classId, classKey,
                                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 22))
                                .getMethod("write", Object[].class);
                        ReflectionLoader.methodCache.put(1891686864, method);
                    }
                    // args wraps checkState, so invoke passes the state itself as the single
                    // Object[] parameter of this static method; the result is the first report
                    // detail.
                    firstDetail = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(firstDetail);
                Object secondDetail;
                try {
                    Object[] args = {checkState};
                    Object method = ReflectionLoader.methodCache.get(-1976968658);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        method = ((Class) ReflectionLoader.loadClass((elapsedRealtime < 0L ? -1
                                : elapsedRealtime == 0L ? 0 : 1) + 1155,
                                (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                23 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getMethod("RemoteActionCompatParcelizer", Object[].class);
                        ReflectionLoader.methodCache.put(-1976968658, method);
                    }
                    // The second detail comes the same way from another static Object[] method;
                    // the list keeps both in call order.
                    secondDetail = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(secondDetail);
                // The report gets the current and reference values, the constant 8 and both
                // details; IntegrityReporter.process handles it before its packed value is read.
                IntegrityReport report = new IntegrityReport(current, reference, 8, details);
                IntegrityReporter.process(report);
                // Shift binds before & and |: the high 32 bits move down, the mask removes sign
                // extension, then bit 34 is set; 0x0000000A00000003 gives 0x40000000A and -1 gives
                // 0x4FFFFFFFF.
                long packedValue = report.getPackedValue() >> 32 & 0xffffffffL | 0x400000000L;
                Object reportTarget;
                try {
                    Object method = ReflectionLoader.methodCache.get(1562540076);
                    if (method == null) {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int classId = 1229 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        char classKey = (char) (54438 - TextUtils.getTrimmedLength(""));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionLoader.loadClass(classId, classKey,
                                24 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)))
                                .getMethod("IconCompatParcelizer", null);
                        ReflectionLoader.methodCache.put(1562540076, method);
                    }
                    // A static no-argument call whose result is the receiver of the forwarding
                    // call below.
                    reportTarget = ((Method) method).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                List<String> reportDetails = report.details;
                try {
                    // Forwards the fixed int 150977558, the packed value, the report's details and
                    // a null string to the target's four-parameter method.
                    Object[] args = new Object[4];
                    args[3] = null;
                    args[2] = reportDetails;
                    args[1] = packedValue;
                    args[0] = 150977558;
                    Object method = ReflectionLoader.methodCache.get(-913338399);
                    if (method == null) {
                        method = ((Class) ReflectionLoader.loadClass(1205 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 27409),
                                android.os.Process.getGidForName("") + 25))
                                .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                        ReflectionLoader.methodCache.put(-913338399, method);
                    }
                    ((Method) method).invoke(reportTarget, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Reached whether or not a report was sent; any exception thrown above leaves the
            // previous URI in place.
            this.creditCardUri = creditCardUri;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decodes length characters of keyChars from offset into a string in buffer[0]: each encoded
     * char becomes a long through one reflective call, is combined with its position, keySeed and
     * key by a second one, and is finally narrowed to a char.
     */
    private static void decodeChars(char key, int length, int offset, Object[] buffer) {
        try {
            LoopState msg = new LoopState();
            long[] longchars = new long[length];
            msg.index = 0;
            // Nothing in this loop changes msg.index except the reflective call at its end, which
            // gets msg as both arguments, so the loop advances and ends only through that call.
            while (msg.index < length) {
                int count = msg.index;
                char encoded = keyChars[offset + msg.index];
                long charValue;
                try {
                    Object[] args = {(int) encoded};
                    Object method = ReflectionLoader.methodCache.get(-1558845014);
                    if (method == null) {
                        Class helperClass = (Class) ReflectionLoader.loadClass(TextUtils.indexOf("", '0', 0, 0) + 918,
                                (char) (51113 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                                (ViewConfiguration.getTouchSlop() >> 8) + 3);
                        byte start = (byte) 0;
                        byte nameValue = (byte) (start + 1);
                        Object[] methodName = new Object[1];
                        // Length selector 0 gives decodeJ a 1 - 0*3 = 1 byte name, so no byte of
                        // emptyKeyBytes is read.
                        decodeJ(start, nameValue, (byte) -nameValue, methodName);
                        method = helperClass.getMethod((String) methodName[0], int.class);
                        ReflectionLoader.methodCache.put(-1558845014, method);
                    }
                    // Turns the encoded char, widened to int, into the Long used as the first
                    // argument of the combining call.
                    charValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long position = msg.index;
                long seed = EditableCard.keySeed;
                long decoded;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = seed;
                    args[1] = position;
                    args[0] = charValue;
                    Object method = ReflectionLoader.methodCache.get(19391951);
                    if (method == null) {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int classId = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 567;
                        char classKey = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                        float minVolume = AudioTrack.getMinVolume();
                        Class helperClass = (Class) ReflectionLoader.loadClass(classId, classKey,
                                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17);
                        byte start = (byte) 0;
                        byte nameValue = start;
                        Object[] methodName = new Object[1];
                        // Again a one-byte name; its key offset of -1 would only matter for reads
                        // a one-byte name never makes.
                        decodeJ(start, nameValue, (byte) (nameValue - 1), methodName);
                        method = helperClass.getMethod((String) methodName[0], long.class, long.class, long.class, int.class);
                        ReflectionLoader.methodCache.put(19391951, method);
                    }
                    // Combines the char value, position, keySeed and key into the decoded long
                    // stored for this position.
                    decoded = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                longchars[count] = decoded;
                try {
                    Object[] args = new Object[2];
                    args[1] = msg;
                    args[0] = msg;
                    Object method = ReflectionLoader.methodCache.get(-481705155);
                    if (method == null) {
                        method = ((Class) ReflectionLoader.loadClass(1047 - TextUtils.indexOf("", "", 0, 0),
                                (char) TextUtils.getOffsetAfter("", 0), 15 - KeyEvent.keyCodeFromString("")))
                                .getMethod("", Object.class, Object.class);
                        ReflectionLoader.methodCache.put(-481705155, method);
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
            char[] cArray = new char[length];
            msg.index = 0;
            while (msg.index < length) {
                // The cast keeps only the low 16 bits of each decoded long, so 0x12345 becomes
                // char 0x2345.
                cArray[msg.index] = (char) (int) longchars[msg.index];
                try {
                    Object[] args = new Object[2];
                    args[1] = msg;
                    args[0] = msg;
                    // Both loops share cache key -481705155, so this loop normally reuses the
                    // Method the first loop stored, and its own lookup runs only when the entry is
                    // missing.
                    Object method = ReflectionLoader.methodCache.get(-481705155);
                    if (method == null) {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int classId = 1048 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1);
                        char classKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                        long globalActionKeyTimeoutAgain = ViewConfiguration.getGlobalActionKeyTimeout();
                        method = ((Class) ReflectionLoader.loadClass(classId, classKey,
                                16 - (globalActionKeyTimeoutAgain < 0L ? -1 : globalActionKeyTimeoutAgain == 0L ? 0 : 1)))
                                .getMethod("", Object.class, Object.class);
                        ReflectionLoader.methodCache.put(-481705155, method);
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
            // A length of 0 skips both loops and stores an empty string without any reflective
            // call.
            buffer[0] = new String(cArray);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a string by running difference over keyBytesA: length 28 - 24*lengthSelector, first
     * byte 114 - 32*valueSelector, and each later byte is the previous value minus key[offset + 5
     * + i].
     */
    private static void decodeA(int valueSelector, byte lengthSelector, int offset, Object[] out) {
        // lengthSelector 0 gives 28 bytes and 1 gives 4; with 4 bytes the key is read at offset+5,
        // offset+6 and offset+7.
        int length = 28 - lengthSelector * 24;
        int value = 114 - valueSelector * 32;
        int index = offset + 4;
        byte[] key = keyBytesA;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        // Without a key array the first value is derived from the index instead of the selector
        // alone.
        if (key == null) {
            value = -value + index;
            position = -1;
        }
        while (true) {
            position++;
            // Only the low 8 bits of the running value are stored, so it may pass 255 or drop
            // below 0 between steps.
            result[position] = (byte) value;
            index++;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            value = -key[index] + value;
        }
    }

    /**
     * Running sum over keyBytesB: length 36 - 32*lengthSelector, first byte 99 + 15*valueSelector,
     * key read from index 7 - 3*offsetSelector upward, each step adding the key byte plus 3; all
     * selectors 1 give 4 bytes from key indexes 4, 5 and 6.
     */
    private static void decodeB(byte lengthSelector, byte valueSelector, short offsetSelector, Object[] out) {
        byte[] key = keyBytesB;
        int index = 7 - offsetSelector * 3;
        int value = valueSelector * 15 + 99;
        int length = 36 - lengthSelector * 32;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (key == null) {
            position = -1;
            value = index++ + last + 3;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                out[0] = new String(result, 0);
                return;
            }
            byte step = key[index];
            index++;
            value = value + step + 3;
        }
    }

    /**
     * Running sum over emptyKeyBytes with length 1 - 3*lengthSelector; selector 0 yields one byte
     * and returns before any key read, while -1 would give 4 bytes read from key[offset + 5] on.
     */
    private static void decodeJ(short lengthSelector, int valueSelector, short offset, Object[] out) {
        int index = offset + 4;
        int value = 100 - valueSelector * 3;
        int length = 1 - lengthSelector * 3;
        byte[] key = emptyKeyBytes;
        byte[] result = new byte[length];
        int position;
        if (key == null) {
            position = 0;
            value = length + value;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            byte step = key[index];
            position = next;
            value += step;
        }
    }

    /**
     * Called once from the static block; sets the encoded characters and the seed that decodeChars
     * depends on.
     */
    static void initKeys() {
        keyChars = new char[]{};
        keySeed = -1494084883035625738L;
    }


    /**
     * Rebuilds cards through the Parcel constructor; Android finds this field by its name CREATOR.
     */
    public static final Creator<EditableCard> CREATOR = new Creator<EditableCard>() {
        @Override
        public EditableCard createFromParcel(Parcel in) {
            return new EditableCard(in);
        }

        @Override
        public EditableCard[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new EditableCard[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the card writes no file descriptors into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields, and the reading constructor assigns them directly, so a URI sent
        // through a Parcel never passes the check in setCreditCardUri.
        dest.writeString(this.cardNumber);
        dest.writeString(this.expiryDate);
        dest.writeString(this.cardType);
        dest.writeString(this.nickname);
        dest.writeString(this.creditCardUri);
    }

    /**
     * Derives the id from the stored URI on every call; nothing is cached.
     */
    public String getPaymentAccountId() {
        return getPaymentAccountIdFromCreditCardUri(this.creditCardUri);
    }

    private String getPaymentAccountIdFromCreditCardUri(String creditCardUri) {
        // With a '#' the id is the second piece of the split, so "card#123" gives "123" and
        // "a#b#c" gives "b"; without one the whole URI is returned.
        if (creditCardUri.contains("#")) {
            return creditCardUri.split("#")[1];
        } else {
            return creditCardUri;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so checked
        // throwables pass undeclared; the RuntimeException return type only lets callers write
        // throw rethrow(...), and nothing is ever returned.
        throw (T) thrown;
    }

}
