/*
 * Holds process-wide station and assistant state in a singleton, and runs a check through
 * reflectively resolved code on every read of stationTitle. The getter reads a timestamp field on
 * a class found by ReflectionHelper.loadClass. When the stamp is unset or stale it recomputes a
 * pair of values, stores the pair, and writes a new stamp. It then compares the pair's two entries
 * and, if they differ, reports through a reflectively obtained reporter. Each class and method
 * name it needs is rebuilt at call time by one of four private decoders, which write their string
 * into slot 0 of a one-element array; resolved Method objects are kept in
 * ReflectionHelper.methodCache under fixed integer keys.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import support.CipherBlock
import support.CustomDataFilter
import support.PffShortcutTime
import support.ReflectionHelper

object PayForFuelCache {
    const val keyMaskA = 217
    @JvmField
    val keyBytesA = byteArrayOf()
    @JvmField
    val keyBytes = byteArrayOf()
    const val keyMaskB = 241

    /**
     * As members of an object, these fields are shared by every caller and keep their values until
     * reassigned or until the process ends.
     */
    var externalId: String? = null

    var loyaltyEnabled: Boolean = false

    var isAmocoFuelBrand: Boolean = false

    var isSiteOnline : Boolean = false

    var mobileEnabled : Boolean = false

    /**
     * Source table for decodeMediaBytes; reads begin at 19 - 15*offsetSeed and walk forward, so
     * the table must cover every position a requested length reaches.
     */
    private var mediaBytes: ByteArray = byteArrayOf()


    /**
     * The getter never changes the stored title; it returns it after running or skipping the
     * check, so callers see the value last assigned through the default setter. If no application
     * context can be obtained, the title is returned before any result is stored or compared.
     */
    var stationTitle: String? = null
        get() {
            // The stored check result is reused unless its timestamp is unset or stale
            var refresh = false
            // Any failure while reading the stamp or the clock, including a missing field or
            // method, is rethrown as a bare RuntimeException without the original as its cause.
            try {
                val stampHolder = ReflectionHelper.loadClass(
                    78 - Color.red(0),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                    3 - TextUtils.getTrimmedLength("")
                ) as Class<*>
                // The field name is decoded from keyBytesA using seeds that are themselves taken
                // from keyBytesA, so changing that table changes every name derived from it.
                val stampSeed = keyBytesA[57]
                val stampOffset = (-keyBytesA[9]).toByte()
                val stampName = arrayOfNulls<Any>(1)
                decodeBytesA(stampSeed, stampOffset, (stampOffset.toInt() and 8).toShort(), stampName)
                val stamp = stampHolder.getField(stampName[0] as String).getLong(null)
                // A stamp of -1 means none has been written yet, so the first read always computes
                // fresh values.
                if (stamp == -1L) {
                    refresh = true
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeInts(intArrayOf(), 22 - (ViewConfiguration.getScrollBarFadeDuration() shr 16), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeInts(intArrayOf(), AndroidCharacter.getMirror('0').code - 33, clockMethodName)
                    // With a stamp of 10000, a clock reading of 11888 gives 11887 < 11888 and
                    // forces a refresh, while a reading of 11887 does not.
                    if (stamp + 1887L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)) {
                        refresh = true
                    }
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val values: Array<Any?>
            // Reuse path: the pair is read back from the same static field that the refresh path
            // writes, so the comparison below runs on cached values.
            if (!refresh) {
                val holderId = Color.rgb(0, 0, 0) + 16777294
                val holderMarker = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                val minVolume = AudioTrack.getMinVolume()
                val resultHolder = ReflectionHelper.loadClass(
                    holderId, holderMarker,
                    3 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                ) as Class<*>
                val resultSeed = keyBytesA[19]
                val resultName = arrayOfNulls<Any>(1)
                decodeBytesA(resultSeed, resultSeed, resultSeed.toShort(), resultName)
                values = resultHolder.getField(resultName[0] as String).get(null) as Array<Any?>
            } else {
                val providerClassName = arrayOfNulls<Any>(1)
                decodeInts(intArrayOf(), 26 - Color.argb(0, 0, 0, 0), providerClassName)
                val providerClass = Class.forName(providerClassName[0] as String)
                val providerMethodName = arrayOfNulls<Any>(1)
                decodeInts(intArrayOf(), 18 - TextUtils.getOffsetBefore("", 0), providerMethodName)
                // The context comes from a static no-argument method located by decoded names; its
                // application context is passed on instead of whatever context the method
                // returned.
                var context = providerClass.getMethod(providerMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return field
                }
                // The check value comes from a static method that receives this object; both its
                // class name and its method name are decoded from mediaBytes, with seeds taken
                // from mediaBytes[5].
                val checkValue: Int = try {
                    val checkArgs = arrayOf<Any?>(this)
                    val classSeed = (mediaBytes[5] - 1).toByte()
                    val classOffset = mediaBytes[5]
                    val checkClassName = arrayOfNulls<Any>(1)
                    decodeMediaBytes(classSeed.toShort(), classSeed.toInt(), classOffset.toInt(), checkClassName)
                    val checkClass = Class.forName(checkClassName[0] as String)
                    val methodSeed = (mediaBytes[5] - 1).toByte()
                    val methodOffset = mediaBytes[5]
                    val checkMethodName = arrayOfNulls<Any>(1)
                    decodeMediaBytes(methodSeed.toShort(), methodOffset.toInt(), (methodOffset - 1).toByte().toInt(), checkMethodName)
                    checkClass.getMethod(checkMethodName[0] as String, Any::class.java).invoke(null, *checkArgs) as Int
                } catch (e: Throwable) {
                    // Reflective invoke wraps the callee's exception in an
                    // InvocationTargetException, so rethrowing the cause exposes the callee's own
                    // exception; a failure without a cause, such as a lookup error, is rethrown
                    // unchanged. Every reflective call below follows the same pattern.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val checkName = arrayOfNulls<Any>(1)
                decodeInts(intArrayOf(), (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 64, checkName)
                val checkNameValue = checkName[0] as String
                // The compute method takes the context, a decoded name, the check value and the
                // constant 1. It must return an array whose entries 0 and 1 are IntArrays. Its
                // Method object is resolved once and then reused from key 1387573904.
                values = try {
                    val computeArgs = arrayOf<Any?>(context, checkNameValue, checkValue, 1)
                    var computeMethod = ReflectionHelper.methodCache.get(1387573904)
                    if (computeMethod == null) {
                        val computeClass = ReflectionHelper.loadClass(
                            Color.alpha(0) + 78, Color.blue(0).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 3
                        ) as Class<*>
                        val nameSeed = (-keyBytesA[11]).toByte()
                        val nameOffset = keyBytesA[40]
                        val computeName = arrayOfNulls<Any>(1)
                        decodeBytesA(nameSeed, nameOffset, (nameOffset.toInt() and 0xf).toShort(), computeName)
                        computeMethod = computeClass.getMethod(
                            computeName[0] as String, Context::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        ReflectionHelper.methodCache.put(1387573904, computeMethod)
                    }
                    (computeMethod as Method).invoke(null, *computeArgs) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val storedExpected = (values[1] as IntArray)[0]
                val storedActual = (values[0] as IntArray)[0]
                val resultHolder = ReflectionHelper.loadClass(
                    78 - Color.blue(0),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    3 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ) as Class<*>
                val resultSeed = keyBytesA[19]
                val resultName = arrayOfNulls<Any>(1)
                decodeBytesA(resultSeed, resultSeed, resultSeed.toShort(), resultName)
                // The array is stored before the new stamp, so any later read within the freshness
                // window reuses exactly these values.
                resultHolder.getField(resultName[0] as String).set(null, values)
                // The clock is read after the compute call, so the freshness window starts when
                // the values were stored, not when the check began.
                val now: Long = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeInts(intArrayOf(), 21 - TextUtils.indexOf("", '0'), clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeInts(intArrayOf(), TextUtils.getOffsetAfter("", 0) + 15, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ReflectionHelper.loadClass(
                    78 - KeyEvent.normalizeMetaState(0),
                    (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 4
                ) as Class<*>
                val stampSeed = keyBytesA[57]
                val stampOffset = (-keyBytesA[9]).toByte()
                val stampName = arrayOfNulls<Any>(1)
                decodeBytesA(stampSeed, stampOffset, (stampOffset.toInt() and 8).toShort(), stampName)
                stampHolder.getField(stampName[0] as String).set(null, now)
            }
            // Only the first element of each IntArray is compared; when the two are equal, the
            // getter finishes without reporting.
            val expected = (values[1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            if (actual != expected) {
                // A mismatch is reported through the reflective reporter
                val time = PffShortcutTime(actual, expected, 64)
                CustomDataFilter.process(time)
                // Kotlin infix operators apply left to right, so this is ((packed shr 32) and
                // 0xffffffff) or 0x800000000: the upper 32 bits of packedValue() become the low
                // word, and bit 35 is set. For a packed value of 0x0000000500000000, the code is
                // 0x800000005.
                val code = time.packedValue() shr 32 and 0xffffffffL or 0x800000000L
                val reporter: Any? = try {
                    // The reporter instance comes from a static no-argument method cached under
                    // 1562540076. It is the receiver of the report call below, so it must be
                    // fetched first.
                    var reporterMethod = ReflectionHelper.methodCache.get(1562540076)
                    if (reporterMethod == null) {
                        reporterMethod = (ReflectionHelper.loadClass(
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 1229,
                            (View.MeasureSpec.makeMeasureSpec(0, 0) + 54438).toChar(),
                            22 - KeyEvent.getModifierMetaStateMask().toByte()
                        ) as Class<*>).getMethod("IconCompatParcelizer")
                        ReflectionHelper.methodCache.put(1562540076, reporterMethod)
                    }
                    (reporterMethod as Method).invoke(null)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val details = time.details
                try {
                    // The report call passes a fixed int, the derived code, the details list taken
                    // from the filtered time object, and a null string.
                    val reportArgs = arrayOf<Any?>(2126343124, code, details, null)
                    var reportMethod = ReflectionHelper.methodCache.get(-913338399)
                    if (reportMethod == null) {
                        reportMethod = (ReflectionHelper.loadClass(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 1205,
                            (27408 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                            24 - (KeyEvent.getMaxKeyCode() shr 16)
                        ) as Class<*>).getMethod(
                            "IconCompatParcelizer", Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, List::class.java, String::class.java
                        )
                        ReflectionHelper.methodCache.put(-913338399, reportMethod)
                    }
                    (reportMethod as Method).invoke(reporter, *reportArgs)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Both paths end here, returning the stored title whether or not a mismatch was
            // reported.
            return field
        }
    var stationAddress: String? = null
    var stationFullAddress: String = ""
    var isFromGoogleAssistant: Boolean = false
    var isAssistantFlowStarted: Boolean = false
    var pumpNumberFromAssistant: String = ""
    var pffShortcutStartTime: String = ""

    const val readMask = 0x33

    private var intKeys: IntArray? = null

    /**
     * Runs on first access to the object, so intKeys is set before decodeInts dereferences it with
     * !!.
     */
    init {
        initIntKeys()
    }

    /**
     * Resets only the assistant-related fields; station, brand, loyalty and online values are left
     * as they are.
     */
    fun clearAssistantCache() {
        isFromGoogleAssistant = false
        pumpNumberFromAssistant = ""
        isAssistantFlowStarted = false
        pffShortcutStartTime = ""
    }

    private fun initIntKeys() {
        intKeys = intArrayOf()
    }

    // Decodes packed block data into a string of the given length, stored in out[0]
    private fun decodeInts(data: IntArray, length: Int, out: Array<Any?>) {
        val block = CipherBlock()
        val chars = CharArray(4)
        val result = CharArray(data.size * 2)
        // Each entry of intKeys passes through a static int-to-int method, resolved once under key
        // 942750906; the size of the mapped copy sets how many round keys exist.
        var keys = intKeys
        val cacheKey: Int = 942750906
        if (keys != null) {
            val count = keys.size
            val mapped = IntArray(count)
            for (index in 0 until count) {
                val key = keys[index]
                val value: Int = try {
                    val args = arrayOf<Any?>(key)
                    var cached = ReflectionHelper.methodCache.get(cacheKey)
                    if (cached == null) {
                        cached = (ReflectionHelper.loadClass(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1115,
                            Gravity.getAbsoluteGravity(0, 0).toChar(), 15 - Color.red(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ReflectionHelper.methodCache.put(cacheKey, cached)
                    }
                    (cached as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                mapped[index] = value
            }
            keys = mapped
        }
        val size = keys!!.size
        val roundKeys = IntArray(size)
        // The keys are mapped a second time through the same cached method, and the results are
        // copied into roundKeys. The rounds below index 0 through 17, so at least 18 entries are
        // needed.
        var source = intKeys
        if (source != null) {
            val count = source.size
            val mapped = IntArray(count)
            for (index in 0 until count) {
                val key = source[index]
                val value: Int = try {
                    val args = arrayOf<Any?>(key)
                    var cached = ReflectionHelper.methodCache.get(cacheKey)
                    if (cached == null) {
                        val base = Color.argb(0, 0, 0, 0) + 1115
                        val marker = TextUtils.indexOf("", "", 0).toChar()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        cached = (ReflectionHelper.loadClass(
                            base, marker,
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 14
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ReflectionHelper.methodCache.put(cacheKey, cached)
                    }
                    (cached as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                mapped[index] = value
            }
            source = mapped
        }
        System.arraycopy(source, 0, roundKeys, 0, size)
        block.index = 0
        // Each pass consumes two ints from data and yields four chars. Only the reflective calls
        // that receive block can change block.index, so the loop depends on them to move to the
        // next pair.
        while (block.index < data.size) {
            chars[0] = (data[block.index] shr 16).toChar()
            chars[1] = data[block.index].toChar()
            chars[2] = (data[block.index + 1] shr 16).toChar()
            chars[3] = data[block.index + 1].toChar()
            // Each int supplies two 16-bit chars, high half first, which are reassembled into the
            // 32-bit halves; for data[i] = 0x00410042 the chars are 0x0041 and 0x0042, and left
            // becomes 0x00410042 again.
            block.left = (chars[0].code shl 16) + chars[1].code
            block.right = (chars[2].code shl 16) + chars[3].code
            CipherBlock.prepareKeys(roundKeys)
            // Sixteen rounds in Feistel form: left is keyed with roundKeys[round] and mixed, the
            // round function's result becomes the new right, and the old right becomes the new
            // left.
            for (round in 0 until 16) {
                block.left = block.left xor roundKeys[round]
                val mixed = CipherBlock.mix(block.left)
                val value: Int = try {
                    val args = arrayOf<Any?>(block, mixed, block, block)
                    var cached = ReflectionHelper.methodCache.get(797115967)
                    if (cached == null) {
                        val base = Color.red(0) + 735
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val roundClass = ReflectionHelper.loadClass(
                            base,
                            (22911 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                            18 - ExpandableListView.getPackedPositionChild(0L)
                        ) as Class<*>
                        val seed: Byte = 0
                        val roundName = arrayOfNulls<Any>(1)
                        decodeBytesD(seed.toInt(), seed, seed, roundName)
                        cached = roundClass.getMethod(
                            roundName[0] as String, Any::class.java, Int::class.javaPrimitiveType,
                            Any::class.java, Any::class.java
                        )
                        ReflectionHelper.methodCache.put(797115967, cached)
                    }
                    (cached as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                block.left = block.right
                block.right = value
            }
            // After the rounds, the halves are swapped back and combined with roundKeys[16] and
            // roundKeys[17], the last two keys the copy must hold.
            val left = block.left
            block.left = block.right
            block.right = left
            block.right = block.right xor roundKeys[16]
            block.left = block.left xor roundKeys[17]
            val finalLeft = block.left
            val finalRight = block.right
            chars[0] = (block.left ushr 16).toChar()
            chars[1] = block.left.toChar()
            chars[2] = (block.right ushr 16).toChar()
            chars[3] = block.right.toChar()
            CipherBlock.prepareKeys(roundKeys)
            // For the pair starting at data index i, output goes to result[2i] through
            // result[2i+3], which is why result holds twice as many chars as data has ints.
            result[block.index * 2] = chars[0]
            result[block.index * 2 + 1] = chars[1]
            result[block.index * 2 + 2] = chars[2]
            result[block.index * 2 + 3] = chars[3]
            try {
                val args = arrayOf<Any?>(block, block)
                var cached = ReflectionHelper.methodCache.get(-1647670429)
                if (cached == null) {
                    cached = (ReflectionHelper.loadClass(
                        1654 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                        View.MeasureSpec.getMode(0) + 14
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    ReflectionHelper.methodCache.put(-1647670429, cached)
                }
                (cached as Method).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // Only the first length chars become the string; any chars beyond that are dropped.
        out[0] = String(result, 0, length)
    }

    // Decodes a string from keyBytesA into out[0]
    private fun decodeBytesA(startSeed: Byte, offsetSeed: Byte, lengthSeed: Short, out: Array<Any?>) {
        // The first byte is 119 - 2*startSeed. Each later byte is the previous one minus the next
        // keyBytesA entry minus 15. Because index is bumped before each read, reading starts at 67
        // - offsetSeed.
        var value = 119 - startSeed * 2
        val source = keyBytesA
        var index = 66 - offsetSeed
        // The output length is always a multiple of five; for example, lengthSeed 2 gives 2*5 + 5
        // = 15 bytes.
        val size = lengthSeed * 5 + 5
        val bytes = ByteArray(size)
        val last = size - 1
        var pos: Int
        if (source == null) {
            value = last + -value - 15
            pos = 0
        } else {
            pos = 0
        }
        while (true) {
            bytes[pos] = value.toByte()
            val next = pos + 1
            if (pos == last) {
                // ISO-8859-1 maps each byte to the char with the same unsigned value, so the
                // string has exactly size chars.
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            index++
            value = value + -source[index] - 15
            pos = next
        }
    }

    // Decodes a string from keyBytes into out[0]
    private fun decodeBytesD(startSeed: Int, lengthSeed: Byte, offsetSeed: Byte, out: Array<Any?>) {
        // The first byte is 109 - 4*startSeed, and each later byte subtracts the next keyBytes
        // entry, read upward from 4 - 2*offsetSeed. The output length is 2*lengthSeed + 1, so
        // lengthSeed 3 yields 7 bytes.
        var value = 109 - startSeed * 4
        val size = lengthSeed * 2 + 1
        var index = 4 - offsetSeed * 2
        val source = keyBytes
        val bytes = ByteArray(size)
        val last = size - 1
        var pos: Int
        if (source == null) {
            pos = 0
            value = -last + index++
        } else {
            pos = 0
        }
        while (true) {
            bytes[pos] = value.toByte()
            val next = pos + 1
            if (pos == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            // The entry is read before index moves, so the first subtraction uses position 4 -
            // 2*offsetSeed itself.
            val current = source[index]
            index++
            pos = next
            value = -current + value
        }
    }

    // Decodes a string from mediaBytes into out[0]
    private fun decodeMediaBytes(lengthSeed: Short, offsetSeed: Int, startSeed: Int, out: Array<Any?>) {
        val source = mediaBytes
        // The first output byte is startSeed + 105, and the length is 3*lengthSeed + 16, so
        // lengthSeed 0 yields 16 bytes. Each later byte is the previous one minus a mediaBytes
        // entry plus 2, with reads starting at 19 - 15*offsetSeed; offsetSeed 1 starts at index 4.
        var index = 19 - offsetSeed * 15
        val start = startSeed + 105
        var current = lengthSeed * 3 + 16
        val bytes = ByteArray(current)
        run decode@{
            var delta: Int
            var pos: Int
            val end: Int
            if (source == null) {
                delta = index
                pos = 0
                end = current
            } else {
                pos = 0
                // The first byte is written before any table read, so a length of 1 returns with
                // only the start value.
                bytes[pos] = start.toByte()
                if (++pos == current) {
                    return@decode
                }
                delta = source[index].toInt()
                end = current
                current = start
            }
            // Each step applies the delta fetched on the previous step and fetches a new one only
            // if more bytes are needed. For a length of n, the last entry read is at the start
            // index plus n - 2.
            while (true) {
                index++
                current = current + -delta + 2
                bytes[pos] = current.toByte()
                if (++pos == end) {
                    break
                }
                delta = source[index].toInt()
            }
        }
        // As in the other decoders, ISO-8859-1 turns each byte into one char of the same value.
        out[0] = String(bytes, Charsets.ISO_8859_1)
    }
}
