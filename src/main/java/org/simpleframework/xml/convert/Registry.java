/*
 * Resolves a Converter for a class: lookup first runs a state check, then returns the converter
 * cached for that class or has the RegistryBinder create one and caches it. Converters enter in
 * two ways: bind(Class, Converter) puts them straight into the cache, and bind(Class, Class)
 * registers a converter class with the binder for later creation. The state check keeps an
 * Object[] and a timestamp in static fields of reflectively loaded classes, rebuilds the array
 * when the timestamp is unset or stale, and posts a ReportEvent when two int values in the array
 * differ. Private static helpers build, from seeds and byte tables, the class, field and method
 * names that the reflection uses.
 */
package org.simpleframework.xml.convert;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import runtime.EventQueue;
import runtime.CharDecoder;
import runtime.ReportEvent;
import runtime.DynamicClasses;

import org.simpleframework.xml.util.Cache;
import org.simpleframework.xml.util.ConcurrentCache;

public class Registry
{
    public static final byte[] $$a = {};
    public static final int $$b;
    private static byte[] IconCompatParcelizer;
    public static final int write;
    private static long read;
    /**
     * Holds converters that were bound directly or created by the binder, keyed by class; lookup
     * reads it before consulting the binder.
     */
    private final Cache<Converter> cache = new ConcurrentCache<Converter>();
    /**
     * Keeps class-to-converter-class bindings from bind(Class, Class); only create asks it, and
     * only on a cache miss.
     */
    private final RegistryBinder binder = new RegistryBinder();

    static {
        // Bytes derived from this value feed the name builders: $$b & 0x3a is 26, $$b >>> 2 is 55,
        // and $$b & 0x29 is 9.
        $$b = 223;
        IconCompatParcelizer = new byte[]{};
        write = 22;
        // Seed passed as the third argument of the per-character call in IconCompatParcelizer;
        // XORed with a constant, it is also handed to CharDecoder.prepare.
        read = 779550431275843490L;
    }

