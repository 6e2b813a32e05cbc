/*
 * Holds a transaction-history payload and, on each reassignment of the property after
 * construction, runs a reflective integrity check before storing the new value. The setter first
 * uses a stored stamp and a clock value to decide whether cached check data can be reused. If not,
 * it gets an application Context, a checksum of this object and a fresh data array, then writes
 * the array and the current clock value back to static fields so the next assignment can reuse
 * them. It then compares two ints in that array; on a mismatch it builds an IntegrityReport,
 * passes it to IntegrityReporter and forwards a derived code to a tracker object. Class, field and
 * method names along the way come from the companion's private decoders, and the remaining members
 * give data-class style equality, copying and destructuring over the single property.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.history

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import shared.DecodeState
import shared.IntegrityReport
import shared.IntegrityReporter
import shared.JsonKey
import shared.ReflectionHelper
import java.lang.reflect.Method
import java.util.ArrayList
import kotlin.math.sign

/**
 * The constructor parameter initialises the backing field directly, so neither construction nor
 * copy runs the setter's check; only later assignments do.
 */
class TransactionHistoryResponse(transactionHistoryResponse: Transactions? = null) {

    /**
     * JsonKey sits on the backing field and carries the payload key name; the custom setter below
     * runs on every later assignment, including reassigning the same value or null.
     */
    @field:JsonKey(name = "GetTransactionHistoryResponse")
    var transactionHistoryResponse: Transactions? = transactionHistoryResponse
        set(value) {
            // Integrity check: refreshes the stored check data once its timestamp has expired
            // and reports a mismatch of the two stored values before the new value is assigned.
            val integrityData: Array<Any?>
            // expired is true when the stored stamp is -1, or when stamp + 1897 is below the value
            // returned by a reflectively invoked static clock method. For example, a stamp of
            // 10000 gives a deadline of 11897, so a clock reading of 11898 marks the data expired
            // and 11897 does not.
            val expired: Boolean = try {
                // Loads the class whose static long field holds the stamp; the field name comes
                // from decodeStringA, with arguments built from keyTableA entry 17.
                val stampClass = ReflectionHelper.loadClass(
                    136 - TextUtils.indexOf("", '0'),
                    (4783 - TextUtils.getTrimmedLength("")).toChar(),
                    SystemClock.elapsedRealtimeNanos().sign + 14
                ) as Class<*>
                val nameOffset = (keyTableA[17] + 1).toByte()
                val nameStart = (-keyTableA[17]).toByte()
                val stampName = arrayOfNulls<Any>(1)
                decodeStringA(nameOffset, nameStart.toShort(), nameStart, stampName)
                val stamp = stampClass.getField(stampName[0] as String).getLong(null)
                // A stamp of -1 never allows reuse, so it always forces the refresh branch.
                if (stamp == -1L) {
                    true
                } else {
                    val deadline = stamp + 1897L
                    val clockName = arrayOfNulls<Any>(1)
                    decodeStringC(
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        charArrayOf(), charArrayOf(), charArrayOf(),
                        Drawable.resolveOpacity(0, 0),
                        clockName
                    )
                    // The clock class name and method name are decoded separately.
                    // getDeclaredMethod requires the method to be declared on that class itself,
                    // and its result must be a Long.
                    val clockClass = Class.forName(clockName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeStringC(
                        (34367 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        charArrayOf(), charArrayOf(), charArrayOf(),
                        158329084 - Color.argb(0, 0, 0, 0),
                        clockMethodName
                    )
                    deadline < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any failure while reading the stamp or the clock is rethrown as a plain
                // RuntimeException with no cause or message attached.
                throw RuntimeException()
            }
            // Reuse path: the cached array is read from a static field on a holder class, and no
            // checksum is recomputed.
            if (!expired) {
                val minVolume = AudioTrack.getMinVolume()
                val holderId = (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 137
                val holderChar = ((android.os.Process.myTid() shr 22) + 4783).toChar()
                val minVolumeAgain = AudioTrack.getMinVolume()
                val holderClass = ReflectionHelper.loadClass(
                    holderId,
                    holderChar,
                    15 - (if (minVolumeAgain > 0.0F) 1 else if (minVolumeAgain == 0.0F) 0 else -1)
                ) as Class<*>
                val nameOffset = (-keyTableA[17]).toByte()
                val nameStart = (nameOffset - 1).toByte()
                val dataName = arrayOfNulls<Any>(1)
                decodeStringA(nameOffset, nameStart.toShort(), nameStart, dataName)
                // The cast is unchecked. integrityData is later indexed at 0 and 1 as IntArray, so
                // the stored object must hold int arrays in those slots.
                @Suppress("UNCHECKED_CAST")
                integrityData = holderClass.getField(dataName[0] as String).get(null) as Array<Any?>
            } else {
                // Refresh path: a static getter on a class named by decodeStringC supplies a
                // Context, which is narrowed to its application context.
                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                val providerChar = (packedChild.sign + 45637).toChar()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val providerShift = 1 - (if (scrollFriction > 0.0F) 1 else if (scrollFriction == 0.0F) 0 else -1)
                val providerName = arrayOfNulls<Any>(1)
                decodeStringC(providerChar, charArrayOf(), charArrayOf(), charArrayOf(), providerShift, providerName)
                val providerClass = Class.forName(providerName[0] as String)
                val uptime = SystemClock.uptimeMillis()
                val getterChar = (12450 - uptime.sign).toChar()
                val getterShift = TextUtils.indexOf("", "", 0, 0)
                val getterName = arrayOfNulls<Any>(1)
                decodeStringC(getterChar, charArrayOf(), charArrayOf(), charArrayOf(), getterShift, getterName)
                // getMethod finds only public methods, and invoke(null) needs the getter to be
                // static; a null result leads to the early return below.
                var context = providerClass.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // With no Context available, the value is stored without any check or report and
                // the setter returns early, leaving the cached data and stamp as they were.
                if (context == null) {
                    field = value
                    return
                }
                // The checksum comes from a static one-argument method that receives this response
                // object; its declared parameter type is Object and its result is cast to Int.
                val checksum: Int = try {
                    val args = arrayOf<Any?>(this)
                    val classOffset = keyTableW[25]
                    val classStart = keyTableW[9]
                    val checksumClassName = arrayOfNulls<Any>(1)
                    decodeStringB(
                        classOffset,
                        classStart.toShort(),
                        (classStart.toInt() or 0x24).toByte().toInt(),
                        checksumClassName
                    )
                    val checksumClass = Class.forName(checksumClassName[0] as String)
                    val methodOffset = keyTableW[9]
                    val methodStart = (-keyTableW[35]).toByte()
                    val checksumMethodName = arrayOfNulls<Any>(1)
                    decodeStringB(methodOffset, methodOffset.toShort(), methodStart.toInt(), checksumMethodName)
                    checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The reader is called with the Context, the checksum and 0, in that order,
                // matching the parameter types built below.
                integrityData = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 0
                    args[1] = checksum
                    args[0] = context
                    val classOffset = (keyTableD[14] - 1).toByte()
                    val classStart = keyTableD[6]
                    val readerClassName = arrayOfNulls<Any>(1)
                    // decodeStringD gets the same value for start and offset here, so one
                    // keyTableD-derived byte sets both the first char and the key position.
                    decodeStringD(classOffset.toInt(), classOffset.toInt(), classStart.toInt(), readerClassName)
                    val readerClass = Class.forName(readerClassName[0] as String)
                    val methodOffset = keyTableD[6]
                    val methodStart = methodOffset
                    val readerMethodName = arrayOfNulls<Any>(1)
                    decodeStringD(
                        methodOffset.toInt(),
                        methodStart.toInt(),
                        (methodStart + 1).toByte().toInt(),
                        readerMethodName
                    )
                    val methodName = readerMethodName[0] as String
                    // getMethod resolves by exact declared types, so these must match the reader's
                    // signature: a class loaded by decoded name, followed by two primitive ints.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val contextOffset = (-keyTableW[32]).toByte()
                    val contextStart = keyTableW[25]
                    val contextClassName = arrayOfNulls<Any>(1)
                    decodeStringB(contextOffset, contextStart.toShort(), contextStart.toInt(), contextClassName)
                    parameterTypes[0] = Class.forName(contextClassName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    @Suppress("UNCHECKED_CAST")
                    readerClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The fresh array is written back to a static field, so the next assignment takes
                // the reuse path while the stamp stays current.
                val dataHolderClass = ReflectionHelper.loadClass(
                    137 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    (4783 - Color.blue(0)).toChar(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) + 15
                ) as Class<*>
                val dataOffset = (-keyTableA[17]).toByte()
                val dataStart = (dataOffset - 1).toByte()
                val dataName = arrayOfNulls<Any>(1)
                decodeStringA(dataOffset, dataStart.toShort(), dataStart, dataName)
                dataHolderClass.getField(dataName[0] as String).set(null, integrityData)
                // The current clock value becomes the new stamp; as in the expiry test, any
                // failure here turns into a plain RuntimeException.
                val now: Long = try {
                    val clockUptime = SystemClock.uptimeMillis()
                    val clockChar = (1 - clockUptime.sign).toChar()
                    val clockShift = ViewConfiguration.getDoubleTapTimeout() shr 16
                    val clockName = arrayOfNulls<Any>(1)
                    decodeStringC(clockChar, charArrayOf(), charArrayOf(), charArrayOf(), clockShift, clockName)
                    val clockClass = Class.forName(clockName[0] as String)
                    val clockMethodChar = (34368 - View.MeasureSpec.makeMeasureSpec(0, 0)).toChar()
                    val clockMethodShift = TextUtils.getTrimmedLength("") + 158329084
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeStringC(
                        clockMethodChar,
                        charArrayOf(), charArrayOf(), charArrayOf(),
                        clockMethodShift,
                        clockMethodName
                    )
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                // The stamp is written last. The next setter call compares it plus 1897 against
                // the clock.
                val stampHolderClass = ReflectionHelper.loadClass(
                    137 - packedGroup.sign,
                    (ExpandableListView.getPackedPositionType(0L) + 4783).toChar(),
                    15 - (ViewConfiguration.getTapTimeout() shr 16)
                ) as Class<*>
                val table = keyTableA
                val stampOffset = (table[17] + 1).toByte()
                val stampStart = (-table[17]).toByte()
                val stampName = arrayOfNulls<Any>(1)
                decodeStringA(stampOffset, stampStart.toShort(), stampStart, stampName)
                stampHolderClass.getField(stampName[0] as String).set(null, now)
            }
            // Both paths meet here: element 1 holds the expected int and element 0 the actual one,
            // each in the first slot of an IntArray. Equal values skip the report entirely.
            val expected = (integrityData[1] as IntArray)[0]
            val actual = (integrityData[0] as IntArray)[0]
            if (actual != expected) {
                // details collects the results of two static helpers, write and
                // RemoteActionCompatParcelizer, each given the whole integrityData array.
                val details = ArrayList<Any?>()
                val firstDetail: Any? = try {
                    val args = arrayOf<Any?>(integrityData)
                    // The cache key is a fixed int. On a miss, the class is loaded, the public
                    // method is looked up by its literal name, and the Method is stored in
                    // ReflectionHelper.methodCache for later calls.
                    var method: Any? = ReflectionHelper.methodCache.get(1891686864)
                    if (method == null) {
                        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = (ReflectionHelper.loadClass(
                            actionKeyTimeout.sign + 1155,
                            (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                            23 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                        ) as Class<*>).getMethod("write", Array<Any>::class.java)
                        ReflectionHelper.methodCache.put(1891686864, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                details.add(firstDetail)
                val secondDetail: Any? = try {
                    val args = arrayOf<Any?>(integrityData)
                    var method: Any? = ReflectionHelper.methodCache.get(-1976968658)
                    if (method == null) {
                        method = (ReflectionHelper.loadClass(
                            Color.argb(0, 0, 0, 0) + 1156,
                            View.MeasureSpec.getSize(0).toChar(),
                            23 - TextUtils.getCapsMode("", 0, 0)
                        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        ReflectionHelper.methodCache.put(-1976968658, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                details.add(secondDetail)
                // The report carries actual, expected, the constant 8 and both details, and goes
                // to IntegrityReporter before the tracker is contacted.
                val report = IntegrityReport(actual, expected, 8, details)
                IntegrityReporter.report(report)
                // code keeps the upper 32 bits of packedValue() in its low half and sets bit 34.
                // For example, a packed value of 0x0000000500000007 gives 5 after the shift and
                // mask, then 0x400000005 after the or.
                val code = report.packedValue() shr 32 and 0xffffffffL or 0x400000000L
                // tracker is the receiver for the final call and comes from the static no-argument
                // method IconCompatParcelizer on a loaded class.
                val tracker: Any? = try {
                    var method: Any? = ReflectionHelper.methodCache.get(1562540076)
                    if (method == null) {
                        method = (ReflectionHelper.loadClass(
                            -16775987 - Color.rgb(0, 0, 0),
                            (54438 - TextUtils.getOffsetAfter("", 0)).toChar(),
                            View.getDefaultSize(0, 0) + 23
                        ) as Class<*>).getMethod("IconCompatParcelizer")
                        ReflectionHelper.methodCache.put(1562540076, method)
                    }
                    (method as Method).invoke(null)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The details are read back from the report as List<String> for the tracker call.
                val detailNames: List<String> = report.details
                try {
                    // The arguments follow the resolved signature (int, long, List, String): a
                    // fixed int, the derived code, the detail list and a null String. Unlike the
                    // other helpers, this method is invoked on tracker rather than statically.
                    val args = arrayOfNulls<Any>(4)
                    args[3] = null
                    args[2] = detailNames
                    args[1] = code
                    args[0] = -1356033764
                    var method: Any? = ReflectionHelper.methodCache.get(-913338399)
                    if (method == null) {
                        val trackerId = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 1205
                        val nanos = SystemClock.elapsedRealtimeNanos()
                        method = (ReflectionHelper.loadClass(
                            trackerId,
                            (nanos.sign + 27408).toChar(),
                            23 - TextUtils.indexOf("", '0')
                        ) as Class<*>).getMethod(
                            "IconCompatParcelizer",
                            Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            List::class.java,
                            String::class.java
                        )
                        ReflectionHelper.methodCache.put(-913338399, method)
                    }
                    (method as Method).invoke(tracker, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // The new value is stored only after the check finishes, so any exception above leaves
            // the previous value in place.
            field = value
        }

    /**
     * Holds the key tables and constants that the decoders read, plus the decoders themselves.
     * Each decoder writes its result into out[0] instead of returning it.
     */
    companion object {
        /**
         * Key table stepped through by decodeStringG; it is read only when the requested length is
         * more than one byte.
         */
        @JvmField
        val keyTableG: ByteArray = byteArrayOf()
        @JvmField
        val keyOffsetH: Int = 232
        /**
         * Key table read by decodeStringD, which adds each entry plus 3 to the running byte value.
         */
        @JvmField
        val keyTableD: ByteArray = byteArrayOf()
        @JvmField
        val keyOffsetE: Int = 68
        /**
         * Key table read by decodeStringA. The setter also indexes it directly at entry 17 to
         * build decoder arguments.
         */
        @JvmField
        val keyTableA: ByteArray = byteArrayOf()
        @JvmField
        val keyOffsetB: Int = 252
        /**
         * Private key table used by decodeStringB and by the setter when it computes decodeStringB
         * arguments.
         */
        private var keyTableW: ByteArray = byteArrayOf()
        @JvmField
        val keyOffsetR: Int = 245
        /**
         * keyLong, keyChar and keyInt feed the final XOR in decodeStringC, each first XORed with
         * the same 64-bit constant.
         */
        private var keyLong: Long = 1375436632849163289L
        private var keyChar: Char = '\ua419'
        private var keyInt: Int = -46998345

        /**
         * decodeStringC builds one output char per data char, working on copies of keyChars and
         * tableChars so the caller's arrays stay unchanged. Before the loop, key[0] is XORed with
         * seed and shift is added to table[2]. Each step asks helpers, given the shared
         * DecodeState, for a table index and a key index, lets a third helper work on the state,
         * mixes a key char with a table char through a fourth helper, then writes the results back
         * before emitting the char.
         */
        @JvmStatic
        private fun decodeStringC(
            seed: Char,
            keyChars: CharArray,
            data: CharArray,
            tableChars: CharArray,
            shift: Int,
            out: Array<Any?>
        ) {
            val state = DecodeState()
            val keyLength = keyChars.size
            val key = CharArray(keyLength)
            val tableLength = tableChars.size
            val table = CharArray(tableLength)
            System.arraycopy(keyChars, 0, key, 0, keyLength)
            System.arraycopy(tableChars, 0, table, 0, tableLength)
            key[0] = (key[0].code xor seed.code).toChar()
            table[2] = (table[2].code + shift).toChar()

            val dataLength = data.size
            val result = CharArray(dataLength)
            // state.index is the loop counter and is shared with the helpers through the state
            // object; it advances only at the end of each iteration.
            state.index = 0
            while (state.index < dataLength) {
                // Each helper Method is resolved once per cache key and then reused; its name
                // either comes from decodeStringG or is given as a literal.
                val tableIndex: Int = try {
                    val args = arrayOf<Any?>(state)
                    var method: Any? = ReflectionHelper.methodCache.get(783047904)
                    if (method == null) {
                        val helperId = KeyEvent.getModifierMetaStateMask().toByte() + 502
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val helperClass = ReflectionHelper.loadClass(
                            helperId,
                            (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                            15 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        ) as Class<*>
                        val zero: Byte = 0
                        val methodName = arrayOfNulls<Any>(1)
                        decodeStringG(51.toShort(), zero.toShort(), zero.toShort(), methodName)
                        method = helperClass.getMethod(methodName[0] as String, Any::class.java)
                        ReflectionHelper.methodCache.put(783047904, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val keyIndex: Int = try {
                    val args = arrayOf<Any?>(state)
                    var method: Any? = ReflectionHelper.methodCache.get(931008352)
                    if (method == null) {
                        val helperId = 2000 - TextUtils.indexOf("", '0', 0)
                        val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                        method = (ReflectionHelper.loadClass(
                            helperId,
                            ((if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1) + 45670).toChar(),
                            16 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java)
                        ReflectionHelper.methodCache.put(931008352, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The key position cycles through 0..3 via state.index % 4. At index 6, for
                // example, key[2] is multiplied by 32718 before being passed to the third helper.
                val scaledKey = key[state.index % 4].code * 32718
                val tableChar = table[tableIndex]
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = tableChar.code
                    args[1] = scaledKey
                    args[0] = state
                    var method: Any? = ReflectionHelper.methodCache.get(2126389791)
                    if (method == null) {
                        val helperClass = ReflectionHelper.loadClass(
                            TextUtils.indexOf("", '0', 0) + 607,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                            20 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>
                        val zero: Byte = 0
                        val methodName = arrayOfNulls<Any>(1)
                        decodeStringG(52.toShort(), zero.toShort(), zero.toShort(), methodName)
                        method = helperClass.getMethod(
                            methodName[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionHelper.methodCache.put(2126389791, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The mix uses the key char at the second helper's index, scaled the same way,
                // together with the table char at the first helper's index.
                val scaledNextKey = key[keyIndex].code * 32718
                val nextTableChar = table[tableIndex]
                val mixed: Char = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = nextTableChar.code
                    args[0] = scaledNextKey
                    var method: Any? = ReflectionHelper.methodCache.get(1512992227)
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                        val helperClass = ReflectionHelper.loadClass(
                            (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1) + 946,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 3
                        ) as Class<*>
                        val zero: Byte = 0
                        val zeroAgain: Byte = zero
                        val methodName = arrayOfNulls<Any>(1)
                        decodeStringG(zero.toShort(), zeroAgain.toShort(), zeroAgain.toShort(), methodName)
                        method = helperClass.getMethod(
                            methodName[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionHelper.methodCache.put(1512992227, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Writing mixed and state.nextKey back means later iterations read the updated
                // table and key, so each output char depends on the earlier steps.
                table[keyIndex] = mixed
                key[keyIndex] = state.nextKey
                val position = state.index
                val dataChar = data[state.index]
                // The output char is the key char XOR the data char XOR three values derived from
                // keyLong, keyInt and keyChar, cut to 16 bits by the final toInt().toChar().
                result[position] = ((key[keyIndex].code xor dataChar.code).toLong() xor
                        (keyLong xor 0x131688548808a419L) xor
                        (keyInt.toLong() xor 0x131688548808a419L).toInt().toLong() xor
                        (keyChar.code.toLong() xor 0x131688548808a419L).toInt().toChar().code.toLong())
                    .toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        /**
         * Emits length = 23 - lengthFactor * 7 bytes, so lengthFactor 2 gives 9 and the factor
         * must keep length at least 1. The first byte is 106 - offset, and each next one subtracts
         * the current keyTableW entry plus 4, starting at index start + 4. The bytes are read as
         * ISO-8859-1, one char per byte.
         */
        @JvmStatic
        private fun decodeStringB(offset: Byte, lengthFactor: Short, start: Int, out: Array<Any?>) {
            var keyIndex = start + 4
            val key = keyTableW
            val length = 23 - lengthFactor * 7
            var value: Int = 106 - offset
            val bytes = ByteArray(length)
            var position: Int
            if (key == null) {
                value = keyIndex - value - 4
                keyIndex++
                position = 0
            } else {
                position = 0
            }

            while (true) {
                bytes[position] = value.toByte()
                // The pre-increment ends the loop right after the last byte is written, so the key
                // table is read length - 1 times.
                if (++position == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value - key[keyIndex] - 4
                keyIndex++
            }
        }

        /**
         * length = 28 - lengthFactor * 24, so 0 gives 28 bytes and 1 gives 4. The first byte is
         * start * 32 + 82, which is 82 for start 0, and each later byte adds the next keyTableA
         * entry, starting at offset * 3 + 4. value stays an Int and toByte keeps only its low 8
         * bits.
         */
        @JvmStatic
        private fun decodeStringA(offset: Byte, start: Short, lengthFactor: Byte, out: Array<Any?>) {
            val key = keyTableA
            var keyIndex = offset * 3 + 4
            var value = start * 32 + 82
            val length = 28 - lengthFactor * 24
            val bytes = ByteArray(length)
            var position: Int
            if (key == null) {
                position = 0
                value = keyIndex + value
                keyIndex++
            } else {
                position = 0
            }

            while (true) {
                bytes[position] = value.toByte()
                if (++position == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += key[keyIndex]
                keyIndex++
            }
        }

        /**
         * length = 36 - lengthFactor * 32 and the first byte is 114 - start * 15. Each later byte
         * adds the keyTableD entry plus 3, starting from index offset * 3 + 4. Unlike the other
         * decoders, it stops by comparing the position with last = length - 1.
         */
        @JvmStatic
        private fun decodeStringD(start: Int, offset: Int, lengthFactor: Int, out: Array<Any?>) {
            var keyIndex = offset * 3 + 4
            val length = 36 - lengthFactor * 32
            var value = 114 - start * 15
            val key = keyTableD
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (key == null) {
                value = keyIndex++ + value + 3
                position = 0
            } else {
                position = 0
            }

            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = key[keyIndex]
                position++
                keyIndex++
                value = value + step + 3
            }
        }

        /**
         * length = lengthFactor * 3 + 1. Every caller in this class passes 0, so it gets a
         * one-char string built from start + 68 and never reads the key table; larger factors
         * would add keyTableG entries from index 4 - offset * 2.
         */
        @JvmStatic
        private fun decodeStringG(start: Short, lengthFactor: Short, offset: Short, out: Array<Any?>) {
            var value = start + 68
            var keyIndex = 4 - offset * 2
            val key = keyTableG
            val length = lengthFactor * 3 + 1
            val bytes = ByteArray(length)
            var position: Int
            if (key == null) {
                value += length
                position = 0
                keyIndex++
            } else {
                position = 0
            }

            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = key[keyIndex] + value
                position = next
                keyIndex++
            }
        }
    }

    /**
     * True only when the payload exists, its status is exactly true and its errorCode differs from
     * the literal below. A null payload or null status gives false, while a null errorCode passes.
     */
    fun isSuccess(): Boolean {
        return transactionHistoryResponse?.status == true && transactionHistoryResponse?.errorCode != "NO_RECORED_FOUND"
    }

    /**
     * Destructuring returns the single property through its plain getter.
     */
    operator fun component1(): Transactions? {
        return transactionHistoryResponse
    }

    /**
     * The copy goes through the constructor, so it stores the value without the setter's check.
     */
    fun copy(transactionHistoryResponse: Transactions? = this.transactionHistoryResponse): TransactionHistoryResponse {
        return TransactionHistoryResponse(transactionHistoryResponse)
    }

    /**
     * Equality depends only on the payload, so two instances with null payloads are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransactionHistoryResponse) {
            return false
        }
        if (transactionHistoryResponse != other.transactionHistoryResponse) {
            return false
        }
        return true
    }

    /**
     * A null payload hashes to 0, which stays consistent with equals.
     */
    override fun hashCode(): Int {
        return transactionHistoryResponse?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TransactionHistoryResponse(transactionHistoryResponse=$transactionHistoryResponse)"
    }
}
