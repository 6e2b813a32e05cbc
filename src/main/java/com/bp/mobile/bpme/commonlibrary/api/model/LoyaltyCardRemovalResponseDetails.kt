/*
 * Holds the result of a loyalty card removal call (a status flag plus optional error code and
 * description, mapped to JSON names through Gson) and runs a runtime check inside equals before
 * the ordinary field comparison. The check finds classes, fields and methods by reflection from
 * names built by three companion decoders. It reuses a result array kept in a static field while a
 * stored timestamp is fresh, and otherwise computes a new array and stores it together with a new
 * timestamp. When the two integers at the head of that array differ, it builds an
 * IntegrityMismatch and hands it to MismatchHandler and to a reporting object. Only after all that
 * does equals compare the three properties.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import core.ClassResolver
import core.DecodeState
import core.IntegrityMismatch
import com.google.gson.annotations.SerializedName
import core.MismatchHandler
import java.lang.reflect.Method

/**
 * responseStatus must be passed to the constructor; errorCode and errorDescription fall back to
 * null when the constructor is called without them.
 */
data class LoyaltyCardRemovalResponseDetails(
    @field:SerializedName("responseStatus")
    val responseStatus: Boolean,
    @field:SerializedName("errorCode")
    val errorCode: String? = null,
    @field:SerializedName("errorDescription")
    val errorDescription: String? = null
) {
    /**
     * The check runs on every call, even when other is this or another type; it changes the
     * returned value only by throwing, since the comparison at the end never reads its results.
     */
    override fun equals(other: Any?): Boolean {
        // The stored check result is reused while its timestamp is still fresh; otherwise it is recomputed.
        val cacheValid: Boolean = try {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            val resolvedClass = ClassResolver.resolveClass(
                java.lang.Long.signum(elapsedRealtimeNanos) + 151,
                KeyEvent.getDeadChar(0, 0).toChar(),
                4 - java.lang.Long.signum(android.os.Process.getElapsedCpuTime())
            ) as Class<*>
            val first = (tableA[0] - 1).toByte()
            val second = (tableA[14] + 1).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeTableA(first, second, second, fieldName)
            val storedTime = resolvedClass.getField(fieldName[0] as String).getLong(null)
            // A stored value of -1 counts as "no timestamp yet" and sends the code down the
            // recompute branch.
            if (storedTime == -1L) {
                false
            } else {
                // The cached result stays valid for 1946 units of the reflected clock; a timestamp
                // of 10000 keeps it valid while the clock reads at most 11946.
                val expiry = storedTime + 1946L
                // This works out to length 22, seed 250 and rotation 17 with no reversal, because
                // getOffsetAfter on empty text and the packed type of 0L are both 0, and thread
                // ids below 2^22 shift to 0.
                val clockClassLength = TextUtils.getOffsetAfter("", 0) + 22
                val clockClassSeed = ExpandableListView.getPackedPositionType(0L) + 250
                val clockClassChars = charArrayOf()
                val clockClassRotation = (android.os.Process.myTid() shr 22) + 17
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(clockClassLength, clockClassSeed, clockClassChars, false, clockClassRotation, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                // The method name uses length 15, seed 254 and rotation 14, with reversal, since
                // the indexOf and resolveSize terms are 0.
                val clockMethodLength = 15 - TextUtils.indexOf("", "", 0)
                val clockMethodSeed = View.resolveSize(0, 0) + 254
                val clockMethodChars = charArrayOf()
                val clockMethodRotation = TextUtils.getOffsetBefore("", 0) + 14
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(clockMethodLength, clockMethodSeed, clockMethodChars, true, clockMethodRotation, clockMethodName)
                expiry >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any reflective failure in the freshness test surfaces as a bare RuntimeException
            // with no cause attached.
            throw RuntimeException()
        }

        val checkResult: Array<Any?>
        if (cacheValid) {
            val resultHolder = ClassResolver.resolveClass(
                View.resolveSizeAndState(0, 0, 0) + 152,
                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                java.lang.Long.signum(SystemClock.elapsedRealtimeNanos()) + 2
            ) as Class<*>
            val first = (tableA[14] + 1).toByte()
            val second = (first.toInt() or 0x17).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeTableA(first, second, (second.toInt() shl 1).toByte(), fieldName)
            @Suppress("UNCHECKED_CAST")
            checkResult = resultHolder.getField(fieldName[0] as String).get(null) as Array<Any?>
        } else {
            // The first step of a fresh check passes this object to a static method whose class
            // and method names both come from decodeReadTable, and gets back an Int.
            val integrityValue: Int = try {
                val args = arrayOf<Any?>(this)
                val first = (readTable[8] + 1).toByte()
                val second = (readTable[5] - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeReadTable(first.toShort(), second, second.toShort(), className)
                val helperClass = Class.forName(className[0] as String)
                val third = (-readTable[5]).toByte()
                val fourth = readTable[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeReadTable(third.toShort(), fourth, (fourth - 1).toByte().toShort(), methodName)
                helperClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            checkResult = try {
                // The second step calls a static (Int, Int) method with the first step's value and
                // 0, and it must return the result array.
                val args = arrayOfNulls<Any>(2)
                args[1] = 0
                args[0] = integrityValue
                // The Method is cached in ClassResolver.methodCache under a fixed key, so name
                // decoding and lookup happen only while the cache holds no entry for it.
                var method = ClassResolver.methodCache.get(-274020498)
                if (method == null) {
                    val resolved = ClassResolver.resolveClass(
                        151 - MotionEvent.axisFromString(""),
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        3 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                    ) as Class<*>
                    val second = tableA[5]
                    val methodName = arrayOfNulls<Any>(1)
                    decodeTableA(46.toByte(), second, (second.toInt() or 0x13).toByte(), methodName)
                    method = resolved.getMethod(methodName[0] as String, Int::class.java, Int::class.java)
                    ClassResolver.methodCache.put(-274020498, method)
                }
                @Suppress("UNCHECKED_CAST")
                (method as Method).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val resultHolder = ClassResolver.resolveClass(
                TextUtils.indexOf("", "", 0, 0) + 152,
                TextUtils.indexOf("", "", 0, 0).toChar(),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 3
            ) as Class<*>
            val first = (tableA[14] + 1).toByte()
            val second = (first.toInt() or 0x17).toByte()
            val resultFieldName = arrayOfNulls<Any>(1)
            decodeTableA(first, second, (second.toInt() shl 1).toByte(), resultFieldName)
            resultHolder.getField(resultFieldName[0] as String).set(null, checkResult)
            val now: Long = try {
                val clockClassLength = MotionEvent.axisFromString("") + 23
                val clockClassSeed = 250 - TextUtils.getTrimmedLength("")
                val clockClassChars = charArrayOf()
                val clockClassRotation = 18 - java.lang.Long.signum(SystemClock.elapsedRealtime())
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(clockClassLength, clockClassSeed, clockClassChars, false, clockClassRotation, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val length = PointF.length(0.0f, 0.0f)
                val clockMethodLength = 15 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                val clockMethodSeed = Color.rgb(0, 0, 0) + 16777470
                val clockMethodChars = charArrayOf()
                val clockMethodRotation = 15 - java.lang.Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(clockMethodLength, clockMethodSeed, clockMethodChars, true, clockMethodRotation, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolder = ClassResolver.resolveClass(
                java.lang.Long.signum(android.os.Process.getElapsedCpuTime()) + 151,
                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                3 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            ) as Class<*>
            val table = tableA
            val third = (table[0] - 1).toByte()
            val fourth = (table[14] + 1).toByte()
            val timeFieldName = arrayOfNulls<Any>(1)
            decodeTableA(third, fourth, fourth, timeFieldName)
            timeHolder.getField(timeFieldName[0] as String).set(null, now)
        }

        // The result array is expected to hold int arrays at indices 0 and 1 and strings at 2
        // through 8; other element types make these casts throw.
        val actualValue = (checkResult[1] as IntArray)[0]
        val expectedValue = (checkResult[0] as IntArray)[0]
        // Only the first element of each int array is compared; matching values skip all
        // reporting.
        if (expectedValue != actualValue) {
            val details = ArrayList<String>()
            details.add(checkResult[2] as String)
            details.add(checkResult[3] as String)
            details.add(checkResult[4] as String)
            details.add(checkResult[5] as String)
            details.add(checkResult[6] as String)
            details.add(checkResult[7] as String)
            details.add(checkResult[8] as String)
            // The seven strings go into the mismatch in array order, and 1 is passed as its third
            // argument.
            val mismatch = IntegrityMismatch(expectedValue, actualValue, 1, details)
            MismatchHandler.handle(mismatch)
            // This keeps the upper 32 bits of packedValue as an unsigned value and sets bit 32;
            // for example, 0x0000000500000007 becomes 0x100000005.
            val packed = ((mismatch.packedValue() shr 32) and 0xffffffffL) or 0x100000000L
            val reporter: Any? = try {
                var method = ClassResolver.methodCache.get(1562540076)
                if (method == null) {
                    // getGidForName("") gives -1, making the class id 1229; blue(0) is 0, so the
                    // key is 54438; a positive scroll friction adds 1 to give 23.
                    val classId = 1228 - android.os.Process.getGidForName("")
                    val classKey = (54438 - Color.blue(0)).toChar()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    method = (ClassResolver.resolveClass(
                        classId,
                        classKey,
                        (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 22
                    ) as Class<*>).getMethod("IconCompatParcelizer")
                    ClassResolver.methodCache.put(1562540076, method)
                }
                (method as Method).invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val reportDetails = mismatch.details
            // The report carries a fixed code, the packed value, the mismatch's details list and a
            // null string, in that parameter order.
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = null
                args[2] = reportDetails
                args[1] = packed
                args[0] = 405916513
                var method = ClassResolver.methodCache.get(-913338399)
                if (method == null) {
                    // A thread priority between -20 and 19 plus 20 shifts right by 6 to 0, so this
                    // resolves with id 1205, key 27409 and third argument 24.
                    method = (ClassResolver.resolveClass(
                        1205 - View.combineMeasuredStates(0, 0),
                        (27409 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                        24 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    ) as Class<*>).getMethod(
                        "IconCompatParcelizer",
                        Int::class.java,
                        Long::class.java,
                        List::class.java,
                        String::class.java
                    )
                    ClassResolver.methodCache.put(-913338399, method)
                }
                (method as Method).invoke(reporter, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }

        // The ordinary data-class comparison: same reference, then type, then each property in
        // declaration order, with nullable strings compared by equals.
        if (this === other) {
            return true
        }
        if (other !is LoyaltyCardRemovalResponseDetails) {
            return false
        }
        if (responseStatus != other.responseStatus) {
            return false
        }
        if (errorCode != other.errorCode) {
            return false
        }
        if (errorDescription != other.errorDescription) {
            return false
        }
        return true
    }

    companion object {
        @JvmField val tableD: ByteArray = byteArrayOf()
        @JvmField val offsetE: Int
        @JvmField val tableA: ByteArray
        @JvmField val offsetB: Int
        private var readTable: ByteArray
        @JvmField val tableOffset: Int
        private var seedValue: Int

        init {
            offsetE = 184
            tableA = byteArrayOf()
            offsetB = 232
            readTable = byteArrayOf()
            tableOffset = 230
            seedValue = 1494050444
        }

        // Shifts each char by the seed, decodes it reflectively, then optionally rotates and reverses the result.
        @JvmStatic private fun decodeChars(
            len: Int,
            seed: Int,
            startIndex: CharArray,
            div: Boolean,
            divAmount: Int,
            out: Array<Any?>
        ) {
            val state = DecodeState()
            var outputBuffer = CharArray(len)
            state.index = 0
            while (state.index < len) {
                state.current = startIndex[state.index]
                // Each input char is first shifted by adding the seed to its code, then replaced
                // by the char that the reflected method returns for that shifted code and
                // seedValue.
                outputBuffer[state.index] = (seed + state.current.code).toChar()
                val position = state.index
                val encoded = outputBuffer[position]
                val key = seedValue
                val decoded: Char = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = encoded.code
                    var method = ClassResolver.methodCache.get(-842391358)
                    if (method == null) {
                        val resolved = ClassResolver.resolveClass(
                            501 - View.getDefaultSize(0, 0),
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            15 - TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>
                        // With all-zero arguments decodeTableD has length 1, so it writes only its
                        // starting value and reads nothing from tableD.
                        val first: Byte = 0
                        val second = first
                        val methodName = arrayOfNulls<Any>(1)
                        decodeTableD(first, second, second.toInt(), methodName)
                        method = resolved.getMethod(methodName[0] as String, Int::class.java, Int::class.java)
                        ClassResolver.methodCache.put(-842391358, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                outputBuffer[position] = decoded
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = ClassResolver.methodCache.get(365588289)
                    if (method == null) {
                        method = (ClassResolver.resolveClass(
                            1046 - ImageFormat.getBitsPerPixel(0),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            15 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ClassResolver.methodCache.put(365588289, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Rotates left by divAmount: "abcde" rotated by 2 becomes "cdeab". A divAmount larger
            // than len makes arraycopy throw.
            if (divAmount > 0) {
                state.rotation = divAmount
                val copy = CharArray(len)
                System.arraycopy(outputBuffer, 0, copy, 0, len)
                System.arraycopy(copy, 0, outputBuffer, len - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, outputBuffer, 0, len - state.rotation)
            }
            if (div) {
                val reversed = CharArray(len)
                state.index = 0
                while (state.index < len) {
                    reversed[state.index] = outputBuffer[len - state.index - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = ClassResolver.methodCache.get(365588289)
                        if (method == null) {
                            method = (ClassResolver.resolveClass(
                                KeyEvent.getModifierMetaStateMask().toByte() + 1048,
                                ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                (ViewConfiguration.getJumpTapTimeout() shr 16) + 15
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ClassResolver.methodCache.put(365588289, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                outputBuffer = reversed
            }
            // The result goes back through out[0] instead of a return value, the same convention
            // every decoder here uses.
            out[0] = String(outputBuffer)
        }

        // Builds a string by summing consecutive bytes of tableA.
        @JvmStatic private fun decodeTableA(
            valueBase: Byte,
            lengthBase: Byte,
            startIndex: Byte,
            out: Array<Any?>
        ) {
            // The output has 28 - lengthBase bytes; a result of 0 fails at the first write, and a
            // negative one fails when the array is allocated.
            val length = 28 - lengthBase
            // The first byte is 119 - valueBase, and each later byte is the previous one plus
            // tableA[index], starting at startIndex + 4; with lengthBase 25 and valueBase 19 you
            // get 3 bytes, starting at 100, using two table entries.
            var value = 119 - valueBase
            val table: ByteArray? = tableA
            var index = startIndex + 4
            val bytes = ByteArray(length)
            var position = 0
            if (table == null) {
                value = length + index
                index++
            }
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                    // the byte count.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += table!![index]
                index++
                position = next
            }
        }

        // Builds a string by summing consecutive bytes of tableD.
        @JvmStatic private fun decodeTableD(
            indexBase: Byte,
            valueBase: Byte,
            lengthBase: Int,
            out: Array<Any?>
        ) {
            // The start value, the start index and the length are each offset by three times an
            // argument: 105 - 3*valueBase, 4 - 3*indexBase and 1 - 3*lengthBase.
            var value = 105 - valueBase * 3
            val table: ByteArray? = tableD
            var index = 4 - indexBase * 3
            val length = 1 - lengthBase * 3
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                val start = index
                index++
                value = last + start
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte adds the next tableD entry; the table is read only when length
                // is above 1.
                val step = table!![index]
                index++
                value += step
            }
        }

        // Builds a string by subtracting consecutive bytes of readTable.
        @JvmStatic private fun decodeReadTable(
            requestTimeout: Short,
            certificatePinning: Byte,
            defaultRequestTimeout: Short,
            out: Array<Any?>
        ) {
            // The index is advanced before each read, so the first entry used is tableD's
            // counterpart here, readTable[requestTimeout + 5].
            var index = requestTimeout + 4
            var value = 106 - certificatePinning
            val table: ByteArray? = readTable
            // The length is 16 - 2*defaultRequestTimeout; for example, 5 gives 6 bytes and 8 gives
            // none, which fails at the first write.
            val length = 16 - defaultRequestTimeout * 2
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (table == null) {
                position = -1
                value = value - index + 2
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                index++
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Each next byte is the previous one minus the table entry plus 2; for a start
                // value of 100 and an entry of 3, the next byte is 99.
                value = value - table!![index] + 2
            }
        }
    }
}
