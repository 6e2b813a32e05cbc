/*
 * Keeps the attributes of one output node in an insertion-ordered map keyed by name, and runs a
 * periodic consistency check inside getName before answering. getName reads a cached timestamp and
 * a counter pair from static fields of a class loaded through ReflectionCache. When the timestamp
 * is -1, or older than 1882 units of a reflected clock, it rebuilds the pair by calling a
 * reflected check method, then stores the pair and the current time back. If the pair's two values
 * differ, it sends a report through a reflectively obtained reporter before returning the source's
 * name. Member names come from decodeStringA, decodeStringB and decodeChars, which rebuild strings
 * from the static tables and seeds, and reflected members are kept in ReflectionCache.memberCache
 * under fixed int keys.
 */
package org.simpleframework.xml.stream;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import guard.DecodeState;
import guard.IntegrityReport;
import guard.ReflectionCache;
import guard.ReportFilter;

/**
 * Extends LinkedHashMap, so iteration and keySet follow the order in which attribute names were
 * first put; putting an existing name again replaces its value without moving it.
 */
class OutputNodeMap extends LinkedHashMap<String, OutputNode> implements NodeMap<OutputNode> {
    /**
     * Short-valued source table that decodeChars reads backwards when readBytes is null.
     */
    private static short[] charTable;
    /**
     * Delta table read by decodeStringB; each entry is added to the running byte value.
     */
    public static final byte[] deltaTable = {};
    /**
     * Only its lowest bit is used, as the start argument that decodeChars passes to decodeStringB.
     */
    public static final int seedLimit = 199;
    /**
     * Shared by decodeStringA, which reads it as per-step deltas, and getName, which reads single
     * entries from it as decoder arguments.
     */
    public static final byte[] byteTable = new byte[]{};
    public static final int seedOffset = 130;
    /**
     * writeSeed, readSeed and cursorSeed are fixed int seeds that decodeChars passes to reflected
     * helpers or mixes into table indexes and lengths.
     */
    private static int writeSeed = 2107023508;
    private static int readSeed = 476319513;
    private static int cursorSeed = -252955037;
    /**
     * Byte source that decodeChars prefers over charTable whenever it is non-null.
     */
    private static byte[] readBytes = new byte[]{};
    /**
     * Node these attributes belong to; getNode returns it, getName asks it for its name, and each
     * OutputAttribute gets it as parent.
     */
    private final OutputNode source;

    /**
     * A null node is accepted here, but put(String, String) then creates attributes without
     * storing them.
     */
    public OutputNodeMap(OutputNode outputNode) {
        this.source = outputNode;
    }

    @Override
    public OutputNode getNode() {
        return this.source;
    }

