/*
 * Resource holds a status, an optional payload and an optional message, and the companion
 * factories build it in each of the three states. Reading the status through component1, which is
 * what destructuring does, first runs a checksum check. A timestamp stored in a static field on a
 * reflectively resolved class decides the path: if it is recent, the checksum array stored next to
 * it is reused; if not, the array is recomputed through a reflected method, stored, and the
 * timestamp is refreshed. On a mismatch between the two checksum values, a ChecksumMismatch goes
 * to MismatchHandler and a reflected reporter method is called before the status is returned. The
 * private decode helpers build the class, method and field names used by these reflective calls
 * from the companion's byte tables and intCache.
 */
package apptentive.com.android.util

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

import runtime.Block
import runtime.ChecksumMismatch
import runtime.ClassRegistry
import runtime.MismatchHandler

/**
 * The status, data and message values are fixed at construction; copy is the only way to get a
 * changed value, and it returns a new instance.
 */
class Resource<T>(val status: Status, val data: T?, val message: String?) {
    /**
     * The status is compared with != in equals, so two resources are equal only when they have the
     * same constant.
     */
    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        /**
         * Read only by decodeStringB, starting at index 4 + j * 3 and moving forward one byte per
         * output character after the first.
         */
        @JvmField
        val altByteKey: ByteArray = byteArrayOf()
        @JvmField
        val keyLength: Int = 181
        /**
         * Read by decodeStringA, and also indexed directly in component1 to derive the arguments
         * passed to decodeStringA.
         */
        @JvmField
        val byteKey: ByteArray = byteArrayOf()
        @JvmField
        val keyOffset: Int = 59
        /**
         * Read by decodeBlockSetup; component1 reads its element 5 to derive the arguments for
         * both decodeBlockSetup calls.
         */
        private var maskBytes: ByteArray? = byteArrayOf()
        @JvmField
        val blockMarker: Int = 157
        /**
         * Used by decodeBlock both as the key list and as the source of the round values;
         * initIntCache sets it before any instance method can run.
         */
        private var intCache: IntArray? = null
        /**
         * Runs once when the companion is initialized, so intCache is non-null by the time
         * decodeBlock first reads it.
         */
        init {
            initIntCache()
        }

