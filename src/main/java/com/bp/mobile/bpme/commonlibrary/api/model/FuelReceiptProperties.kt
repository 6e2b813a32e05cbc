/*
 * Stores a receipt's pumped fuel units and its additional data, and runs a reflective consistency
 * check whenever additionalData is assigned after construction. The setter reads a shared
 * timestamp and state array from classes returned by StationAddressHelper.resolveClass. It
 * rebuilds the state from a hash of this object when needed, then stores the new state and the
 * current clock value. When the first ints of the state's two IntArray slots differ, it builds a
 * PffShortcutTime, registers it with CustomDataFilter and hands its details to a reporter object.
 * Class, field and method names come from the companion's decode helpers, and each resolved Method
 * is cached in StationAddressHelper.methodCache under a fixed int key.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign
import runtime.CustomDataFilter
import runtime.PffShortcutTime
import runtime.PumpNumberAssistant
import runtime.StationAddressHelper

class FuelReceiptProperties(
    additionalData: List<ReceiptAdditionalData>? = null,
    var fuelUnitsPumped: Double = 0.0
) {

    /**
     * The constructor argument initialises the backing field directly, so the setter below never
     * runs for the value passed at construction.
     */
    var additionalData: List<ReceiptAdditionalData>? = additionalData
        set(value) {
            // Reloads the shared check state when it is missing or stale, then reports when its two counters differ
            val refresh: Boolean = try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                // Resolves the class whose static field holds the time of the last check; all
                // three arguments are derived from platform calls.
                val holder = StationAddressHelper.resolveClass(
                    elapsedCpuTime.sign + 118,
                    (zoomControlsTimeout.sign - 1).toChar(),
                    14 - TextUtils.indexOf("", '0', 0)
                ) as Class<*>
                // Decode arguments are taken from fixed positions in fieldNameData, so editing
                // that array changes which field name comes out.
                val first = (fieldNameData[8] - 1).toByte()
                val offset = (fieldNameData[49] - 1).toByte()
                val timestampName = arrayOfNulls<Any>(1)
                // Each decode helper writes its result into element 0 of a one-slot array, which
                // serves as an out parameter.
                decodeFieldName(first, (first + 4).toByte().toShort(), offset, timestampName)
                // The receiver is null because the field is static; getLong fails if the field is
                // not a long.
                val lastCheck = holder.getField(timestampName[0] as String).getLong(null)
                // A stored value of -1 forces a rebuild regardless of the clock.
                if (lastCheck == -1L) {
                    true
                } else {
                    val classData = charArrayOf()
                    val classNameLength = 22 - Gravity.getAbsoluteGravity(0, 0)
                    val className = arrayOfNulls<Any>(1)
                    decryptName(classData, classNameLength, className)
                    val clockClass = Class.forName(className[0] as String)
                    val methodData = charArrayOf()
                    val methodNameLength = 15 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                    val methodName = arrayOfNulls<Any>(1)
                    decryptName(methodData, methodNameLength, methodName)
                    // The state is rebuilt once the clock exceeds lastCheck by more than 1922;
                    // with lastCheck 1000, a clock of 2923 gives 2922 < 2923 and a rebuild, while
                    // 2922 does not.
                    lastCheck + 1922L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflective failure becomes a RuntimeException without a cause, and because
                // it escapes the setter, the field assignment at the end never happens.
                throw RuntimeException()
            }
            val state: Array<Any?>
            if (!refresh) {
                // Reuse path: it reads the state array from the same field name (same data[12] and
                // data[30] arguments) that the rebuild path writes.
                val holder = StationAddressHelper.resolveClass(
                    ImageFormat.getBitsPerPixel(0) + 120,
                    (-1 - android.os.Process.getGidForName("")).toChar(),
                    14 - ImageFormat.getBitsPerPixel(0)
                ) as Class<*>
                val data = fieldNameData
                val first = data[12]
                val offset = data[30]
                val stateName = arrayOfNulls<Any>(1)
                decodeFieldName(first, first.toShort(), offset, stateName)
                state = holder.getField(stateName[0] as String).get(null) as Array<Any?>
            } else {
                // The rebuild starts from an int produced by a static method that takes this
                // object as a plain Object argument.
                val hash: Int = try {
                    val args = arrayOf<Any?>(this)
                    val first = (-reflectionNameData[5]).toByte()
                    val second = (first - 1).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeReflectionName(first.toInt(), second, second.toShort(), className)
                    val hashClass = Class.forName(className[0] as String)
                    val third = (reflectionNameData[5] + 1).toByte()
                    val fourth = (-reflectionNameData[5]).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeReflectionName(third.toInt(), third, fourth.toShort(), methodName)
                    hashClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflective calls wrap thrown exceptions, so the cause is rethrown to show
                    // callers the original error rather than the wrapper.
                    throw e.cause ?: e
                }
                state = try {
                    val args = arrayOf<Any?>(hash)
                    // On a cache miss the method is looked up once and stored under the same key,
                    // so later assignments skip the lookup.
                    var method: Any? = StationAddressHelper.methodCache.get(-2124719340)
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val stateClass = StationAddressHelper.resolveClass(
                            120 - elapsedRealtimeNanos.sign,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            15 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        ) as Class<*>
                        val first = (fieldNameData[34] + 1).toByte()
                        val second = (fieldNameData[8] - 1).toByte()
                        val methodName = arrayOfNulls<Any>(1)
                        decodeFieldName(first, second.toShort(), second, methodName)
                        // The method takes a primitive int; the boxed hash in args is unboxed by
                        // Method.invoke.
                        method = stateClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        StationAddressHelper.methodCache.put(-2124719340, method)
                    }
                    (method as Method).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val classId = 119 - View.getDefaultSize(0, 0)
                val classKey = (48 - AndroidCharacter.getMirror('0').code).toChar()
                val uptimeMillis = SystemClock.uptimeMillis()
                val holder = StationAddressHelper.resolveClass(classId, classKey, uptimeMillis.sign + 14) as Class<*>
                val data = fieldNameData
                val first = data[12]
                val offset = data[30]
                val stateName = arrayOfNulls<Any>(1)
                decodeFieldName(first, first.toShort(), offset, stateName)
                // Stores the new state in the static field that the reuse path reads, so later
                // assignments inside the time window see it.
                holder.getField(stateName[0] as String).set(null, state)
                // Reads the clock through the same class and method-name derivation used for the
                // staleness test.
                val now: Long = try {
                    val classData = charArrayOf()
                    val classNameLength = View.MeasureSpec.getMode(0) + 22
                    val className = arrayOfNulls<Any>(1)
                    decryptName(classData, classNameLength, className)
                    val clockClass = Class.forName(className[0] as String)
                    val methodData = charArrayOf()
                    val methodNameLength = 15 - Color.green(0)
                    val methodName = arrayOfNulls<Any>(1)
                    decryptName(methodData, methodNameLength, methodName)
                    clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolder = StationAddressHelper.resolveClass(
                    118 - TextUtils.indexOf("", '0'),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    15 - Color.red(0)
                ) as Class<*>
                val names = fieldNameData
                val timestampFirst = (names[8] - 1).toByte()
                val timestampOffset = (names[49] - 1).toByte()
                val timestampName = arrayOfNulls<Any>(1)
                decodeFieldName(timestampFirst, (timestampFirst + 4).toByte().toShort(), timestampOffset, timestampName)
                // Writing the clock value into the timestamp field restarts the 1922 window from
                // now.
                timestampHolder.getField(timestampName[0] as String).set(null, now)
            }
            // The state must hold IntArrays with at least one element at indexes 0 and 1 and a
            // String at index 2; any other shape throws here and blocks the assignment.
            val expected = (state[1] as IntArray)[0]
            val current = (state[0] as IntArray)[0]
            // Equal counters skip reporting, so the setter only refreshes state before storing the
            // value.
            if (current != expected) {
                val messages: MutableList<String> = ArrayList()
                messages.add(state[2] as String)
                val time = PffShortcutTime(current, expected, 16, messages)
                CustomDataFilter.register(time)
                // Keeps the upper 32 bits of packedValue as an unsigned number and sets bits 33
                // and 34; a packedValue of 0x0000000500000000 gives 0x600000005.
                val packed = ((time.packedValue() shr 32) and 0xffffffffL) or 0x600000000L
                // The reporter comes from a static no-argument method and becomes the receiver of
                // the call at 195.
                val reporter: Any? = try {
                    var method: Any? = StationAddressHelper.methodCache.get(1562540076)
                    if (method == null) {
                        val classId = ImageFormat.getBitsPerPixel(0) + 1230
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val secondPackedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        method = (StationAddressHelper.resolveClass(
                            classId,
                            (packedPosition.sign + 54438).toChar(),
                            23 - secondPackedPosition.sign
                        ) as Class<*>).getMethod("IconCompatParcelizer")
                        StationAddressHelper.methodCache.put(1562540076, method)
                    }
                    (method as Method).invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val details = time.details
                try {
                    // Argument order int, long, List, String matches the parameter types looked up
                    // below; the String slot is passed as null.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = null
                    args[2] = details
                    args[1] = packed
                    args[0] = 541155708
                    var method: Any? = StationAddressHelper.methodCache.get(-913338399)
                    if (method == null) {
                        val classId = 1205 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                        val classKey = (27409 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        method = (StationAddressHelper.resolveClass(
                            classId,
                            classKey,
                            25 - elapsedRealtimeNanos.sign
                        ) as Class<*>).getMethod(
                            "IconCompatParcelizer",
                            Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            List::class.java,
                            String::class.java
                        )
                        StationAddressHelper.methodCache.put(-913338399, method)
                    }
                    (method as Method).invoke(reporter, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Runs only if every step above finished without throwing.
            field = value
        }

    companion object {
        /**
         * Source bytes for decodeMethodName.
         */
        @JvmField
        val methodNameData = byteArrayOf()

        @JvmField
        val methodNameMarker = 252

        /**
         * Source bytes for decodeFieldName; the setter also reads single entries from it to build
         * that helper's arguments.
         */
        @JvmField
        val fieldNameData = byteArrayOf()

        @JvmField
        val fieldNameMarker = 64

        /**
         * Source bytes for decodeReflectionName; the setter negates and offsets its element 5 to
         * form both decode calls' arguments.
         */
        private var reflectionNameData = byteArrayOf()

        @JvmField
        val reflectionNameMarker = 251

        /**
         * Round keys and masks for decryptName; each key is XORed with a 64-bit constant and
         * truncated to a char, while each mask is passed unchanged to the round method.
         */
        private var secondRoundMask = '\u7142'
        private var firstRoundKey = '\ufe42'
        private var secondRoundKey = '\ued0b'
        private var firstRoundMask = '\uebb5'

        // Decrypts two chars per step in 16 rounds; each round half is computed by a reflectively loaded method
        private fun decryptName(data: CharArray, length: Int, out: Array<Any?>) {
            // Nothing in the loop body changes cursor.index directly; the loop ends only because
            // the reflective call at the bottom advances it.
            val cursor = PumpNumberAssistant()
            val result = CharArray(data.size)
            cursor.index = 0
            val block = CharArray(2)
            // Reads data[index] and data[index + 1] as a pair, so an odd-length array throws on
            // its last element.
            while (cursor.index < data.size) {
                block[0] = data[cursor.index]
                block[1] = data[cursor.index + 1]
                // Each block runs 16 rounds, with sum starting at 58224 and dropping by 40503
                // after each round.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    // Mixes the left char with the running sum and its own value shifted left by
                    // 4, plus a char derived from firstRoundKey.
                    val leftMix = (block[0].code + sum) xor
                        ((block[0].code shl 4) + (firstRoundKey.code.toLong() xor 0xdf766962d202d0beuL.toLong()).toInt().toChar().code)
                    val leftShift = block[0].code ushr 5
                    val firstMask = firstRoundMask
                    val newRight: Char = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = firstMask.code
                        args[2] = leftShift
                        args[1] = leftMix
                        args[0] = right.code
                        // Both halves share cache key 1251144787, so whichever half resolves the
                        // method first supplies it to the other.
                        var method: Any? = StationAddressHelper.methodCache.get(1251144787)
                        if (method == null) {
                            val roundClass = StationAddressHelper.resolveClass(
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 781,
                                (50009 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                18 - android.os.Process.getGidForName("")
                            ) as Class<*>
                            val zero: Byte = 0
                            val methodName = arrayOfNulls<Any>(1)
                            // With all-zero arguments, decodeMethodName yields a one-character
                            // name.
                            decodeMethodName(zero.toShort(), zero.toShort(), zero.toInt(), methodName)
                            method = roundClass.getMethod(
                                methodName[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            StationAddressHelper.methodCache.put(1251144787, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    val left = block[0]
                    // Same mix as the first half, applied to the freshly computed right char with
                    // secondRoundKey.
                    val rightMix = (block[1].code + sum) xor
                        ((block[1].code shl 4) + (secondRoundKey.code.toLong() xor 0xdf766962d202d0beuL.toLong()).toInt().toChar().code)
                    val rightShift = block[1].code ushr 5
                    val secondMask = secondRoundMask
                    val newLeft: Char = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = secondMask.code
                        args[2] = rightShift
                        args[1] = rightMix
                        args[0] = left.code
                        var method: Any? = StationAddressHelper.methodCache.get(1251144787)
                        if (method == null) {
                            val roundClass = StationAddressHelper.resolveClass(
                                781 - Color.red(0),
                                (50010 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                                19 - (android.os.Process.myPid() shr 22)
                            ) as Class<*>
                            val zero: Byte = 0
                            val methodName = arrayOfNulls<Any>(1)
                            decodeMethodName(zero.toShort(), zero.toShort(), zero.toInt(), methodName)
                            method = roundClass.getMethod(
                                methodName[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            StationAddressHelper.methodCache.put(1251144787, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                // The pair is written back at the same index it was read from, so the result has
                // the same length as the input.
                result[cursor.index] = block[0]
                result[cursor.index + 1] = block[1]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method: Any? = StationAddressHelper.methodCache.get(-420093251)
                    if (method == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        method = (StationAddressHelper.resolveClass(
                            2002 - elapsedRealtimeNanos.sign,
                            (45670 - KeyEvent.getDeadChar(0, 0)).toChar(),
                            (android.os.Process.myPid() shr 22) + 16
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        StationAddressHelper.methodCache.put(-420093251, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept; a length greater than data.size throws.
            out[0] = String(result, 0, length)
        }

        /**
         * Builds each byte from the previous one: the first byte is 82 - first, and each next byte
         * adds source[position] - 16 while position moves forward from 60 - offset. With first 2
         * and a source byte of 20, the bytes start 80, 84. The output is count * 2 + 20 bytes
         * long, so count 3 gives 26 bytes.
         */
        private fun decodeFieldName(first: Byte, count: Short, offset: Byte, out: Array<Any?>) {
            var position = 60 - offset
            val source = fieldNameData
            val start = 82 - first
            val length = count * 2 + 20
            val result = ByteArray(length)
            run decode@{
                val limit: Int
                var step: Int
                var written: Int
                var value: Int
                if (source == null) {
                    limit = length
                    step = position
                    written = 0
                    value = length
                } else {
                    written = 1
                    result[0] = start.toByte()
                    if (written == length) {
                        return@decode
                    }
                    step = source[position].toInt()
                    limit = length
                    value = start
                }
                while (true) {
                    position++
                    val index = written
                    value = value + step - 16
                    written = index + 1
                    result[index] = value.toByte()
                    if (written == limit) {
                        break
                    }
                    step = source[position].toInt()
                }
            }
            // This String constructor puts zero in each char's high byte, so each byte maps to the
            // char with the same low 8 bits.
            out[0] = java.lang.String(result, 0).toString()
        }

        /**
         * The first byte is second * 4 + 106; each later byte subtracts source[position], reading
         * from base * 3 + 4 onward. The length is 1 - first * 3, so with first 0 the loop writes
         * one byte and returns without reading source.
         */
        private fun decodeMethodName(first: Short, second: Short, base: Int, out: Array<Any?>) {
            var value = second * 4 + 106
            val source = methodNameData
            val length = 1 - first * 3
            var position = base * 3 + 4
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (source == null) {
                value = -value + position++
                index = 0
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                val next = index + 1
                // The check comes after the write, so the last byte is stored before returning and
                // source is read only length - 1 times.
                if (index == last) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                val delta = source[position]
                position++
                value = -delta + value
                index = next
            }
        }

        /**
         * The first byte is 106 - offset; each later byte adds source[position] + 2, reading from
         * start * 15 + 4 onward. The length is 16 - sizeKey * 4, so sizeKey 2 gives 8 bytes and
         * sizeKey 4 or more gives a length of zero or less, which fails.
         */
        private fun decodeReflectionName(start: Int, sizeKey: Byte, offset: Short, out: Array<Any?>) {
            val source = reflectionNameData
            var value = 106 - offset
            var position = start * 15 + 4
            val length = 16 - sizeKey * 4
            val result = ByteArray(length)
            val last = length - 1
            var index: Int
            if (source == null) {
                index = 0
                position++
                value = last + value + 2
            } else {
                index = 0
            }
            while (true) {
                result[index] = value.toByte()
                // Returning after the write means the final byte is stored and source is read
                // length - 1 times.
                if (index == last) {
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                index++
                val delta = source[position]
                position++
                value = value + delta + 2
            }
        }
    }
}