    @Override
    public String getName() {
        // Any throwable, checked or not, reaches sneakyThrow at the end and is rethrown unchanged,
        // so the reflective steps need no throws clause.
        try {
            Object[] counters;
            // Block check ends with counters holding a two-slot array of int[1] cells, cell 0 the
            // expected value and cell 1 the actual one, either read from the cache or rebuilt
            // below.
            check: {
                byte nameStart;
                byte nameIndex;
                // Leaving block refresh through break means the cache is stale and must be
                // rebuilt; running to the end of the block means the cached counters are reused.
                refresh: {
                    try {
                        // Loads the class holding the cache fields; its static long field named by
                        // decodeStringA holds the time of the last rebuild.
                        Class holder = (Class) ReflectionCache.loadClass(84
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (char) (TextUtils.indexOf("", '0', 0) + 1),
                                3 - (ViewConfiguration.getLongPressTimeout() >> 16));
                        // nameStart and nameIndex live outside this block because the same field
                        // name is decoded again at the end to store the new timestamp.
                        nameStart = (byte) 37;
                        nameIndex = (byte) 44;
                        byte nameLength = (byte) byteTable[19];
                        Object[] fieldName = new Object[1];
                        decodeStringA(nameStart, nameIndex, nameLength, fieldName);
                        long lastTime = holder.getField((String) fieldName[0]).getLong(null);
                        // -1 marks a cache that has never been filled, which forces a rebuild.
                        if (lastTime == -1L) {
                            break refresh;
                        }
                        // The cache stays valid for 1882 units of the clock read below; for
                        // example, a stored time of 10000 is reused until the clock passes 11882.
                        long nextTime = lastTime + 1882L;
                        short base = (short) (TextUtils.indexOf("", '0', 0) + 106);
                        int lengthKey = -23 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        int offset = Drawable.resolveOpacity(0, 0) - 1643294624;
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        int seedKey = 326616843
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1);
                        byte mask = (byte) Color.alpha(0);
                        Object[] className = new Object[1];
                        // decodeChars writes a class name into className[0] from six key
                        // arguments, each built from a constant combined with a platform call.
                        decodeChars(base, lengthKey, offset, seedKey, mask, className);
                        Class<?> clockClass = Class.forName((String) className[0]);
                        long childPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                        short methodBase = (short) (49
                                - (childPosition < 0L ? -1 : childPosition == 0L ? 0 : 1));
                        int methodLengthKey = (android.os.Process.myPid() >> 22) - 30;
                        long uptime = SystemClock.uptimeMillis();
                        int methodOffset = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1643294604;
                        int methodSeedKey = 326616846 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        byte methodMask = (byte) (TextUtils.indexOf("", '0', 0) + 1);
                        Object[] methodName = new Object[1];
                        decodeChars(methodBase, methodLengthKey, methodOffset, methodSeedKey, methodMask, methodName);
                        // Rebuilds when the reading of a static no-arg method, resolved by name on
                        // that class, is past nextTime; an equal or earlier reading keeps the
                        // cache.
                        if (nextTime < ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    // Fresh-cache path: reads the stored counters array from a static field of the
                    // same holder class and skips the rebuild.
                    Class holder = (Class) ReflectionCache.loadClass(TextUtils.getOffsetBefore("", 0) + 84,
                            (char) (-1 - MotionEvent.axisFromString("")), 3 - Color.alpha(0));
                    byte start = (byte) byteTable[19];
                    byte index = (byte) start;
                    Object[] fieldName = new Object[1];
                    decodeStringA(start, index, (byte) (index | 0x29), fieldName);
                    counters = (Object[]) holder.getField((String) fieldName[0]).get(null);
                    break check;
                }
                Object instance;
                try {
                    // Each reflected member is looked up in memberCache by a fixed int key and
                    // resolved only on a miss, so later calls skip the class and name lookup.
                    Object member = ReflectionCache.memberCache.get(-693172860);
                    if (member == null) {
                        member = ((Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionChild(0L) + 156,
                                (char) (18930 - android.os.Process.getGidForName("")), 19 - Color.alpha(0)))
                                .getDeclaredConstructor(null);
                        ReflectionCache.memberCache.put(-693172860, member);
                    }
                    // Creates an instance through the class's no-arg constructor; the check method
                    // below takes it as its only argument.
                    instance = ((Constructor) member).newInstance(null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int checkValue;
                try {
                    Object[] args = {instance};
                    Object member = ReflectionCache.memberCache.get(-627737858);
                    if (member == null) {
                        int classId = 84 - View.getDefaultSize(0, 0);
                        char classKey = (char) View.MeasureSpec.getSize(0);
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        Class methodHolder = (Class) ReflectionCache.loadClass(classId, classKey,
                                4 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1));
                        byte start = (byte) 42;
                        byte nameLength = (byte) byteTable[13];
                        Object[] methodName = new Object[1];
                        decodeStringA(start, (byte) (start + 5), nameLength, methodName);
                        member = methodHolder.getMethod((String) methodName[0],
                                (Class) ReflectionCache.loadClass((ViewConfiguration.getJumpTapTimeout() >> 16) + 87,
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 9561),
                                31 - TextUtils.lastIndexOf("", '0')));
                        ReflectionCache.memberCache.put(-627737858, member);
                    }
                    // The static check method takes the new instance and returns the int that
                    // becomes the actual value.
                    checkValue = (Integer) ((Method) member).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The expected cell is always 0 on a rebuild, so the comparison below flags any
                // nonzero check result.
                counters = new Object[]{new int[1], new int[1]};
                ((int[]) counters[0])[0] = 0;
                ((int[]) counters[1])[0] = checkValue;
                Class holder = (Class) ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L) + 84,
                        (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        3 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                byte start = (byte) byteTable[19];
                byte index = (byte) start;
                Object[] fieldName = new Object[1];
                decodeStringA(start, index, (byte) (index | 0x29), fieldName);
                // Publishes the new counters array to the same static field the fresh path reads,
                // so calls inside the validity window reuse this result.
                holder.getField((String) fieldName[0]).set(null, counters);
                long now;
                try {
                    // Resolves the clock class and method again with a second set of decoder keys
                    // and reads the current time for the new timestamp.
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    short base = (short) ((degrees > 0.0 ? 1
                            : degrees == 0.0 ? 0 : -1) + 105);
                    int lengthKey = TextUtils.lastIndexOf("", '0', 0) - 22;
                    long elapsed = SystemClock.elapsedRealtime();
                    int offset = -1643294623 - (elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1);
                    int seedKey = ExpandableListView.getPackedPositionType(0L) + 326616842;
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    byte mask = (byte) ((cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) - 1);
                    Object[] className = new Object[1];
                    decodeChars(base, lengthKey, offset, seedKey, mask, className);
                    Class<?> clockClass = Class.forName((String) className[0]);
                    long elapsedNanos = SystemClock.elapsedRealtimeNanos();
                    short methodBase = (short) ((elapsedNanos < 0L ? -1 : elapsedNanos == 0L ? 0 : 1) + 49);
                    int methodLengthKey = (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 30;
                    int methodOffset = -1643294603 - View.MeasureSpec.getMode(0);
                    int methodSeedKey = View.MeasureSpec.makeMeasureSpec(0, 0) + 326616846;
                    byte methodMask = (byte) (-1 - TextUtils.lastIndexOf("", '0'));
                    Object[] methodName = new Object[1];
                    decodeChars(methodBase, methodLengthKey, methodOffset, methodSeedKey, methodMask, methodName);
                    now = ((Long) clockClass.getDeclaredMethod((String) methodName[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                // Boxed because Field.set takes an Object; reflection unboxes it when the target
                // field is a primitive long.
                Long timestamp = now;
                int classId = (ViewConfiguration.getTouchSlop() >> 8) + 84;
                float distance = PointF.length(0.0F, 0.0F);
                Class timeHolder = (Class) ReflectionCache.loadClass(classId,
                        (char) (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1),
                        (ViewConfiguration.getTouchSlop() >> 8) + 3);
                byte timeLength = (byte) byteTable[19];
                Object[] timeFieldName = new Object[1];
                // Reuses nameStart and nameIndex from the read path, so the timestamp goes back
                // into the field it was read from.
                decodeStringA(nameStart, nameIndex, timeLength, timeFieldName);
                timeHolder.getField((String) timeFieldName[0]).set(null, timestamp);
            }
            int actual = ((int[]) counters[1])[0];
            int expected = ((int[]) counters[0])[0];
            // A mismatch between expected and actual triggers a report; matching values go
            // straight to the name lookup.
            if (expected != actual) {
                IntegrityReport report = new IntegrityReport(expected, actual, 4096);
                ReportFilter.apply(report);
                // Moves the upper 32 bits of the report code into the low word and sets bits 32,
                // 33 and 35 through 0xb00000000; for example, a code of 0x0000001200000000 becomes
                // 0xb00000012.
                long code = report.getCode() >> 32 & 0xffffffffL | 0xb00000000L;
                Object reporter;
                try {
                    // Gets the reporter object from a static no-arg method, cached under its own
                    // key.
                    Object member = ReflectionCache.memberCache.get(1562540076);
                    if (member == null) {
                        int reporterClassId = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1229;
                        char reporterKey = (char) (54438 - Color.green(0));
                        float reporterDistance = PointF.length(0.0F, 0.0F);
                        member = ((Class) ReflectionCache.loadClass(reporterClassId, reporterKey,
                                (reporterDistance > 0.0F ? 1 : reporterDistance == 0.0F ? 0 : -1) + 23))
                                .getMethod("IconCompatParcelizer", null);
                        ReflectionCache.memberCache.put(1562540076, member);
                    }
                    reporter = ((Method) member).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                List<String> details = report.details;
                try {
                    // The report call passes a fixed int tag, the packed code, the report's
                    // details list and a null string, in the order of the reflected parameter
                    // types int, long, List and String.
                    Object[] args = new Object[4];
                    args[3] = null;
                    args[2] = details;
                    args[1] = code;
                    args[0] = -1460307667;
                    Object member = ReflectionCache.memberCache.get(-913338399);
                    if (member == null) {
                        long groupPosition = ExpandableListView.getPackedPositionForGroup(0);
                        float minVolume = AudioTrack.getMinVolume();
                        member = ((Class) ReflectionCache.loadClass(1205
                                - (groupPosition < 0L ? -1 : groupPosition == 0L ? 0 : 1),
                                (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 27409),
                                View.combineMeasuredStates(0, 0) + 24))
                                .getMethod("IconCompatParcelizer", int.class, long.class, List.class, String.class);
                        ReflectionCache.memberCache.put(-913338399, member);
                    }
                    ((Method) member).invoke(reporter, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Whatever the check found, the answer is the owning node's name, so this method
            // requires a non-null source.
            return this.source.getName();
        } catch (Throwable undeclared) {
            // Rethrows whatever escaped, checked throwables included, without wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public OutputNode put(String str, String str2) {
        // Builds the attribute against this map's node and stores it under its name only when that
        // node is non-null; the new attribute is returned either way, and it replaces any entry of
        // the same name.
        OutputNode outputAttribute = new OutputAttribute(this.source, str, str2);
        if (this.source != null) {
            put(str, outputAttribute);
        }
        return outputAttribute;
    }

    @Override
    public OutputNode remove(String str) {
        // Delegates to the map and returns the removed attribute, or null when the name is absent.
        return super.remove(str);
    }

    @Override
    public OutputNode get(String str) {
        // Plain map lookup that returns null for an unknown name.
        return super.get(str);
    }

    @Override
    public Iterator<String> iterator() {
        // Walks attribute names in insertion order; because keySet is a live view, removing
        // through this iterator also removes the entry from the map.
        return keySet().iterator();
    }

    // Decodes an obfuscated character sequence and stores the result in values[0].
    private static void decodeChars(short base, int lengthKey, int offset, int seedKey, byte mask, Object[] values) {
        // The length comes first from a reflected static (int, int) helper fed with lengthKey and
        // readSeed; when that helper returns -1, the length is derived from a table instead.
        try {
            DecodeState state = new DecodeState();
            StringBuilder sb = new StringBuilder();
            int seed = readSeed;
            int length;
            try {
                Object[] args = new Object[2];
                args[1] = seed;
                args[0] = lengthKey;
                Object member = ReflectionCache.memberCache.get(-1099246024);
                if (member == null) {
                    int classId = 2425 - ExpandableListView.getPackedPositionGroup(0L);
                    float maxVolume = AudioTrack.getMaxVolume();
                    member = ((Class) ReflectionCache.loadClass(classId,
                            (char) (33346 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                            16 - View.MeasureSpec.getSize(0))).getMethod("", int.class, int.class);
                    ReflectionCache.memberCache.put(-1099246024, member);
                }
                length = (Integer) ((Method) member).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // useTable is 1 only on that -1 path, and it also shifts the starting index below by
            // one.
            int useTable;
            if (length == -1) {
                useTable = 1;
            } else {
                useTable = 0;
            }
            if (useTable != 0) {
                // When readBytes is present, each byte is mapped through a reflected static
                // int-to-byte method into a converted copy; that copy is only null-checked below,
                // and the length is read from readBytes itself.
                byte[] bytes = OutputNodeMap.readBytes;
                if (bytes != null) {
                    int size = bytes.length;
                    byte[] decoded = new byte[size];
                    for (int j = 0; j < size; j++) {
                        byte value = bytes[j];
                        byte byteValue;
                        try {
                            Object[] args = {(int) value};
                            Object member = ReflectionCache.memberCache.get(-585066597);
                            if (member == null) {
                                Class holder = (Class) ReflectionCache.loadClass(78
                                        - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                                        (ViewConfiguration.getScrollBarSize() >> 8) + 3);
                                byte start = (byte) 0;
                                byte count = (byte) start;
                                Object[] methodName = new Object[1];
                                decodeStringB(start, count, (byte) count, methodName);
                                member = holder.getMethod((String) methodName[0], int.class);
                                ReflectionCache.memberCache.put(-585066597, member);
                            }
                            byteValue = (Byte) ((Method) member).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[j] = byteValue;
                    }
                    bytes = decoded;
                }
                if (bytes != null) {
                    byte[] table = OutputNodeMap.readBytes;
                    int offsetSeed = OutputNodeMap.writeSeed;
                    int position;
                    // The table position comes from the same reflected helper, this time fed with
                    // offset and writeSeed.
                    try {
                        Object[] args = new Object[2];
                        args[1] = offsetSeed;
                        args[0] = offset;
                        Object member = ReflectionCache.memberCache.get(-1099246024);
                        if (member == null) {
                            long uptime = SystemClock.uptimeMillis();
                            member = ((Class) ReflectionCache.loadClass(2426
                                    - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1),
                                    (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 33345),
                                    15 - TextUtils.lastIndexOf("", '0', 0))).getMethod("", int.class, int.class);
                            ReflectionCache.memberCache.put(-1099246024, member);
                        }
                        position = (Integer) ((Method) member).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Casting the long XOR to int keeps only its low 32 bits, and the outer byte
                    // cast keeps the low 8, so this length lies in -128..127; the charTable branch
                    // uses a short cast instead.
                    length = (byte) ((byte) (int) (table[position] ^ 0x83cd48521c640f34L)
                            + (int) (readSeed ^ 0x83cd48521c640f34L));
                } else {
                    length = (short) ((short) (int) (charTable[offset
                            + (int) (OutputNodeMap.writeSeed ^ 0x83cd48521c640f34L)] ^ 0x83cd48521c640f34L)
                            + (int) (readSeed ^ 0x83cd48521c640f34L));
                }
            }
            // A length that is not positive skips decoding entirely.
            if (length > 0) {
                // state.index starts at the last source entry for this string, because the loop
                // below walks the table backwards.
                state.index = offset + length - 2 + (int) (OutputNodeMap.writeSeed ^ 0x83cd48521c640f34L)
                        + useTable;
                int cursor = cursorSeed;
                Object result;
                // A reflected helper receives the state, cursorSeed, seedKey and sb, and returns
                // the builder to which the first character, state.current, is appended.
                try {
                    Object[] args = new Object[4];
                    args[3] = sb;
                    args[2] = cursor;
                    args[1] = seedKey;
                    args[0] = state;
                    Object member = ReflectionCache.memberCache.get(215356734);
                    if (member == null) {
                        Class holder = (Class) ReflectionCache.loadClass((ViewConfiguration.getScrollDefaultDelay() >> 16)
                                + 842, (char) View.resolveSize(0, 0), (ViewConfiguration.getTouchSlop() >> 8) + 21);
                        byte start = (byte) (seedLimit & 1);
                        byte count = (byte) (start - 1);
                        Object[] methodName = new Object[1];
                        decodeStringB(start, count, (byte) count, methodName);
                        member = holder.getMethod((String) methodName[0], Object.class, int.class, int.class, Object.class);
                        ReflectionCache.memberCache.put(215356734, member);
                    }
                    result = ((Method) member).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) result).append(state.current);
                state.previous = state.current;
                // The converted copy of readBytes only decides which source the loop reads; the
                // loop itself indexes readBytes directly.
                byte[] bytes = OutputNodeMap.readBytes;
                if (bytes != null) {
                    int size = bytes.length;
                    byte[] decoded = new byte[size];
                    for (int j = 0; j < size; j++) {
                        decoded[j] = (byte) (int) (bytes[j] ^ 0x83cd48521c640f34L);
                    }
                    bytes = decoded;
                }
                int fromBytes = bytes != null ? 1 : 0;
                state.count = 1;
                // Each further character is the previous one plus the table value offset by base
                // and XORed with mask, so every character depends on all earlier ones; for
                // example, a previous code of 65 and a mixed value of 2 give 67. The loop stops
                // after length characters, counting the first.
                while (state.count < length) {
                    if (fromBytes != 0) {
                        byte value = (byte) (int) (OutputNodeMap.readBytes[state.index--] ^ 0x83cd48521c640f34L);
                        state.current = (char) (state.previous + ((byte) (value + base) ^ mask));
                    } else {
                        short value = (short) (int) (charTable[state.index--]
                                ^ 0x83cd48521c640f34L);
                        state.current = (char) (state.previous + ((short) (value + base) ^ mask));
                    }
                    sb.append(state.current);
                    state.previous = state.current;
                    state.count++;
                }
            }
            // The result goes out through the one-element array, the pattern all three decoders
            // use.
            values[0] = sb.toString();
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Produces length+4 bytes: the first is start+77, and each later byte adds
     * byteTable[position]-15 to the previous one, reading upwards from index+4; for a length of 3
     * that gives 7 bytes built from entries index+4 through index+9.
     */
    private static void decodeStringA(short start, short index, short length, Object[] value) {
        int position = index + 4;
        int size = length + 4;
        byte[] data = byteTable;
        int x = start + 77;
        byte[] buffer = new byte[size];
        int last = size - 1;
        int slot;
        // Both branches start at slot 0; only a null table changes x and position before the loop.
        if (data == null) {
            x = x + last - 15;
            position++;
            slot = 0;
        } else {
            slot = 0;
        }
        while (true) {
            buffer[slot] = (byte) x;
            int next = slot + 1;
            if (slot == last) {
                // String(byte[], int) with a high byte of 0 maps each byte b to char (b & 0xff),
                // so every character lies in 0..255.
                value[0] = new String(buffer, 0);
                return;
            }
            x = x + data[position] - 15;
            position++;
            slot = next;
        }
    }

    /**
     * Produces count*2+1 bytes: the first is 110-start*3, and each later one adds the next
     * deltaTable entry, starting at 4-index*4 because position is incremented before each read;
     * with a count of 2 it emits 5 bytes from entries 4-index*4 through 7-index*4.
     */
    private static void decodeStringB(byte start, short count, short index, Object[] value) {
        int position = 3 - index * 4;
        byte[] data = deltaTable;
        int length = count * 2 + 1;
        int x = 110 - start * 3;
        byte[] buffer = new byte[length];
        int slot;
        if (data == null) {
            x += length;
            slot = 0;
        } else {
            slot = 0;
        }
        while (true) {
            int next = slot + 1;
            buffer[slot] = (byte) x;
            // The exit test runs after each store, so a length of 1 returns without reading the
            // table.
            if (next == length) {
                value[0] = new String(buffer, 0);
                return;
            }
            position++;
            x = data[position] + x;
            slot = next;
        }
    }

    /**
     * The generic cast is erased at runtime, so any throwable, checked ones included, is thrown as
     * is; the RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable problem) throws T {
        throw (T) problem;
    }
}
