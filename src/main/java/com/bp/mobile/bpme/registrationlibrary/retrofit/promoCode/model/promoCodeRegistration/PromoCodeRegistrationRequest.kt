/*
 * Holds the user id, email and code of a promo-code registration request, with value-style
 * equality, hashing, copying and destructuring, and runs a check whenever the first component is
 * read. component1 gets an array of values either from a static field or by refreshing it through
 * a reflectively called loader. It refreshes when a stored Long is -1, or when that Long plus 1939
 * is below the Long returned by a reflectively called method. It then reports through
 * IntegrityReporter and a reflectively obtained reporter when the first ints of the array's two
 * entries differ. The class, method and field names used by reflection come at runtime from the
 * companion's private decoders, which read the companion's key arrays. Resolved Method objects are
 * kept in ClassRegistry.methodCache under fixed integer keys and reused while present.
 */
package com.bp.mobile.bpme.registrationlibrary.retrofit.promoCode.model.promoCodeRegistration

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import runtime.CipherState
import runtime.ClassRegistry
import runtime.IntegrityMismatch
import runtime.IntegrityReporter

/**
 * All three properties are mutable vars that feed equals, hashCode and toString, so changing one
 * after the object is stored in a hash-based collection changes its hash.
 */
class PromoCodeRegistrationRequest (

    var userId : String,

    var email : String,

    var code: String
) {

    // Returns userId; on the way it refreshes the stored values when needed and reports a mismatch between them
    operator fun component1(): String {
        // Filled either from a static holder field (no refresh) or from the loader call (refresh);
        // entries 0 and 1 must each be an IntArray with at least one element, as read at the end
        // of this method.
        val storedValues: Array<Any?>
        var markerFirst: Byte = 0
        var markerSecond: Byte = 0
        var markerThird: Byte = 0
        // Any exception in this block, including a failed lookup or cast, surfaces as a bare
        // RuntimeException with no cause or message.
        val needsRefresh = try {
            val classId = TextUtils.indexOf("", '0', 0) + 120
            val length = PointF.length(0.0f, 0.0f)
            // loadClass receives an int id, a char and an int, each computed from platform calls
            // combined with constants; its result is cast to Class before field access.
            val holderClass = ClassRegistry.loadClass(classId,
                    (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                    15 - (android.os.Process.myPid() shr 22)) as Class<*>
            // These markers are passed unchanged to the later decodeStringA calls for the loader
            // method name and the time field name, so those calls yield the same string as the
            // field name decoded here.
            markerFirst = -1
            markerSecond = (markerFirst + 1).toByte()
            markerThird = markerSecond
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(markerFirst.toShort(), markerSecond.toInt(), markerThird.toInt(), fieldName)
            // getLong(null) reads a static field; a stored value of -1 forces a refresh regardless
            // of the time comparison.
            val lastCheck = holderClass.getField(fieldName[0] as String).getLong(null)
            if (lastCheck == -1L) {
                true
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeStringC(intArrayOf(), Drawable.resolveOpacity(0, 0) + 22, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeStringC(intArrayOf(), (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 15, clockMethodName)
                // Example: with lastCheck 10000 a refresh happens once the invoked method returns
                // more than 11939.
                lastCheck + 1939L < clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        // Without a refresh the array is taken as is from a static field, with no loader call and
        // no timestamp update.
        if (!needsRefresh) {
            val holderClass = ClassRegistry.loadClass((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 119,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                    TextUtils.indexOf("", "", 0, 0) + 15) as Class<*>
            val keyStart = keyBytes[5]
            val lengthBase = (keyStart - 1).toByte()
            val fieldName = arrayOfNulls<Any>(1)
            decodeStringA(keyStart.toShort(), lengthBase.toInt(), lengthBase.toInt(), fieldName)
            storedValues = holderClass.getField(fieldName[0] as String).get(null) as Array<Any?>
        } else {
            val scale = TypedValue.complexToFloat(0)
            val appClassName = arrayOfNulls<Any>(1)
            decodeStringC(intArrayOf(), 26 - (if (scale > 0.0f) 1 else if (scale == 0.0f) 0 else -1), appClassName)
            val appClass = Class.forName(appClassName[0] as String)
            val appMethodName = arrayOfNulls<Any>(1)
            decodeStringC(intArrayOf(), View.MeasureSpec.getSize(0) + 18, appMethodName)
            // The context comes from a static no-argument method found by name, and its
            // application context is used when one is available.
            var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // With no context the method returns early, skipping the refresh, the timestamp update
            // and the comparison at the end.
            if (context == null) {
                return userId
            }
            // hashValue comes from a static method that takes this request as its single Object
            // parameter; its Int result is passed, together with the context, to the loader below.
            val hashValue = try {
                val args = arrayOf<Any?>(this)
                val classKeyStart = (keyTable[5] - 1).toByte()
                val classLengthBase = classKeyStart
                val hashClassName = arrayOfNulls<Any>(1)
                decodeStringD(classKeyStart.toShort(), classLengthBase.toShort(), classLengthBase.toShort(), hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val methodKeyStart = keyTable[5]
                val methodLengthBase = methodKeyStart
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeStringD(methodKeyStart.toShort(), methodLengthBase.toShort(),
                        (methodLengthBase - 1).toByte().toShort(), hashMethodName)
                hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            storedValues = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = hashValue
                args[0] = context
                // The Method is resolved on first use and stored under a fixed key; later calls
                // find it in ClassRegistry.methodCache and skip both class loading and name
                // decoding.
                var method = ClassRegistry.methodCache.get(-116179542)
                if (method == null) {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val loaderClass = ClassRegistry.loadClass((if (elapsedCpuTime < 0L) -1
                            else if (elapsedCpuTime == 0L) 0 else 1) + 118,
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                            14 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>
                    val loaderMethodName = arrayOfNulls<Any>(1)
                    decodeStringA(markerFirst.toShort(), markerSecond.toInt(), markerThird.toInt(), loaderMethodName)
                    // The loader must be a public method taking a Context and a primitive int, and
                    // returning an Object array.
                    method = loaderClass.getMethod(loaderMethodName[0] as String, Context::class.java,
                            Int::class.javaPrimitiveType)
                    ClassRegistry.methodCache.put(-116179542, method)
                }
                (method as Method).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val holderClass = ClassRegistry.loadClass(119 - TextUtils.indexOf("", "", 0, 0),
                    (android.os.Process.myTid() shr 22).toChar(), 15 - View.getDefaultSize(0, 0)) as Class<*>
            val keyStart = keyBytes[5]
            val lengthBase = (keyStart - 1).toByte()
            val valuesFieldName = arrayOfNulls<Any>(1)
            decodeStringA(keyStart.toShort(), lengthBase.toInt(), lengthBase.toInt(), valuesFieldName)
            // The new array is written to a static field whose name is decoded with the same
            // arguments as the one read in the no-refresh branch.
            holderClass.getField(valuesFieldName[0] as String).set(null, storedValues)
            // The Long is read only after the array has been stored, then saved into a field named
            // the same as the one read at the start, so the next call's comparison measures from
            // this point.
            val now = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeStringC(intArrayOf(), 22 - KeyEvent.getDeadChar(0, 0), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeStringC(intArrayOf(), 14 - MotionEvent.axisFromString(""), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val timeHolderClass = ClassRegistry.loadClass(android.os.Process.getGidForName("") + 120,
                    Color.blue(0).toChar(), 15 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>
            val timeFieldName = arrayOfNulls<Any>(1)
            decodeStringA(markerFirst.toShort(), markerSecond.toInt(), markerThird.toInt(), timeFieldName)
            timeHolderClass.getField(timeFieldName[0] as String).set(null, now)
        }

        // storedValues[1] supplies the expected value and storedValues[0] the actual one; only the
        // first int of each array is compared.
        val expected = (storedValues[1] as IntArray)[0]
        val actual = (storedValues[0] as IntArray)[0]
        if (actual != expected) {
            // The mismatch carries the actual value, the expected value and the constant 512, and
            // goes to IntegrityReporter before the reflective reporting below.
            val mismatch = IntegrityMismatch(actual, expected, 512)
            IntegrityReporter.process(mismatch)
            // Keeps the upper 32 bits of packedValue and sets bits 32 to 34. Example: a
            // packedValue of 0x0000000500000000 becomes 0x700000005.
            val packed = mismatch.packedValue() shr 32 and 0xffffffffL or 0x700000000L
            // The reporter object is the return value of a static no-argument method; it becomes
            // the receiver of the four-argument call that follows.
            val reporter = try {
                var method = ClassRegistry.methodCache.get(1562540076)
                if (method == null) {
                    method = (ClassRegistry.loadClass((ViewConfiguration.getScrollBarSize() shr 8) + 1229,
                            ((ViewConfiguration.getFadingEdgeLength() shr 16) + 54438).toChar(),
                            23 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>).getMethod("IconCompatParcelizer")
                    ClassRegistry.methodCache.put(1562540076, method)
                }
                (method as Method).invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The mismatch's details list is passed as the third argument of the reporter call.
            val details: List<String> = mismatch.details
            try {
                // The arguments are the fixed int 1710112879, the packed long, the details list
                // and a null String, in the order of the parameter types given to getMethod.
                val args = arrayOfNulls<Any>(4)
                args[3] = null
                args[2] = details
                args[1] = packed
                args[0] = 1710112879
                var method = ClassRegistry.methodCache.get(-913338399)
                if (method == null) {
                    method = (ClassRegistry.loadClass((ViewConfiguration.getDoubleTapTimeout() shr 16) + 1205,
                            (27409 - TextUtils.indexOf("", "")).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 25) as Class<*>)
                            .getMethod("IconCompatParcelizer", Int::class.javaPrimitiveType,
                                    Long::class.javaPrimitiveType, List::class.java, String::class.java)
                    ClassRegistry.methodCache.put(-913338399, method)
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
        // userId is returned on every path that does not throw, whether or not a mismatch was
        // found.
        return userId
    }

    /**
     * Destructuring reads email and code directly; only the first component runs the refresh and
     * comparison.
     */
    operator fun component2(): String = email

    operator fun component3(): String = code

    /**
     * The defaults read the properties directly rather than through component1, so copying never
     * triggers the refresh or comparison.
     */
    fun copy(userId: String = this.userId, email: String = this.email, code: String = this.code): PromoCodeRegistrationRequest {
        return PromoCodeRegistrationRequest(userId, email, code)
    }

    /**
     * Compares the three properties in declaration order with string equality and stops at the
     * first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PromoCodeRegistrationRequest) {
            return false
        }
        if (userId != other.userId) {
            return false
        }
        if (email != other.email) {
            return false
        }
        if (code != other.code) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combines the hashes with multiplier 31, and overflow wraps silently. Example: with
        // property hashes 1, 2 and 3 the result is (1*31+2)*31+3 = 1026.
        return (userId.hashCode() * 31 + email.hashCode()) * 31 + code.hashCode()
    }

    override fun toString(): String {
        return "PromoCodeRegistrationRequest(userId=$userId, email=$email, code=$code)"
    }

    companion object {
        /**
         * keyInts feeds decodeStringC, keyTable feeds decodeStringD and index arithmetic in
         * component1, keyBytes feeds decodeStringA and component1, and secondaryKeyBytes feeds
         * decodeStringB.
         */
        private var keyInts = intArrayOf()
        private var keyTable = byteArrayOf()
        @JvmField
        val keyBytes = byteArrayOf()
        @JvmField
        val secondaryKeyBytes = byteArrayOf()

        @JvmField
        val keyLimit: Int = 79
        @JvmField
        val keyOffset: Int = 198
        @JvmField
        val keySeed: Int = 55

        // Runs the packed blocks through 16 Feistel rounds and keeps the first `length` chars
        private fun decodeStringC(blocks: IntArray, length: Int, out: Array<Any?>) {
            // byteBuffer carries the block index and the left and right halves through the loop,
            // and it is passed as the arguments of the reflective round and finishing calls.
            val byteBuffer = CipherState()
            val baseChars = CharArray(4)
            val c_SymArray = CharArray(blocks.size * 2)
            // Each keyInts entry is mapped through a cached static int-to-int method. The first
            // pass only sets keyCount; the second pass, which normally finds the method already
            // cached, produces the values copied into keys.
            var tempArr = keyInts
            val cacheKey = 942750906
            if (tempArr != null) {
                val tempLength = tempArr.size
                val mapped = IntArray(tempLength)
                for (index in 0 until tempLength) {
                    val element = tempArr[index]
                    val mappedValue = try {
                        val args = arrayOf<Any?>(element)
                        var method = ClassRegistry.methodCache.get(cacheKey)
                        if (method == null) {
                            val classId = Color.green(0) + 1115
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            method = (ClassRegistry.loadClass(classId,
                                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                                    15 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>)
                                    .getMethod("", Int::class.javaPrimitiveType)
                            ClassRegistry.methodCache.put(cacheKey, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[index] = mappedValue
                }
                tempArr = mapped
            }
            val keyCount = tempArr.size
            val keys = IntArray(keyCount)
            var sourceKeys = keyInts
            if (sourceKeys != null) {
                val sourceLength = sourceKeys.size
                val mapped = IntArray(sourceLength)
                for (index in 0 until sourceLength) {
                    val element = sourceKeys[index]
                    val mappedValue = try {
                        val args = arrayOf<Any?>(element)
                        var method = ClassRegistry.methodCache.get(cacheKey)
                        if (method == null) {
                            val classId = 1114 - TextUtils.indexOf("", '0', 0)
                            val minVolume = AudioTrack.getMinVolume()
                            method = (ClassRegistry.loadClass(classId,
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                    15 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>)
                                    .getMethod("", Int::class.javaPrimitiveType)
                            ClassRegistry.methodCache.put(cacheKey, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[index] = mappedValue
                }
                sourceKeys = mapped
            }
            // keys needs at least 18 entries: the rounds read keys[0] to keys[15], and the final
            // step reads keys[16] and keys[17].
            System.arraycopy(sourceKeys, 0, keys, 0, keyCount)
            byteBuffer.index = 0
            // Each pass reads blocks[index] and blocks[index + 1], splitting each int into high
            // and low 16-bit chars; the loop ends once byteBuffer.index reaches blocks.size.
            while (byteBuffer.index < blocks.size) {
                baseChars[0] = (blocks[byteBuffer.index] shr 16).toChar()
                baseChars[1] = blocks[byteBuffer.index].toChar()
                baseChars[2] = (blocks[byteBuffer.index + 1] shr 16).toChar()
                baseChars[3] = blocks[byteBuffer.index + 1].toChar()
                byteBuffer.left = (baseChars[0].code shl 16) + baseChars[1].code
                byteBuffer.right = (baseChars[2].code shl 16) + baseChars[3].code
                CipherState.applyKeys(keys)
                // Each round XORs the left half with keys[round], passes a value derived from it
                // to a cached reflective call, then moves right into left and the call's result
                // into right.
                for (round in 0 until 16) {
                    byteBuffer.left = byteBuffer.left xor keys[round]
                    val roundValue = CipherState.roundValue(byteBuffer.left)
                    val mixed = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = byteBuffer
                        args[2] = byteBuffer
                        args[1] = roundValue
                        args[0] = byteBuffer
                        var method = ClassRegistry.methodCache.get(797115967)
                        if (method == null) {
                            val classId = View.combineMeasuredStates(0, 0) + 735
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val roundClass = ClassRegistry.loadClass(classId,
                                    ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 22911).toChar(),
                                    19 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>
                            val valueBase: Byte = 0
                            val lengthBase = valueBase
                            val roundMethodName = arrayOfNulls<Any>(1)
                            decodeStringB(valueBase.toInt(), lengthBase.toShort(), lengthBase.toShort(), roundMethodName)
                            method = roundClass.getMethod(roundMethodName[0] as String, Any::class.java,
                                    Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            ClassRegistry.methodCache.put(797115967, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    byteBuffer.left = byteBuffer.right
                    byteBuffer.right = mixed
                }
                // This swap undoes the exchange made by the last round before keys[16] and
                // keys[17] are applied to the right and left halves.
                val swap = byteBuffer.left
                byteBuffer.left = byteBuffer.right
                byteBuffer.right = swap
                byteBuffer.right = byteBuffer.right xor keys[16]
                byteBuffer.left = byteBuffer.left xor keys[17]
                val leftResult = byteBuffer.left
                val rightResult = byteBuffer.right
                baseChars[0] = (byteBuffer.left ushr 16).toChar()
                baseChars[1] = byteBuffer.left.toChar()
                baseChars[2] = (byteBuffer.right ushr 16).toChar()
                baseChars[3] = byteBuffer.right.toChar()
                CipherState.applyKeys(keys)
                // Output goes to index*2 through index*2+3, so consecutive passes fill consecutive
                // groups of four chars only when index advances by 2 per pass.
                c_SymArray[byteBuffer.index * 2] = baseChars[0]
                c_SymArray[byteBuffer.index * 2 + 1] = baseChars[1]
                c_SymArray[byteBuffer.index * 2 + 2] = baseChars[2]
                c_SymArray[byteBuffer.index * 2 + 3] = baseChars[3]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = byteBuffer
                    args[0] = byteBuffer
                    var method = ClassRegistry.methodCache.get(-1647670429)
                    if (method == null) {
                        method = (ClassRegistry.loadClass(TextUtils.indexOf("", "", 0) + 1655,
                                KeyEvent.getDeadChar(0, 0).toChar(),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 14) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                        ClassRegistry.methodCache.put(-1647670429, method)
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
            // length must not exceed blocks.size * 2, the size of c_SymArray; a smaller length
            // drops trailing chars.
            out[0] = String(c_SymArray, 0, length)
        }

        // Builds a string byte by byte, each step subtracting the next keyTable entry
        private fun decodeStringD(valueBase: Short, keyStart: Short, lengthBase: Short, out: Array<Any?>) {
            // The first byte is 106 - valueBase. Each later byte subtracts the next keyTable entry
            // and adds 2, reading from index 19 - 15*keyStart onward because the index is advanced
            // before each write. Example: lengthBase 1 gives 12 bytes and reads eleven entries.
            var value = 106 - valueBase
            var keyIndex = 18 - keyStart * 15
            val table = keyTable
            val length = 16 - lengthBase * 4
            val array = ByteArray(length)
            var count = -1
            val last = length - 1
            if (table == null) {
                value = last - value + 2
                count = -1
            }
            while (true) {
                keyIndex++
                count++
                array[count] = value.toByte()
                if (count == last) {
                    // Bytes wrap to 8 bits, and ISO-8859-1 maps each byte to exactly one char, so
                    // the string has exactly length chars.
                    out[0] = String(array, Charsets.ISO_8859_1)
                    return
                }
                value = value - table[keyIndex] + 2
            }
        }

        // Builds a string byte by byte, each step subtracting the next secondaryKeyBytes entry
        private fun decodeStringB(valueBase: Int, lengthBase: Short, keyStart: Short, out: Array<Any?>) {
            // The first byte is valueBase*4 + 109, and each later byte subtracts the next
            // secondaryKeyBytes entry, starting at 4 - keyStart*3. Example: lengthBase 2 gives 7
            // bytes and reads 6 entries, while lengthBase 0 gives one byte and reads none.
            val keys = secondaryKeyBytes
            var keyIndex = 4 - keyStart * 3
            var value = valueBase * 4 + 109
            val length = lengthBase * 3 + 1
            val array = ByteArray(length)
            val last = length - 1
            var count = 0
            if (keys == null) {
                val previous = keyIndex
                keyIndex++
                value = last + -previous
            }
            while (true) {
                array[count] = value.toByte()
                if (count == last) {
                    out[0] = String(array, Charsets.ISO_8859_1)
                    return
                }
                count++
                val step = keys[keyIndex]
                keyIndex++
                value += -step
            }
        }

        // Builds a string byte by byte, each step subtracting the next keyBytes entry
        private fun decodeStringA(keyStart: Short, lengthBase: Int, valueBase: Int, out: Array<Any?>) {
            // The first byte is valueBase*5 + 114, and each later byte subtracts the next keyBytes
            // entry plus 2. Reads start at keyBytes[keyStart + 5] because the index is advanced
            // before each read. Example: lengthBase 2 gives 6 bytes and reads keyBytes[keyStart+5]
            // through keyBytes[keyStart+9].
            val byteVal = keyBytes
            val length = lengthBase + 4
            var transKey = valueBase * 5 + 114
            var stdKeyIndex = keyStart + 4
            val array = ByteArray(length)
            val last = length - 1
            var count = 0
            if (byteVal == null) {
                transKey = last + -stdKeyIndex - 2
            }
            while (true) {
                array[count] = transKey.toByte()
                stdKeyIndex++
                if (count == last) {
                    out[0] = String(array, Charsets.ISO_8859_1)
                    return
                }
                count++
                transKey = transKey + -byteVal[stdKeyIndex] - 2
            }
        }
    }
}
