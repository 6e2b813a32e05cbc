/*
 * Holds an interaction's id, type, optional display type and configuration map, and gives it the
 * equality, hashing, copy and destructuring of a data class. Reading the first component also runs
 * a check. If a stored timestamp is recent, it reuses a state array held in a static field of a
 * reflectively resolved class. Otherwise it loads a fresh array through a reflective loader,
 * passing the application context and a value computed from this instance, then stores that array
 * and the current time. On a mismatch between two entries of the array it builds an
 * IntegrityReport and sends it out. Reflected names come from the companion's table-driven
 * decoders, and each resolved Method is kept in ClassResolver.methodCache under a fixed integer
 * key.
 */
package apptentive.com.android.feedback.engagement.interactions

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import runtime.ClassResolver
import runtime.DecodeState
import runtime.IntegrityReport
import runtime.ReportHandler

/**
 * Only component1 does extra work; the other components, copy, equals, hashCode and toString read
 * the four constructor properties directly.
 */
class InteractionData(
    val id: String,
    val type: String,
    val displayType: String? = null,
    val configuration: Map<String, *> = emptyMap<String, Any?>()
) {

    /**
     * Returns [id]. Before that, runs the runtime integrity check and reports a mismatch.
     */
    operator fun component1(): String {
        // The first elements of the IntArrays at indexes 0 and 1 are compared below, and the
        // strings at indexes 2 and 3 become the report details.
        val state: Array<*>
        // The cached state is reused while its timestamp is set and recent enough.
        val useCachedState = try {
            // For input 0 the conversion yields 0.0, so the sign expression below passes char 0.
            val quarterSeconds = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val stampClass = ClassResolver.resolveClass(
                516 - Color.alpha(0),
                (if (quarterSeconds > 0.0) 1 else if (quarterSeconds == 0.0) 0 else -1).toChar(),
                TextUtils.indexOf("", "", 0) + 17
            ) as Class<*>
            val stampName = arrayOfNulls<Any>(1)
            // Each decoder writes its result into slot 0 of the array it is given, and the caller
            // casts that slot to String.
            decodeFieldName(
                FIELD_NAME_TABLE[19].toInt(),
                (-FIELD_NAME_TABLE[13]).toByte().toShort(),
                FIELD_NAME_TABLE[19].toShort(),
                stampName
            )
            // getLong(null) reads a static long field, so the timestamp is shared by every
            // instance.
            val stamp = stampClass.getField(stampName[0] as String).getLong(null)
            // A stamp of -1 means no state has been stored yet, so a fresh load is forced.
            if (stamp == -1L) {
                false
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeString(byteArrayOf(), null, null, TextUtils.getTrimmedLength("") + 127, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeString(byteArrayOf(), null, null, View.MeasureSpec.makeMeasureSpec(0, 0) + 127, clockMethodName)
                // Reuse holds while the stamp plus 1931 is at least the clock's current value. For
                // example, a stamp of 10000 stays valid until the clock passes 11931.
                stamp + 1931L >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any reflection failure while testing the stamp becomes a bare RuntimeException with
            // no cause attached.
            throw RuntimeException()
        }

        if (useCachedState) {
            val stateClass = ClassResolver.resolveClass(
                516 - Color.green(0),
                TextUtils.getCapsMode("", 0, 0).toChar(),
                17 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
            ) as Class<*>
            val stateName = arrayOfNulls<Any>(1)
            decodeFieldName(
                (-FIELD_NAME_TABLE[13]).toByte().toInt(),
                FIELD_NAME_TABLE[19].toShort(),
                (-FIELD_NAME_TABLE[13]).toByte().toShort(),
                stateName
            )
            // The same static field is written in the fresh-load branch, so this branch reads what
            // that branch stored last.
            state = stateClass.getField(stateName[0] as String).get(null) as Array<*>
        } else {
            val appClassName = arrayOfNulls<Any>(1)
            decodeString(byteArrayOf(), null, null, View.resolveSize(0, 0) + 127, appClassName)
            val appClass = Class.forName(appClassName[0] as String)
            val appMethodName = arrayOfNulls<Any>(1)
            decodeString(byteArrayOf(), null, null, (android.os.Process.myTid() shr 22) + 127, appMethodName)
            // The static no-argument method returns a Context that may be null.
            var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                // The application context is used so that the loader receives the app-wide context
                // rather than the one returned.
                context = context.applicationContext
            }
            if (context == null) {
                // Without a context no state can be loaded, so the id is returned and no
                // comparison or report happens.
                return id
            }

            // A static method that takes this instance as Any produces the int passed to the
            // loader along with the context.
            val checksum = try {
                // classNameTable is read with !!, so a null table throws here. The sixth byte
                // seeds both name decodings below.
                val seed = (classNameTable!![5] + 1).toByte()
                val checksumClassName = arrayOfNulls<Any>(1)
                decodeClassName(seed.toInt(), seed, (seed.toInt() or 0xe).toByte(), checksumClassName)
                val checksumClass = Class.forName(checksumClassName[0] as String)
                val negatedSeed = (-classNameTable!![5]).toByte()
                val start = classNameTable!![5]
                val checksumMethodName = arrayOfNulls<Any>(1)
                decodeClassName(negatedSeed.toInt(), (negatedSeed - 1).toByte(), start, checksumMethodName)
                checksumClass.getMethod(checksumMethodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflective calls wrap thrown exceptions, so the cause is rethrown when present
                // and the caller sees the original error.
                throw e.cause ?: e
            }

            val loadedState = try {
                // A cached Method is reused. The lookup below runs only when the cache returns
                // null for this key.
                var loader = ClassResolver.methodCache.get(2043271800)
                if (loader == null) {
                    // Color.rgb(0, 0, 0) is -16777216, so the first argument is -16776700 +
                    // 16777216 = 516, the same value the other state and stamp lookups pass.
                    val loaderClass = ClassResolver.resolveClass(
                        -16776700 - Color.rgb(0, 0, 0),
                        KeyEvent.keyCodeFromString("").toChar(),
                        TextUtils.getOffsetBefore("", 0) + 17
                    ) as Class<*>
                    val loaderName = arrayOfNulls<Any>(1)
                    decodeFieldName(
                        FIELD_NAME_TABLE[19].toInt(),
                        (-FIELD_NAME_TABLE[13]).toByte().toShort(),
                        FIELD_NAME_TABLE[19].toShort(),
                        loaderName
                    )
                    // The loader is a public method taking a Context and a primitive int. It
                    // returns the state array.
                    loader = loaderClass.getMethod(
                        loaderName[0] as String,
                        Context::class.java,
                        Int::class.javaPrimitiveType
                    )
                    // Storing the Method lets later calls skip class resolution and name decoding.
                    ClassResolver.methodCache.put(2043271800, loader)
                }
                (loader as Method).invoke(null, context, checksum) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // Elapsed time since boot is positive, so the sign expression below gives 1 - 1 = 0 as
            // the char argument.
            val elapsedNanos = SystemClock.elapsedRealtimeNanos()
            val stateClass = ClassResolver.resolveClass(
                516 - KeyEvent.getDeadChar(0, 0),
                (1 - (if (elapsedNanos < 0L) -1 else if (elapsedNanos == 0L) 0 else 1)).toChar(),
                TextUtils.getOffsetBefore("", 0) + 17
            ) as Class<*>
            val stateName = arrayOfNulls<Any>(1)
            decodeFieldName(
                (-FIELD_NAME_TABLE[13]).toByte().toInt(),
                FIELD_NAME_TABLE[19].toShort(),
                (-FIELD_NAME_TABLE[13]).toByte().toShort(),
                stateName
            )
            // The fresh array is written to the static field that the cached branch reads.
            stateClass.getField(stateName[0] as String).set(null, loadedState)

            // The clock is read only after the array is stored, so the stamp reflects the load's
            // completion time.
            val now = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeString(byteArrayOf(), null, null, Color.green(0) + 127, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeString(byteArrayOf(), null, null, 127 - View.MeasureSpec.makeMeasureSpec(0, 0), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassResolver.resolveClass(
                TextUtils.indexOf("", "", 0, 0) + 516,
                (-1 - android.os.Process.getGidForName("")).toChar(),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 17
            ) as Class<*>
            val stampName = arrayOfNulls<Any>(1)
            decodeFieldName(
                FIELD_NAME_TABLE[19].toInt(),
                (-FIELD_NAME_TABLE[13]).toByte().toShort(),
                FIELD_NAME_TABLE[19].toShort(),
                stampName
            )
            // The timestamp is written after the state field, so within one thread a recent stamp
            // is only seen once the state already holds the loaded array.
            stampClass.getField(stampName[0] as String).set(null, now)
            state = loadedState
        }

        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // Equal values skip reporting entirely. Only a mismatch builds and sends a report.
        if (actual != expected) {
            val details: MutableList<String> = ArrayList()
            details.add(state[2] as String)
            details.add(state[3] as String)
            // The report carries the actual value, the expected value, the constant 32 and the two
            // detail strings.
            val report = IntegrityReport(actual, expected, 32, details)
            ReportHandler.handle(report)
            // Bits 32 to 63 of the packed code move into the low 32 bits, and bits 32 and 33 are
            // then set. For example, 0x0000000A00000000 becomes 0x30000000A.
            val packed = ((report.packedCode() shr 32) and 0xffffffffL) or 0x300000000L
            val reporter = try {
                var reporterGetter = ClassResolver.methodCache.get(1562540076)
                if (reporterGetter == null) {
                    // A static no-argument getter on the resolved class supplies the reporter
                    // object that the send call below is invoked on.
                    reporterGetter = (ClassResolver.resolveClass(
                        1229 - KeyEvent.getDeadChar(0, 0),
                        (TextUtils.getCapsMode("", 0, 0) + 54438).toChar(),
                        23 - TextUtils.getOffsetAfter("", 0)
                    ) as Class<*>).getMethod("IconCompatParcelizer")
                    ClassResolver.methodCache.put(1562540076, reporterGetter)
                }
                (reporterGetter as Method).invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val reportDetails = report.details
            try {
                var send = ClassResolver.methodCache.get(-913338399)
                if (send == null) {
                    // The send method takes an int, a long, a List and a String. It is called on
                    // the reporter with a fixed int, the packed code, the report details and null.
                    send = (ClassResolver.resolveClass(
                        1205 - Gravity.getAbsoluteGravity(0, 0),
                        (27409 - View.resolveSize(0, 0)).toChar(),
                        24 - Color.green(0)
                    ) as Class<*>).getMethod(
                        "IconCompatParcelizer",
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        List::class.java,
                        String::class.java
                    )
                    ClassResolver.methodCache.put(-913338399, send)
                }
                (send as Method).invoke(reporter, -881269887, packed, reportDetails, null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The id is returned whether or not a report was sent, so callers of component1 get the
        // same value either way.
        return id
    }

    /**
     * Unlike component1, this returns the property with no check.
     */
    operator fun component2(): String = type

    operator fun component3(): String? = displayType

    operator fun component4(): Map<String, *> = configuration

    /**
     * Unspecified arguments keep the current values, and the configuration map is passed by the
     * same reference.
     */
    fun copy(
        id: String = this.id,
        type: String = this.type,
        displayType: String? = this.displayType,
        configuration: Map<String, *> = this.configuration
    ): InteractionData = InteractionData(id, type, displayType, configuration)

    /**
     * Instances are equal when all four properties are equal. The configuration is compared with
     * Map equality, not by identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InteractionData) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (displayType != other.displayType) {
            return false
        }
        if (configuration != other.configuration) {
            return false
        }
        return true
    }

    /**
     * Standard 31-multiplier combination, with a null displayType contributing 0. It matches
     * equals because it uses the same four properties.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + (displayType?.hashCode() ?: 0)
        result = result * 31 + configuration.hashCode()
        return result
    }

    override fun toString(): String =
        "InteractionData(id=$id, type=$type, displayType=$displayType, configuration=$configuration)"

    /**
     * Holds the tables, keys and input-selection flags used by the four private decoders.
     */
    companion object {
        @JvmField
        val METHOD_NAME_TABLE = byteArrayOf()
        const val METHOD_NAME_KEY = 46

        @JvmField
        val FIELD_NAME_TABLE = byteArrayOf()
        const val FIELD_NAME_KEY = 208

        private var classNameTable: ByteArray? = byteArrayOf()
        const val CLASS_NAME_KEY = 191

        /**
         * When charTable is null, decodeString uses no alphabet remapping.
         */
        private var charTable: CharArray? = charArrayOf()
        private var charKey = -1642890281
        /**
         * decodeString reads the byte input if useByteInput is set, otherwise the char input if
         * useCharInput is set, and otherwise the int codes.
         */
        private var useByteInput = true
        private var useCharInput = true

        // Decodes a string from the given index input through the (remapped) character table.
        private fun decodeString(bytes: ByteArray, chars: CharArray?, codes: IntArray?, offset: Int, out: Array<Any?>) {
            // The cursor carries the loop's index and length. In the byte and char branches the
            // reflective step call is what advances the index between iterations.
            val cursor = DecodeState()
            var alphabet = charTable
            if (alphabet != null) {
                val length = alphabet.size
                val mapped = CharArray(length)
                // Every alphabet symbol passes through a static int-to-char method. The mapped
                // copy replaces the alphabet only for this call, and charTable itself is left
                // unchanged.
                for (position in 0 until length) {
                    val symbol = alphabet[position]
                    val mappedSymbol = try {
                        var mapper = ClassResolver.methodCache.get(1534362972)
                        if (mapper == null) {
                            val maxVolume = AudioTrack.getMaxVolume()
                            val classOffset = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 2499
                            val classKey = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar()
                            val zeroLength = PointF.length(0.0f, 0.0f)
                            mapper = (ClassResolver.resolveClass(
                                classOffset,
                                classKey,
                                20 - (if (zeroLength > 0.0f) 1 else if (zeroLength == 0.0f) 0 else -1)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            ClassResolver.methodCache.put(1534362972, mapper)
                        }
                        (mapper as Method).invoke(null, symbol.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[position] = mappedSymbol
                }
                alphabet = mapped
            }

            val key = charKey
            // charKey goes through a static int method, and the returned shift is subtracted from
            // every decoded char.
            val shift = try {
                var shiftMethod = ClassResolver.methodCache.get(-1151800551)
                if (shiftMethod == null) {
                    val classOffset = View.getDefaultSize(0, 0) + 606
                    val maxVolume = AudioTrack.getMaxVolume()
                    val shiftClass = ClassResolver.resolveClass(
                        classOffset,
                        (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                        20 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                    ) as Class<*>
                    val shiftName = arrayOfNulls<Any>(1)
                    decodeMethodName(0, 0, 0, shiftName)
                    shiftMethod = shiftClass.getMethod(shiftName[0] as String, Int::class.javaPrimitiveType)
                    ClassResolver.methodCache.put(-1151800551, shiftMethod)
                }
                (shiftMethod as Method).invoke(null, key) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The input is read back to front: output position i takes input element length-1-i.
            // With three bytes, decoded[0] comes from bytes[2]. That byte plus offset indexes the
            // alphabet, and the shift is then subtracted.
            if (useByteInput) {
                cursor.length = bytes.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] =
                        (alphabet!![bytes[cursor.length - 1 - cursor.index] + offset].code - shift).toChar()
                    // The step method receives the cursor twice. It is resolved once and then read
                    // from the cache on each later iteration.
                    try {
                        var step = ClassResolver.methodCache.get(156660794)
                        if (step == null) {
                            val stepClass = ClassResolver.resolveClass(
                                728 - ImageFormat.getBitsPerPixel(0),
                                TextUtils.getTrimmedLength("").toChar(),
                                KeyEvent.normalizeMetaState(0) + 3
                            ) as Class<*>
                            val seed: Byte = 1
                            val start = (seed - 1).toByte()
                            val stepName = arrayOfNulls<Any>(1)
                            decodeMethodName(seed.toShort(), start.toShort(), start.toInt(), stepName)
                            step = stepClass.getMethod(stepName[0] as String, Any::class.java, Any::class.java)
                            ClassResolver.methodCache.put(156660794, step)
                        }
                        (step as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }

            // In the char branch the offset is subtracted from the char code instead of added.
            if (useCharInput) {
                cursor.length = chars!!.size
                val decoded = CharArray(cursor.length)
                cursor.index = 0
                while (cursor.index < cursor.length) {
                    decoded[cursor.index] =
                        (alphabet!![chars[cursor.length - 1 - cursor.index].code - offset].code - shift).toChar()
                    try {
                        var step = ClassResolver.methodCache.get(156660794)
                        if (step == null) {
                            val stepClass = ClassResolver.resolveClass(
                                Color.alpha(0) + 729,
                                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                3 - TextUtils.indexOf("", "")
                            ) as Class<*>
                            val seed: Byte = 1
                            val start = (seed - 1).toByte()
                            val stepName = arrayOfNulls<Any>(1)
                            decodeMethodName(seed.toShort(), start.toShort(), start.toInt(), stepName)
                            step = stepClass.getMethod(stepName[0] as String, Any::class.java, Any::class.java)
                            ClassResolver.methodCache.put(156660794, step)
                        }
                        (step as Method).invoke(null, cursor, cursor)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                out[0] = String(decoded)
                return
            }

            // The fallback branch reads int codes and increments the index itself, without a
            // reflective step.
            cursor.length = codes!!.size
            val decoded = CharArray(cursor.length)
            cursor.index = 0
            while (cursor.index < cursor.length) {
                decoded[cursor.index] =
                    (alphabet!![codes[cursor.length - 1 - cursor.index] - offset].code - shift).toChar()
                cursor.index++
            }
            out[0] = String(decoded)
        }

        /**
         * The output length is 45 - seed * 40. Starting from 119 - offset * 42, each later byte is
         * the previous value minus the table entry minus 15. For example, a value of 119 and an
         * entry of 3 give 101. The table is read from start * 44 + 4 onward.
         */
        private fun decodeFieldName(seed: Int, offset: Short, start: Short, out: Array<Any?>) {
            val table = FIELD_NAME_TABLE
            val length = 45 - seed * 40
            var value = 119 - offset * 42
            var position = start * 44 + 4
            val decoded = ByteArray(length)
            val last = length - 1
            var index: Int
            if (table == null) {
                var next = position
                next++
                value = last + -position - 15
                position = next
                index = 0
            } else {
                index = 0
            }
            while (true) {
                decoded[index] = value.toByte()
                if (index == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string has the
                    // computed length.
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                index++
                val delta = table[position]
                position++
                value = value + -delta - 15
            }
        }

        /**
         * The output length is 1 - offset * 4. With offset 0 only the first byte, seed + 117, is
         * written, and the loop returns before reading the table. Longer names subtract each table
         * entry from the running value.
         */
        private fun decodeMethodName(seed: Short, offset: Short, start: Int, out: Array<Any?>) {
            var position = start * 4 + 4
            val table = METHOD_NAME_TABLE
            val length = 1 - offset * 4
            var value = seed + 117
            val decoded = ByteArray(length)
            val last = length - 1
            var index: Int
            if (table == null) {
                position++
                value = -value + last
                index = 0
            } else {
                index = 0
            }
            while (true) {
                decoded[index] = value.toByte()
                if (index == last) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                index++
                val delta = table[position]
                position++
                value = -delta + value
            }
        }

        /**
         * The output length is 16 - offset * 3, starting from 106 - seed. The position is
         * incremented before each read, so the first entry used is at start + 5, and each later
         * byte adds that entry plus 2.
         */
        private fun decodeClassName(seed: Int, offset: Byte, start: Byte, out: Array<Any?>) {
            val table = classNameTable
            var position = start + 4
            val length = 16 - offset * 3
            var value = 106 - seed
            val decoded = ByteArray(length)
            var index: Int
            if (table == null) {
                index = 0
                value = position + length + 2
            } else {
                index = 0
            }
            while (true) {
                val next = index + 1
                decoded[index] = value.toByte()
                position++
                if (next == length) {
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                val delta = table!![position]
                index = next
                value = value + delta + 2
            }
        }
    }
}
