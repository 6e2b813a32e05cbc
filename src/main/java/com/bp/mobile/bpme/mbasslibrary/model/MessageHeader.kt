/*
 * Holds four header strings with data-class style destructuring, copy, equality, hashing and text
 * form. Reading the first component through component1 also runs an integrity check: it reads a
 * timestamp and a two-element state array from static fields of a class loaded through
 * RuntimeClasses. When the timestamp is -1 or too old, it recomputes the state through
 * reflectively resolved methods and writes both fields back. It then compares the first ints of
 * the two state entries and, on mismatch, builds a TamperEvent, passes it to TamperEventProcessor
 * and hands a packed code and the event details to a reporter. The companion's private decoders
 * rebuild class, method and field names from byte tables before each reflective lookup, and
 * resolved Method objects are cached in RuntimeClasses.methodCache under fixed int keys.
 */
package com.bp.mobile.bpme.mbasslibrary.model

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import protection.DecodeState
import protection.RuntimeClasses
import protection.TamperEvent
import protection.TamperEventProcessor

/**
 * Immutable holder of four strings; equality, hash and text form use all four fields in
 * declaration order.
 */
class MessageHeader(
    val partnerId: String,

    val messageId: String,

    val versionId: String,

    val environmentId: String
) {

    /**
     * Returns [partnerId]. Before that, the cached integrity state is refreshed when it is missing or
     * stale, and a mismatch between its two values is reported.
     */
    operator fun component1(): String {
        // stale is true when the stored timestamp is the sentinel -1, or when the timestamp plus
        // 1942 is below the value returned by a reflectively called static no-argument method; any
        // Exception during these lookups becomes a bare RuntimeException with no cause.
        val stale = try {
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // Each loadClass argument adds a platform call result to a constant; for example a
            // thread time of zero or more makes the sign expression 1, so the first argument is
            // 137, and a scroll bar size below 256 shifts to 0, leaving 4783.
            val holder = RuntimeClasses.loadClass(
                (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 136,
                (4783 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 15
            ) as Class<*>
            // The argument order picks the field name: (x - 1, x, x) here and when storing the
            // timestamp, and (x, x - 1, x - 1) when reading or storing the state array, so one
            // holder class carries two static fields.
            val b = (encodedTableA[17] - 1).toByte()
            val b1 = encodedTableA[17]
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(b, b1, b1.toShort(), fieldName)
            // getLong(null) reads a static long field, so no holder instance is needed.
            val timestamp = holder.getField(fieldName[0] as String).getLong(null)
            if (timestamp == -1L) {
                true
            } else {
                val className = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 34649 - TextUtils.getOffsetAfter("", 0), className)
                val clock = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 48661 - View.combineMeasuredStates(0, 0), methodName)
                timestamp + 1942L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // state is assigned exactly once on each branch and then feeds the comparison below.
        val state: Array<*>
        if (!stale) {
            // Fresh case: the cached state array is reused as is, with no recomputation and no
            // timestamp update.
            val holder = RuntimeClasses.loadClass(
                137 - (ViewConfiguration.getLongPressTimeout() shr 16),
                ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 4783).toChar(),
                15 - ExpandableListView.getPackedPositionGroup(0L)
            ) as Class<*>
            val b = encodedTableA[17]
            val b1 = (b - 1).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(b, b1, b1.toShort(), fieldName)
            state = holder.getField(fieldName[0] as String).get(null) as Array<*>
        } else {
            val contextClassName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), 23417 - Color.blue(0), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeChars(charArrayOf(), (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2851, contextMethodName)
            // The Context comes from a static no-argument method; it is replaced by its
            // application context when present, and without one the check is skipped and partnerId
            // is returned unchecked.
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return partnerId
            }

            // The hash is produced by a static method that takes this header as Any; it becomes
            // the second argument when the state is rebuilt.
            val hash: Int = try {
                val b = encodedTableC[25]
                val b1 = encodedTableC[32]
                val className = arrayOfNulls<Any>(1)
                decodeStringC(b, b.toInt(), b1, className)
                val cls = Class.forName(className[0] as String)
                val b2 = encodedTableC[25]
                val b3 = encodedTableC[31]
                val methodName = arrayOfNulls<Any>(1)
                decodeStringC(b2, b3.toInt(), (b3.toInt() and 0x38).toByte(), methodName)
                cls.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Rethrowing the cause unwraps InvocationTargetException from Method.invoke, so
                // the callee's own exception reaches the caller.
                throw e.cause ?: e
            }

            // The state array is produced by a static method taking a Context-like parameter type,
            // the hash and 0.
            state = try {
                val b = (-encodedTableD[12]).toByte()
                val b1 = encodedTableD[31]
                val className = arrayOfNulls<Any>(1)
                decodeStringD(b.toInt(), b.toInt(), b1, className)
                val cls = Class.forName(className[0] as String)
                val b2 = encodedTableD[31]
                val b3 = (-encodedTableD[12]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeStringD(b2.toInt(), b2.toInt(), b3, methodName)
                val b4 = encodedTableC[7]
                val b5 = encodedTableC[25]
                val paramClassName = arrayOfNulls<Any>(1)
                decodeStringC(b4, (b4.toInt() or 0x24).toByte().toInt(), b5, paramClassName)
                cls.getMethod(
                    methodName[0] as String,
                    Class.forName(paramClassName[0] as String),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ).invoke(null, context, hash, 0) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val complexToFloat = TypedValue.complexToFloat(0)
            val stateHolder = RuntimeClasses.loadClass(
                137 - Gravity.getAbsoluteGravity(0, 0),
                (TextUtils.indexOf("", '0', 0) + 4784).toChar(),
                15 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            ) as Class<*>
            val b = encodedTableA[17]
            val b1 = (b - 1).toByte()
            val stateFieldName = arrayOfNulls<Any>(1)
            decodeStringA(b, b1, b1.toShort(), stateFieldName)
            // The new state is stored before the timestamp, so a timestamp that reads as fresh is
            // only seen after its matching state has been written.
            stateHolder.getField(stateFieldName[0] as String).set(null, state)

            // The clock is read after the state is rebuilt, so the freshness window starts once
            // recomputation has finished.
            val now: Long = try {
                val className = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), 34648 - TextUtils.lastIndexOf("", '0'), className)
                val clock = Class.forName(className[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), TextUtils.getCapsMode("", 0, 0) + 48661, methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timestampHolder = RuntimeClasses.loadClass(
                136 - ExpandableListView.getPackedPositionChild(0L),
                (4783 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 15
            ) as Class<*>
            val b2 = (encodedTableA[17] - 1).toByte()
            val b3 = encodedTableA[17]
            val timestampFieldName = arrayOfNulls<Any>(1)
            decodeStringA(b2, b3, b3.toShort(), timestampFieldName)
            timestampHolder.getField(timestampFieldName[0] as String).set(null, now)
        }

        // The checked values are the first elements of state[1] (expected) and state[0] (actual);
        // if either entry is not an IntArray, a ClassCastException is thrown.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val list: MutableList<Any?> = ArrayList()
            val first: Any? = try {
                // Each reflective Method is resolved at most once per cache key: a miss loads the
                // class, looks the method up by name and stores it, and later calls reuse the
                // cached object.
                var method: Any? = RuntimeClasses.methodCache.get(1891686864)
                if (method == null) {
                    method = (RuntimeClasses.loadClass(
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1156,
                        TextUtils.getTrimmedLength("").toChar(),
                        ExpandableListView.getPackedPositionGroup(0L) + 23
                    ) as Class<*>).getMethod("write", Array<Any>::class.java)
                    RuntimeClasses.methodCache.put(1891686864, method)
                }
                (method as Method).invoke(null, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // list collects two values derived from the state array, in a fixed order: the result
            // of write, then the result of the second resolved method.
            list.add(first)
            val second: Any? = try {
                var method: Any? = RuntimeClasses.methodCache.get(-1976968658)
                if (method == null) {
                    val classId = 1156 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    method = (RuntimeClasses.loadClass(
                        classId,
                        (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                        23 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    RuntimeClasses.methodCache.put(-1976968658, method)
                }
                (method as Method).invoke(null, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            list.add(second)
            // The event carries actual, expected, the constant 8 and the two derived values, and
            // is processed before its packed code and details are read.
            val event = TamperEvent(actual, expected, 8, list)
            TamperEventProcessor.process(event)
            // The upper 32 bits of the packed code move into the low 32 bits and bit 34 is set;
            // for example a packed code of 0x0000000500000000 yields 0x400000005.
            val code = ((event.packedCode() shr 32) and 0xffffffffL) or 0x400000000L
            // reporter is the result of a static no-argument method and becomes the receiver of
            // the four-argument method invoked below.
            val reporter: Any? = try {
                var method: Any? = RuntimeClasses.methodCache.get(1562540076)
                if (method == null) {
                    method = (RuntimeClasses.loadClass(
                        1229 - View.combineMeasuredStates(0, 0),
                        (54438 - TextUtils.getOffsetBefore("", 0)).toChar(),
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 23
                    ) as Class<*>).getMethod("IconCompatParcelizer")
                    RuntimeClasses.methodCache.put(1562540076, method)
                }
                (method as Method).invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // details are read from the event after TamperEventProcessor.process has run.
            val details: List<String> = event.details
            // The reporter method is called with a fixed int, the packed code, the details and a
            // null String.
            try {
                var method: Any? = RuntimeClasses.methodCache.get(-913338399)
                if (method == null) {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    method = (RuntimeClasses.loadClass(
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 1204,
                        ((ViewConfiguration.getTouchSlop() shr 8) + 27409).toChar(),
                        Color.alpha(0) + 24
                    ) as Class<*>).getMethod(
                        "IconCompatParcelizer",
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        List::class.java,
                        String::class.java
                    )
                    RuntimeClasses.methodCache.put(-913338399, method)
                }
                (method as Method).invoke(reporter, 1728786669, code, details, null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // partnerId is returned unchanged whether or not a mismatch was reported.
        return partnerId
    }

    /**
     * The remaining components return their fields directly and do not run the integrity check.
     */
    operator fun component2(): String = messageId

    operator fun component3(): String = versionId

    operator fun component4(): String = environmentId

    /**
     * Each parameter defaults to the current value, so copy with no arguments gives an equal but
     * distinct instance.
     */
    fun copy(
        partnerId: String = this.partnerId,
        messageId: String = this.messageId,
        versionId: String = this.versionId,
        environmentId: String = this.environmentId
    ): MessageHeader = MessageHeader(partnerId, messageId, versionId, environmentId)

    /**
     * Comparison stops at the first differing field, in the same order the hash uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MessageHeader) {
            return false
        }
        if (partnerId != other.partnerId) {
            return false
        }
        if (messageId != other.messageId) {
            return false
        }
        if (versionId != other.versionId) {
            return false
        }
        if (environmentId != other.environmentId) {
            return false
        }
        return true
    }

    /**
     * Fields are combined with multiplier 31, so equal headers always produce equal hashes.
     */
    override fun hashCode(): Int =
        ((partnerId.hashCode() * 31 + messageId.hashCode()) * 31 + versionId.hashCode()) * 31 +
            environmentId.hashCode()

    override fun toString(): String =
        "MessageHeader(partnerId=$partnerId, messageId=$messageId, versionId=$versionId, environmentId=$environmentId)"

    companion object {
        @JvmField
        val encodedTableG: ByteArray = byteArrayOf()
        const val lengthH = 25
        @JvmField
        val encodedTableD: ByteArray = byteArrayOf()
        const val lengthE = 84
        @JvmField
        val encodedTableA: ByteArray = byteArrayOf()
        const val lengthB = 118
        private var encodedTableC: ByteArray = byteArrayOf()
        const val lengthC = 133
        /**
         * keyLong is XORed with a fixed constant to form the mask applied to every value in
         * decodeChars.
         */
        private var keyLong = 6652997070134734402L

        /** Decodes a string from [chars] with the given key, one character per resolved decoder call. */
        private fun decodeChars(chars: CharArray, key: Int, out: Array<Any?>) {
            // Two passes over chars: the first gets one long per character from a resolved method
            // called with (code, state, state) and masks it; the second turns each long into a
            // char. Both loops rely on the method cached under 1718925002 to advance state.index,
            // because the Kotlin code never increments it.
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val c = chars[state.index]
                val value: Long = try {
                    var method: Any? = RuntimeClasses.methodCache.get(633069016)
                    if (method == null) {
                        val cls = RuntimeClasses.loadClass(
                            355 - TextUtils.lastIndexOf("", '0', 0),
                            (1731 - (Process.myPid() shr 22)).toChar(),
                            65 - TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        val name = arrayOfNulls<Any>(1)
                        decodeStringG(b.toInt(), b1, b1.toShort(), name)
                        method = cls.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        RuntimeClasses.methodCache.put(633069016, method)
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Only the low 16 bits of each masked long survive, since the second pass converts
                // it with toInt().toChar().
                values[index] = value xor (keyLong xor 0x8a3895a5b0483849uL.toLong())
                try {
                    var method: Any? = RuntimeClasses.methodCache.get(1718925002)
                    if (method == null) {
                        val classId = (ViewConfiguration.getTouchSlop() shr 8) + 866
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val cls = RuntimeClasses.loadClass(
                            classId,
                            (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 3
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        val name = arrayOfNulls<Any>(1)
                        decodeStringG(b.toInt(), b1, (b1 + 1).toShort(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        RuntimeClasses.methodCache.put(1718925002, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass shares cache key 1718925002 with the first, so whichever pass
            // resolves the advancing method first fills the cache for the other.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = values[state.index].toInt().toChar()
                try {
                    var method: Any? = RuntimeClasses.methodCache.get(1718925002)
                    if (method == null) {
                        val cls = RuntimeClasses.loadClass(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 866,
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            2 - Process.getGidForName("")
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        val name = arrayOfNulls<Any>(1)
                        decodeStringG(b.toInt(), b1, (b1 + 1).toShort(), name)
                        method = cls.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        RuntimeClasses.methodCache.put(1718925002, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        /** Decodes a string from [encodedTableA]. */
        private fun decodeStringA(first: Byte, second: Byte, third: Short, out: Array<Any?>) {
            // The parameters set the start index (first * 3 + 4), the first byte (second * 32 +
            // 82) and the length (28 - third * 24); for example first 0, second 0, third 1 gives 4
            // bytes starting at value 82 and reads table[4], table[5] and table[6].
            var index = first * 3 + 4
            var value = second * 32 + 82
            val table = encodedTableA
            // third must be 0 or 1, because larger values make size zero or negative and ByteArray
            // then throws.
            val size = 28 - third * 24
            val bytes = ByteArray(size)
            val last = size - 1
            var pos: Int
            if (table == null) {
                var next = index
                next++
                value = -index + last
                pos = 0
                index = next
            } else {
                pos = 0
            }
            // Each later byte is the previous value minus the next table entry, truncated to 8
            // bits and read as ISO-8859-1; the table must reach index + size - 2.
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                pos++
                val delta = table[index]
                index++
                value = -delta + value
            }
        }

        /** Decodes a string from [encodedTableD]. */
        private fun decodeStringD(first: Int, second: Int, third: Byte, out: Array<Any?>) {
            val table = encodedTableD
            // start becomes the first byte, size is 45 - first * 32, and acc first holds the table
            // start index 16 - second * 12.
            val start = 111 - third * 34
            val size = 45 - first * 32
            var acc = 16 - second * 12
            val bytes = ByteArray(size)
            run decode@{
                var delta: Int
                var pos: Int
                var index: Int
                if (table == null) {
                    delta = start
                    pos = 0
                    index = acc
                } else {
                    // A one-byte result returns right after writing start and never reads the
                    // table.
                    val firstPos = 0
                    pos = firstPos + 1
                    bytes[firstPos] = start.toByte()
                    if (pos == size) {
                        return@decode
                    }
                    delta = table[acc].toInt()
                    // acc changes role here: index takes over the table position and acc becomes
                    // the running byte value, starting at start.
                    index = acc
                    acc = start
                }
                // Each next byte is acc minus the pending delta minus 15; index moves forward
                // before the next delta is read, so deltas come from table[acc], table[acc + 1]
                // and so on.
                while (true) {
                    index++
                    val cur = pos
                    acc = acc + -delta - 15
                    pos = cur + 1
                    bytes[cur] = acc.toByte()
                    if (pos == size) {
                        break
                    }
                    delta = table[index].toInt()
                }
            }
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }

        /** Decodes a string from [encodedTableG]. */
        private fun decodeStringG(first: Int, second: Byte, third: Short, out: Array<Any?>) {
            // The first byte is 67 - third * 2, the length is 1 - first * 3 and table reading
            // starts at second * 3 + 4.
            var value = 67 - third * 2
            // The length is positive only when first is 0, giving one byte; that byte is just the
            // starting value and no table entry is read.
            val size = 1 - first * 3
            val table = encodedTableG
            var index = second * 3 + 4
            val bytes = ByteArray(size)
            var pos = -1
            val last = size - 1
            if (table == null) {
                index++
                pos = -1
                value = last + value
            }
            // pos starts at -1 so the first increment writes index 0; each later byte adds the
            // next table entry to the previous value.
            while (true) {
                pos++
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val delta = table[index]
                index++
                value = delta + value
            }
        }

        /** Decodes a string from [encodedTableC]. */
        private fun decodeStringC(first: Byte, second: Int, third: Byte, out: Array<Any?>) {
            // The first byte is third + 97, the length is first * 7 + 16 and reading starts at
            // table index 41 - second; for example first 0 gives 16 bytes.
            var value = third + 97
            val size = first * 7 + 16
            val table = encodedTableC
            var index = 41 - second
            val bytes = ByteArray(size)
            val last = size - 1
            var pos: Int
            if (table == null) {
                pos = 0
                value = index++ + last - 4
            } else {
                pos = 0
            }
            // Each later byte is the previous value plus the next table entry minus 4, truncated
            // to 8 bits.
            while (true) {
                bytes[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                pos++
                val delta = table[index]
                index++
                value = value + delta - 4
            }
        }
    }
}