    /**
     * The state check runs on every call, before the cache is read, so a lookup may do reflection
     * and post an event even when the converter is already cached. Any throwable, checked or not,
     * leaves through rethrow$ unchanged.
     */
    public Converter lookup(final Class cls) throws Exception
    {
        try {
            Object[] state;
            // The labeled blocks pick the path: break refresh jumps to the rebuild code after the
            // refresh block, while break resolved skips the rebuild once state has been read from
            // the stored field.
            resolved: {
                refresh: {
                    // Reuse the stored state unless its timestamp is unset or too old
                    try {
                        Class holder = (Class) DynamicClasses.loadClass(119 - View.getDefaultSize(0, 0),
                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6), Color.green(0) + 15);
                        byte first = (byte) -$$a[8];
                        byte second = (byte) (first + 1);
                        Object[] fieldName = new Object[1];
                        $$c(first, second, (byte) (second + 4), fieldName);
                        // The stamp is read as a static long; -1 marks it as unset and forces a
                        // rebuild.
                        long stamp = holder.getField((String) fieldName[0]).getLong(null);
                        if (stamp == -1L) {
                            break refresh;
                        }
                        char[] encodedClass = {};
                        int classKey = ViewConfiguration.getEdgeSlop() >> 16;
                        Object[] className = new Object[1];
                        IconCompatParcelizer(encodedClass, classKey, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        char[] encodedMethod = {};
                        long uptimeMillis = SystemClock.uptimeMillis();
                        int methodKey = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                        Object[] methodName = new Object[1];
                        IconCompatParcelizer(encodedMethod, methodKey, methodName);
                        // State counts as stale when the stamp plus 1921 is below the value the
                        // reflected clock method returns now. For example, stamp 10000 and clock
                        // 11922 give 11921 < 11922, so it rebuilds; a clock of 11921 keeps the
                        // stored state.
                        if (stamp + 1921L < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    Class holder = (Class) DynamicClasses.loadClass((packedPositionForGroup < 0L ? -1
                            : packedPositionForGroup == 0L ? 0 : 1) + 119,
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            15 - TextUtils.indexOf("", "", 0));
                    byte first = (byte) ($$b & 0x3a);
                    byte second = (byte) $$a[12];
                    Object[] fieldName = new Object[1];
                    $$c(first, second, (byte) second, fieldName);
                    // Stored state is read from the same field that the rebuild writes, since both
                    // derive its name from 26 and $$a[12].
                    state = (Object[]) holder.getField((String) fieldName[0]).get(null);
                    break resolved;
                }
                // Rebuild: a static method found by name is invoked with this registry as its only
                // argument, and the int token it returns is then turned into the state array.
                int token;
                try {
                    Object[] arguments = {this};
                    byte first = (byte) -IconCompatParcelizer[5];
                    byte second = (byte) (first - 1);
                    Object[] className = new Object[1];
                    write(first, second, (byte) second, className);
                    Class<?> target = Class.forName((String) className[0]);
                    byte third = (byte) (IconCompatParcelizer[5] + 1);
                    byte fourth = (byte) -IconCompatParcelizer[5];
                    Object[] methodName = new Object[1];
                    write(third, (byte) third, fourth, methodName);
                    token = (Integer) target.getMethod((String) methodName[0], Object.class).invoke(null, arguments);
                } catch (Throwable e) {
                    // Reflection wraps a callee's exception; unwrapping the cause lets the invoked
                    // method's own exception propagate instead of the wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] arguments = {token};
                    // DynamicClasses.methodCache maps an int key to a resolved Method, so the
                    // class load and name building happen only on the first call for each key.
                    Object method = DynamicClasses.methodCache.get(-2124719340);
                    if (method == null) {
                        int classId = ExpandableListView.getPackedPositionType(0L) + 119;
                        char classKey = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        Class target = (Class) DynamicClasses.loadClass(classId, classKey,
                                16 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                        byte first = (byte) ($$b >>> 2);
                        byte second = (byte) ($$b & 0x29);
                        byte third = (byte) ($$a[8] - 1);
                        Object[] methodName = new Object[1];
                        $$c(first, second, third, methodName);
                        method = target.getMethod((String) methodName[0], int.class);
                        DynamicClasses.methodCache.put(-2124719340, method);
                    }
                    state = (Object[]) ((Method) method).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class holder = (Class) DynamicClasses.loadClass(118
                        - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), Color.rgb(0, 0, 0) + 16777231);
                byte first = (byte) ($$b & 0x3a);
                byte second = (byte) $$a[12];
                Object[] fieldName = new Object[1];
                $$c(first, second, (byte) second, fieldName);
                // Writing the rebuilt array back lets later lookups inside the time window reuse
                // it instead of rebuilding.
                holder.getField((String) fieldName[0]).set(null, state);
                long now;
                try {
                    char[] encodedClass = {};
                    float complexToFloat = TypedValue.complexToFloat(0);
                    int classKey = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
                    Object[] className = new Object[1];
                    IconCompatParcelizer(encodedClass, classKey, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    char[] encodedMethod = {};
                    int methodKey = (byte) KeyEvent.getModifierMetaStateMask() + 1;
                    Object[] methodName = new Object[1];
                    IconCompatParcelizer(encodedMethod, methodKey, methodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // The new stamp goes into the same field checked at the start of the refresh
                // block, because both derive its name from the same seeds. This restarts the
                // 1921-unit window.
                Long stamp = now;
                Class stampHolder = (Class) DynamicClasses.loadClass(Color.green(0) + 119,
                        (char) TextUtils.indexOf("", "", 0), 15 - (ViewConfiguration.getLongPressTimeout() >> 16));
                byte third = (byte) -$$a[8];
                byte fourth = (byte) (third + 1);
                Object[] stampName = new Object[1];
                $$c(third, fourth, (byte) (fourth + 4), stampName);
                stampHolder.getField((String) stampName[0]).set(null, stamp);
            }
            // Expected layout: state[0] and state[1] are int arrays whose first elements are
            // compared, and state[2] is the String placed in the event's message list.
            int expected = ((int[]) state[1])[0];
            int actual = ((int[]) state[0])[0];
            if (actual != expected) {
                List<String> messages = new ArrayList<>();
                messages.add((String) state[2]);
                ReportEvent event = new ReportEvent(actual, expected, 16, messages);
                EventQueue.post(event);
                // Takes the upper 32 bits of the event code as an unsigned value and sets bits 33
                // and 34. For example, an event code of 0x0000000500000000 yields 0x600000005.
                long code = event.getCode() >> 32 & 0xffffffffL | 0x600000000L;
                Object receiver;
                try {
                    Object method = DynamicClasses.methodCache.get(1562540076);
                    if (method == null) {
                        int classId = 1229 - View.combineMeasuredStates(0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        method = ((Class) DynamicClasses.loadClass(classId,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 54437),
                                23 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                .getMethod("IconCompatParcelizer", null);
                        DynamicClasses.methodCache.put(1562540076, method);
                    }
                    // The receiver comes from a no-argument static method and is then used as the
                    // target of the four-argument call below.
                    receiver = ((Method) method).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                List<String> eventMessages = event.messages;
                try {
                    Object[] arguments = new Object[4];
                    arguments[3] = null;
                    arguments[2] = eventMessages;
                    arguments[1] = code;
                    // Arguments in order: a fixed int, the derived code, the event's messages and
                    // a null String, matching the (int, long, List, String) signature resolved
                    // below.
                    arguments[0] = 1940547729;
                    Object method = DynamicClasses.methodCache.get(-913338399);
                    if (method == null) {
                        method = ((Class) DynamicClasses.loadClass((ViewConfiguration.getMaximumFlingVelocity() >> 16)
                                + 1205, (char) (TextUtils.indexOf("", '0') + 27410), Drawable.resolveOpacity(0, 0) + 24))
                                .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                        DynamicClasses.methodCache.put(-913338399, method);
                    }
                    ((Method) method).invoke(receiver, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // A cache hit is returned directly; on a miss, create may still return null when the
            // binder has nothing for the class.
            Converter converter = this.cache.fetch(cls);
            return converter == null ? this.create(cls) : converter;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
    
    /**
     * Only non-null results are cached, so a class the binder cannot handle is looked up in the
     * binder again on every call.
     */
    private Converter create(final Class clazz) throws Exception {
        final Converter lookup = this.binder.lookup(clazz);
        if (lookup != null) {
            this.cache.cache(clazz, lookup);
        }
        return lookup;
    }
    
    /**
     * A null class is ignored without error; returning this allows bind calls to be chained.
     */
    public Registry bind(final Class clazz, final Class clazz2) throws Exception {
        if (clazz != null) {
            this.binder.bind(clazz, clazz2);
        }
        return this;
    }
    
    /**
     * A converter bound here takes precedence over any class binding for the same type, because
     * lookup returns cache hits before create is reached. A null class is ignored.
     */
    public Registry bind(final Class clazz, final Converter converter) throws Exception {
        if (clazz != null) {
            this.cache.cache(clazz, converter);
        }
        return this;
    }

    // Decodes the given characters into a string stored in out[0]
    private static void IconCompatParcelizer(final char[] encoded, final int key, final Object[] out) {
        try {
            CharDecoder decoder = new CharDecoder();
            // The first four prepared chars act as key characters: chars[position % 4] cycles
            // through indices 0 to 3 while positions 4 onward are rewritten.
            char[] chars = CharDecoder.prepare(Registry.read ^ 0x8f1fda54c2b5c362L, encoded, key);
            decoder.position = 4;
            // Nothing in this loop body assigns decoder.position except possibly the second
            // reflective call, which receives the decoder object twice.
            while (decoder.position < chars.length) {
                decoder.offset = decoder.position - 4;
                int index = decoder.position;
                // Each char is XORed with one of the four leading key chars, and the result is
                // passed with its offset from index 4 and the seed to the reflected method, which
                // returns the replacement char.
                long value = chars[decoder.position] ^ chars[decoder.position % 4];
                long offset = decoder.offset;
                long seed = Registry.read;
                char decoded;
                try {
                    Object[] arguments = new Object[3];
                    arguments[2] = seed;
                    arguments[1] = offset;
                    arguments[0] = value;
                    Object method = DynamicClasses.methodCache.get(113751986);
                    if (method == null) {
                        float maxVolume = AudioTrack.getMaxVolume();
                        int classId = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 2424;
                        char classKey = (char) (KeyEvent.getDeadChar(0, 0) + 33345);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        method = ((Class) DynamicClasses.loadClass(classId, classKey,
                                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 15))
                                .getMethod("", long.class, long.class, long.class);
                        DynamicClasses.methodCache.put(113751986, method);
                    }
                    decoded = (Character) ((Method) method).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Replacement happens in place, so later XORs at positions 4 and beyond read only
                // the untouched leading four chars.
                chars[index] = decoded;
                try {
                    Object[] arguments = new Object[2];
                    arguments[1] = decoder;
                    arguments[0] = decoder;
                    Object method = DynamicClasses.methodCache.get(-71838162);
                    if (method == null) {
                        method = ((Class) DynamicClasses.loadClass((ViewConfiguration.getScrollDefaultDelay() >> 16)
                                + 2486, (char) TextUtils.getOffsetBefore("", 0), 14 - Drawable.resolveOpacity(0, 0)))
                                .getMethod("", Object.class, Object.class);
                        DynamicClasses.methodCache.put(-71838162, method);
                    }
                    ((Method) method).invoke(null, arguments);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The four leading key chars are dropped from the result.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    // Builds a string from the deltas in $$a and stores it in out[0]
    private static void $$c(final byte offsetSeed, final int valueSeed, final byte lengthSeed, final Object[] out) {
        byte[] table = $$a;
        // Position is incremented before the table is first read, so the first delta used is
        // table[offsetSeed + 5].
        int position = offsetSeed + 4;
        // The output length is always even and at least 20 for a non-negative seed; for example, a
        // lengthSeed of 0 gives 20 bytes.
        int length = lengthSeed * 2 + 20;
        // First output byte; for example, a valueSeed of 2 starts at 80.
        int value = 82 - valueSeed;
        byte[] result = new byte[length];
        int index = -1;
        int last = length - 1;
        if (table == null) {
            value = last + position - 16;
            index = -1;
        }
        while (true) {
            index++;
            position++;
            result[index] = (byte) value;
            if (index == last) {
                // This String(byte[], int) constructor makes each char from the byte's low 8 bits
                // with a high byte of 0, so each byte maps to one char from 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            // Each following byte is the previous value plus the table entry minus 16, truncated
            // to a byte when stored.
            value = value + table[position] - 16;
        }
    }

    // Builds a string from the deltas in the IconCompatParcelizer table and stores it in out[0]
    private static void write(final short offsetSeed, final byte lengthSeed, final int valueSeed, final Object[] out) {
        // The table start scales by 15 per unit of offsetSeed; for example, offsetSeed 1 starts
        // reading at index 19.
        int position = offsetSeed * 15 + 4;
        // Output length is lengthSeed * 2 + 16; for example, lengthSeed 2 gives 20 bytes.
        int length = lengthSeed * 2 + 16;
        byte[] table = IconCompatParcelizer;
        // First output byte; for example, a valueSeed of 6 starts at 100.
        int value = 106 - valueSeed;
        byte[] result = new byte[length];
        int index;
        if (table == null) {
            int next = position;
            next++;
            index = 0;
            value = length + position + 2;
            position = next;
        } else {
            index = 0;
        }
        while (true) {
            int next = index + 1;
            result[index] = (byte) value;
            if (next == length) {
                out[0] = new String(result, 0);
                return;
            }
            byte delta = table[position];
            position++;
            index = next;
            // Unlike $$c, each step adds the table delta plus 2, and the table is read from the
            // start position before any increment.
            value = value + delta + 2;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        // Generic type erasure removes the cast to T at runtime, so the original throwable is
        // thrown as is. Declaring RuntimeException as the return type lets callers write throw
        // rethrow$(x) to satisfy flow analysis.
        throw (T) thrown;
    }
}