        /**
         * Each call replaces intCache with a new empty array.
         */
        @JvmStatic
        internal fun initIntCache() {
            intCache = intArrayOf()
        }

        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        /**
         * message is required here, while data defaults to null, so an error can be built without
         * any payload.
         */
        fun <T> error(message: String, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, message)
        }

        fun <T> loading(data: T): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }

    // Verifies the stored integrity checksums before returning the status;
    // when the last check is missing or too old they are recomputed and stored first.
    operator fun component1(): Status {
        val checksums: Array<Any?>
        // Any exception from the reflective timestamp lookup is replaced by a RuntimeException
        // with no cause, so the original error is not passed on.
        val stale: Boolean = try {
            val mirrorIndex = AndroidCharacter.getMirror('0').code + 30
            val green = Color.green(0).toChar()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            // getMirror('0') returns '0' (code 48), Color.green(0) is 0 and complexToFraction(0,
            // ...) is 0, so the arguments are (78, char 0, 3); the calls at 101, 182 and 206 also
            // reach (78, char 0, 3).
            val timestampClass = ClassRegistry.resolve(
                mirrorIndex,
                green,
                3 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            ) as Class<*>
            val timestampName = arrayOfNulls<Any>(1)
            // decodeStringA gets the same arguments at 216, so this field name is the one the
            // fresh timestamp is written to.
            decodeStringA(byteKey[32], byteKey[9].toInt(), byteKey[19].toInt(), timestampName)
            val lastCheck = timestampClass.getField(timestampName[0] as String).getLong(null)
            // A stored value of -1 means no check has run yet and forces the recompute path.
            if (lastCheck == -1L) {
                true
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                // Thread priorities lie between -20 and 19, so (priority + 20) shr 6 is 0 and the
                // name length is 22, matching the length used at 194.
                decodeBlock(intArrayOf(), (android.os.Process.getThreadPriority(0) + 20 shr 6) + 22, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeBlock(intArrayOf(), View.MeasureSpec.getMode(0) + 15, clockMethodName)
                // The check is stale once more than 2049 clock units have passed: with lastCheck
                // 1000, a reading of 3050 is stale, but 3049 is not.
                lastCheck + 2049L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        if (!stale) {
            // getSize(0) is 0, the maximum volume is 1.0 so the char is 0, and getOffsetBefore("",
            // 0) is 0, giving (78, char 0, 3).
            val classIndex = View.MeasureSpec.getSize(0) + 78
            val maxVolume = AudioTrack.getMaxVolume()
            val cacheClass = ClassRegistry.resolve(
                classIndex,
                (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                TextUtils.getOffsetBefore("", 0) + 3
            ) as Class<*>
            val b = byteKey[19]
            val b1 = b
            val cacheName = arrayOfNulls<Any>(1)
            // The third argument sets bit 3 of byteKey[19], which sets the output length 45 - 5 *
            // j; the call at 189 uses identical arguments.
            decodeStringA(b, b1.toInt(), (b1.toInt() or 8).toByte().toInt(), cacheName)
            // The array stored by the recompute path is reused as is; both its element 0 and
            // element 1 must be IntArrays for the comparison at 220.
            @Suppress("UNCHECKED_CAST")
            checksums = cacheClass.getField(cacheName[0] as String).get(null) as Array<Any?>
        } else {
            val contextClassName = arrayOfNulls<Any>(1)
            decodeBlock(intArrayOf(), View.combineMeasuredStates(0, 0) + 26, contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeBlock(intArrayOf(), packedPositionForChild.compareTo(0L) + 19, contextMethodName)
            // A reflected static no-arg method supplies the context, and its application context
            // is used when one is present.
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a context, the status is returned without any check and without touching the
            // stored checksums or timestamp.
            if (context == null) {
                return status
            }

            // The resource itself is passed as the only argument to the reflected hash method; the
            // InvocationTargetException wrapper is stripped so the target's own exception reaches
            // the caller.
            val hash: Int = try {
                val args = arrayOf<Any?>(this)
                // The class and the method name both have count maskBytes[5] - 1; they differ only
                // in the hash and shift bytes, which are maskBytes[5] here and maskBytes[5] - 1
                // for the method.
                val b = (maskBytes!![5] - 1).toByte()
                val b1 = maskBytes!![5]
                val hashClassName = arrayOfNulls<Any>(1)
                decodeBlockSetup(b.toInt(), b1, b1, hashClassName)
                val hashClass = Class.forName(hashClassName[0] as String)
                val b2 = (maskBytes!![5] - 1).toByte()
                val b3 = b2
                val hashMethodName = arrayOfNulls<Any>(1)
                decodeBlockSetup(b2.toInt(), b3, b3, hashMethodName)
                hashClass.getMethod(hashMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val sourceName = arrayOfNulls<Any>(1)
            // The minimum fling velocity is far below 65536, so the shift gives 0 and the source
            // name is 64 characters long.
            decodeBlock(intArrayOf(), (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 64, sourceName)
            val source = sourceName[0] as String

            @Suppress("UNCHECKED_CAST")
            checksums = try {
                // The argument order (context, source, hash, 1) matches the parameter list
                // (Context, String, int, int) given to getMethod at 163.
                val args = arrayOfNulls<Any>(4)
                args[3] = 1
                args[2] = hash
                args[1] = source
                args[0] = context
                // The resolved Method is stored under the same key it is looked up by, so repeated
                // checks can skip the class and name lookup.
                var method: Any? = ClassRegistry.methodCache.get(1387573904)
                if (method == null) {
                    val checksumClass = ClassRegistry.resolve(
                        126 - AndroidCharacter.getMirror('0').code,
                        KeyEvent.keyCodeFromString("").toChar(),
                        3 - Color.blue(0)
                    ) as Class<*>
                    val checksumMethodName = arrayOfNulls<Any>(1)
                    decodeStringA(byteKey[11], byteKey[44].toInt(), byteKey[0].toInt(), checksumMethodName)
                    method = checksumClass.getMethod(
                        checksumMethodName[0] as String,
                        Context::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    ClassRegistry.methodCache.put(1387573904, method)
                }
                (method as Method).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val expectedChecksum = (checksums[1] as IntArray)[0]
            val actualChecksum = (checksums[0] as IntArray)[0]

            // store the fresh checksums
            val cacheClass = ClassRegistry.resolve(
                Drawable.resolveOpacity(0, 0) + 78,
                View.resolveSizeAndState(0, 0, 0).toChar(),
                ExpandableListView.getPackedPositionGroup(0L) + 3
            ) as Class<*>
            // These are the same decodeStringA arguments as at 109, so this write targets the
            // field the fresh path reads.
            val b = byteKey[19]
            val b1 = b
            val cacheName = arrayOfNulls<Any>(1)
            decodeStringA(b, b1.toInt(), (b1.toInt() or 8).toByte().toInt(), cacheName)
            cacheClass.getField(cacheName[0] as String).set(null, checksums)

            // The same 22-character class and 15-character method lengths as at 88 and 91 are
            // used, so the clock is read with the same call that the staleness test compares
            // against.
            val now: Long = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeBlock(intArrayOf(), AndroidCharacter.getMirror('0').code - 26, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeBlock(intArrayOf(), 14 - ImageFormat.getBitsPerPixel(0), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            // remember when the check ran
            val timestampIndex = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 78
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            // elapsedRealtimeNanos is positive, so compareTo gives 1 and the char is 0;
            // TextUtils.indexOf on "" gives -1, so the arguments are again (78, char 0, 3).
            val timestampClass = ClassRegistry.resolve(
                timestampIndex,
                (elapsedRealtimeNanos.compareTo(0L) - 1).toChar(),
                TextUtils.indexOf("", '0', 0) + 4
            ) as Class<*>
            val keys = byteKey
            val b2 = keys[32]
            val b3 = keys[9]
            val b4 = keys[19]
            val timestampName = arrayOfNulls<Any>(1)
            decodeStringA(b2, b3.toInt(), b4.toInt(), timestampName)
            // Once the timestamp is written, later calls within 2049 clock units take the cached
            // path.
            timestampClass.getField(timestampName[0] as String).set(null, now)
        }

        // Element 1 holds the expected value and element 0 the computed value; only the first
        // entry of each IntArray is compared.
        val expected = (checksums[1] as IntArray)[0]
        val actual = (checksums[0] as IntArray)[0]
        if (actual != expected) {
            val mismatch = ChecksumMismatch(actual, expected, 64)
            MismatchHandler.handle(mismatch)
            // The upper 32 bits of the packed value move down and bit 35 is set; for example,
            // 0x0000000500000007 becomes 0x800000005.
            val code = ((mismatch.packedValue() shr 32) and 0xffffffffL) or 0x800000000L
            // The reporter is the result of a reflected static no-arg call, and it is used as the
            // receiver of the four-argument call below.
            val reporter: Any? = try {
                var method: Any? = ClassRegistry.methodCache.get(1562540076)
                if (method == null) {
                    val length = PointF.length(0.0f, 0.0f)
                    method = (ClassRegistry.resolve(
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 1229,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 54439).toChar(),
                        -16777193 - Color.rgb(0, 0, 0)
                    ) as Class<*>).getMethod("IconCompatParcelizer")
                    ClassRegistry.methodCache.put(1562540076, method)
                }
                (method as Method).invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val list: List<String> = mismatch.details
            try {
                // The arguments follow the (int, long, List, String) signature, and a null is
                // passed for the String.
                val args = arrayOfNulls<Any>(4)
                args[3] = null
                args[2] = list
                args[1] = code
                args[0] = -723345679
                var method: Any? = ClassRegistry.methodCache.get(-913338399)
                if (method == null) {
                    method = (ClassRegistry.resolve(
                        Drawable.resolveOpacity(0, 0) + 1205,
                        (android.os.Process.getGidForName("") + 27410).toChar(),
                        24 - View.resolveSizeAndState(0, 0, 0)
                    ) as Class<*>).getMethod(
                        "IconCompatParcelizer",
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        List::class.java,
                        String::class.java
                    )
                    ClassRegistry.methodCache.put(-913338399, method)
                }
                (method as Method).invoke(reporter, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The status is returned unchanged after any report; only exceptions thrown by the
        // reflective steps stop it.
        return status
    }

    /**
     * Destructuring calls component1 first, so val (s, d, m) = resource runs the checksum check
     * before d is read.
     */
    operator fun component2(): T? {
        return data
    }

    operator fun component3(): String? {
        return message
    }

    /**
     * Only the references are reused, so the new instance shares the same data object with this
     * one.
     */
    fun copy(status: Status = this.status, data: T? = this.data, message: String? = this.message): Resource<T> {
        return Resource(status, data, message)
    }

    /**
     * The type parameter is not checked, so a Resource<Int> and a Resource<Any> holding equal
     * values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Resource<*>) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (data != other.data) {
            return false
        }
        if (message != other.message) {
            return false
        }
        return true
    }

    /**
     * This combines the same three fields that equals compares, with 31 as the multiplier; with
     * null data and message, the result is the status hash times 961.
     */
    override fun hashCode(): Int {
        val hashCode = status.hashCode()
        val data = this.data
        val i = data?.hashCode() ?: 0
        val message = this.message
        return (hashCode * 31 + i) * 31 + (message?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, message=$message)"
    }

    // Decodes a string from maskBytes.
    private fun decodeBlockSetup(
        count: Int,
        hashval: Byte,
        shiftval: Byte,
        mangler: Array<Any?>,
    ) {
        // The method writes count * 2 + 16 bytes, starting at shiftval + 105; each later byte is
        // the previous byte minus mask[fixedKey] plus 2, for example count 0 and hashval 0 read
        // mask indices 4 to 18.
        var schar: Int = shiftval + 105
        val maxVal = count * 2 + 16
        var fixedKey: Int = hashval * 15 + 4
        val mask: ByteArray? = maskBytes
        val chars = ByteArray(maxVal)
        var position: Int

        if (mask == null) {
            var filler: Int = fixedKey
            filler++
            position = 0
            schar = schar - fixedKey + 2
            fixedKey = filler
        } else {
            position = 0
        }
        while (true) {
            val next = position + 1
            chars[position] = schar.toByte()
            if (next == maxVal) {
                // ISO-8859-1 maps each byte to one character, so the string length equals maxVal.
                mangler[0] = String(chars, Charsets.ISO_8859_1)
                return
            }
            val curval = mask!![fixedKey]
            fixedKey++
            position = next
            schar = schar - curval + 2
        }
    }

    // Decodes a string from byteKey.
    private fun decodeStringA(hashVal: Byte, i: Int, j: Int, mangler: Array<Any?>) {
        // The method writes 45 - 5 * j bytes, starting at 119 - 2 * hashVal; each later byte adds
        // key[position] - 15, with position starting at 67 - i, so it reads length - 1 key bytes.
        val length = 45 - j * 5
        var scramba: Int = 119 - hashVal * 2
        var position = 66 - i
        val key: ByteArray? = byteKey
        val chars = ByteArray(length)
        val maxVal = length - 1
        var curval: Int

        if (key == null) {
            scramba = maxVal + scramba - 15
            curval = 0
        } else {
            curval = 0
        }
        while (true) {
            position++
            chars[curval] = scramba.toByte()
            val next = curval + 1
            if (curval == maxVal) {
                mangler[0] = String(chars, Charsets.ISO_8859_1)
                return
            }
            scramba = scramba + key!![position] - 15
            curval = next
        }
    }

    // Decodes a string from altByteKey.
    private fun decodeStringB(i: Int, hashVal: Short, j: Int, mangler: Array<Any?>) {
        // The method writes i * 2 + 1 bytes, starting at hashVal * 4 + 109, and adds altByteKey
        // bytes from index 4 + j * 3; with all arguments 0, as at 504, the loop returns after the
        // first byte without reading the table.
        var position = 4 + j * 3
        var scramba: Int = hashVal * 4 + 109
        val length = i * 2 + 1
        val key: ByteArray? = altByteKey
        val chars = ByteArray(length)
        val maxVal = length - 1
        var curval: Int

        if (key == null) {
            scramba = position + maxVal
            curval = 0
            position++
        } else {
            curval = 0
        }
        while (true) {
            chars[curval] = scramba.toByte()
            val next = curval + 1
            if (curval == maxVal) {
                mangler[0] = String(chars, Charsets.ISO_8859_1)
                return
            }
            scramba += key!![position]
            curval = next
            position++
        }
    }

    // Decodes a string packed as pairs of ints, 16 rounds per block.
    private fun decodeBlock(input: IntArray, stringLength: Int, mangler: Array<Any?>) {
        // Each pair of input ints passes through 16 rounds plus a final swap and two xors, which
        // yields four characters; the result is cut to stringLength, so stringLength must not
        // exceed twice input.size.
        val state = Block()
        val cbuf = CharArray(4)
        val thisArrayB = CharArray(input.size * 2)
        var keys = intCache
        val cacheKey: Int = 942750906
        // When intCache is non-null, each entry is replaced by the result of a reflected
        // int-to-int method, cached under cacheKey, which the loop at 450 also uses.
        if (keys != null) {
            val length = keys.size
            val decoded = IntArray(length)
            for (index in 0 until length) {
                val key = keys[index]
                val value: Int = try {
                    val args = arrayOf<Any?>(key)
                    var method: Any? = ClassRegistry.methodCache.get(cacheKey)
                    if (method == null) {
                        val classIndex = View.combineMeasuredStates(0, 0) + 1115
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = (ClassRegistry.resolve(
                            classIndex,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar(),
                            zoomControlsTimeout.compareTo(0L) + 14
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ClassRegistry.methodCache.put(cacheKey, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = value
            }
            keys = decoded
        }
        val length = keys!!.size
        // rounds must hold at least 18 values, 16 for the rounds and two for the final xors at 526
        // and 527.
        val rounds = IntArray(length)
        var roundSource = intCache
        if (roundSource != null) {
            val sourceLength = roundSource.size
            val decoded = IntArray(sourceLength)
            for (index in 0 until sourceLength) {
                val key = roundSource[index]
                val value: Int = try {
                    val args = arrayOf<Any?>(key)
                    var method: Any? = ClassRegistry.methodCache.get(cacheKey)
                    if (method == null) {
                        method = (ClassRegistry.resolve(
                            TextUtils.indexOf("", "", 0, 0) + 1115,
                            (-1 - android.os.Process.getGidForName("")).toChar(),
                            15 - Color.green(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        ClassRegistry.methodCache.put(cacheKey, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = value
            }
            roundSource = decoded
        }
        // keys and roundSource both come from intCache, so copying keys' length from roundSource
        // stays within both arrays.
        System.arraycopy(roundSource, 0, rounds, 0, length)
        state.index = 0
        // This method sets state.index only at 472, so the loop ends only when a call it passes
        // state to moves the index up to input.size; input.size must be even, because index + 1 is
        // read.
        while (state.index < input.size) {
            cbuf[0] = (input[state.index] shr 16).toChar()
            cbuf[1] = input[state.index].toChar()
            cbuf[2] = (input[state.index + 1] shr 16).toChar()
            cbuf[3] = input[state.index + 1].toChar()

            // Rebuilding the int from its two 16-bit halves gives back the original value:
            // 0x12345678 splits into 0x1234 and 0x5678 and rejoins unchanged, since the low half
            // never carries.
            state.left = (cbuf[0].code shl 16) + cbuf[1].code
            state.right = (cbuf[2].code shl 16) + cbuf[3].code

            Block.prepareKeys(rounds)

            // Each round xors the left half with its round value, mixes it, lets the reflected
            // round function combine the mix with state, and then shifts the halves, so the new
            // left half is the old right half.
            for (repeat in 0 until 16) {
                state.left = state.left xor rounds[repeat]
                val tmp = Block.mix(state.left)

                val roundResult: Int = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = state
                    args[2] = state
                    args[1] = tmp
                    args[0] = state
                    var method: Any? = ClassRegistry.methodCache.get(797115967)
                    if (method == null) {
                        val roundClass = ClassRegistry.resolve(
                            735 - Color.argb(0, 0, 0, 0),
                            (22911 - Color.argb(0, 0, 0, 0)).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 19
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = b
                        val roundMethodName = arrayOfNulls<Any>(1)
                        decodeStringB(b.toInt(), b1.toShort(), b1.toInt(), roundMethodName)
                        method = roundClass.getMethod(
                            roundMethodName[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java
                        )
                        ClassRegistry.methodCache.put(797115967, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                state.left = state.right
                state.right = roundResult
            }

            // Final round of operations.
            val z = state.left
            // The swap undoes the last round's exchange before the two whitening xors with
            // rounds[16] and rounds[17].
            state.left = state.right
            state.right = z
            state.right = state.right xor rounds[16]
            state.left = state.left xor rounds[17]

            val result0 = state.left
            val result1 = state.right

            // split the two halves back into four chars
            cbuf[0] = (state.left ushr 16).toChar()
            cbuf[1] = (state.left).toChar()
            cbuf[2] = (state.right ushr 16).toChar()
            cbuf[3] = (state.right).toChar()
            Block.prepareKeys(rounds)
            // If state.index advances by 2 per pair, pair k fills characters 4k to 4k + 3 with no
            // gaps; the array is sized at two characters per input int.
            thisArrayB[state.index * 2] = cbuf[0]
            thisArrayB[state.index * 2 + 1] = cbuf[1]
            thisArrayB[state.index * 2 + 2] = cbuf[2]
            thisArrayB[state.index * 2 + 3] = cbuf[3]
            // The reflected call receives state in both argument positions, after the block's
            // characters are stored and before the loop condition is tested again.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = state
                args[0] = state
                var method: Any? = ClassRegistry.methodCache.get(-1647670429)
                if (method == null) {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    method = (ClassRegistry.resolve(
                        1656 - currentThreadTimeMillis.compareTo(-1L),
                        KeyEvent.keyCodeFromString("").toChar(),
                        TextUtils.indexOf("", '0', 0) + 15
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    ClassRegistry.methodCache.put(-1647670429, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // now return as java string
        mangler[0] = String(thisArrayB, 0, stringLength)
    }
}
