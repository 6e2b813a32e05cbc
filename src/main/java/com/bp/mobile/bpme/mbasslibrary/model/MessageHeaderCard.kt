/*
 * A value type holding four identifier strings, with destructuring, field-by-field equality and
 * hashing, and a copy method that does extra work before it builds the new instance. The
 * companion's three private helpers turn numeric arguments and static tables into strings, which
 * copy then uses as reflective class, field and method names. copy reads a static long stamp and,
 * depending on it and a clock reading, either reuses a shared two-slot state array or builds and
 * stores a fresh one and updates the stamp. When the two slots differ, it builds a CheckResult,
 * passes it to CheckProcessor, and sends a packed code and the result's details to a reporter
 * obtained by reflection. The state array and the stamp live in static fields of classes resolved
 * through ClassResolver, so every copy call in the process shares them.
 */
package com.bp.mobile.bpme.mbasslibrary.model

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import runtime.CheckProcessor
import runtime.CheckResult
import runtime.ClassResolver
import runtime.MessageBuffer

class MessageHeaderCard(val partnerId: String, val messageId: String, val versionId: String, val environmentId: String) {

    companion object {
        /**
         * Together with useBytes, this flag picks which input array decodeStringC reads: the byte
         * array if useBytes is set, otherwise the char array if this is set, otherwise the int
         * array.
         */
        private var useChars = true
        private var useBytes = true
        /**
         * Passed as the only argument to a reflectively resolved Int-to-Int method, whose result
         * decodeStringC subtracts from every output char.
         */
        private var cipherKey = -1642890244
        /**
         * Lookup table that decodeStringC indexes with each input value; if it is null, the
         * per-entry remapping step is skipped.
         */
        private var charTable: CharArray? = charArrayOf()
        /**
         * Source of the step values read by decodeStringA; copy also passes entries 13, 19 and 22
         * as decode arguments.
         */
        @JvmField
        val keyBytes = byteArrayOf()
        const val firstKey = 176
        /**
         * copy uses keySeed directly as a length seed and keySeed + 2 as a start index when it
         * decodes field names.
         */
        const val keySeed = 41
        /**
         * Source of the step values read by decodeStringB.
         */
        @JvmField
        val emptyBytes = byteArrayOf()

        // Builds a one-byte-per-char string from the emptyBytes table
        private fun decodeStringB(param0: Int, param1: Int, param2: Int, retArray: Array<Any?>) {
            // Output length is 2 * param0 + 1, so the calls here, which all pass param0 = 0, get
            // one byte and return before the table is read.
            val count = param0 * 2 + 1
            // First byte is param2 plus a fixed base, and each later byte adds the next table
            // entry to the previous one.
            var value = param2 + 117
            val src: ByteArray? = emptyBytes
            // Start index into src, which moves back three places for each unit of param1.
            var key = 4 - param1 * 3
            val dst = ByteArray(count)
            var i = -1
            val max = count - 1
            // The null-table branch advances key and folds it into value once, before any byte is
            // written.
            if (src == null) {
                var next = key
                next++
                value = key + value
                key = next
            }

            // Each pass writes the current value and stops after count bytes; only then does it
            // read src[key], so a string of n bytes reads n - 1 table entries.
            while (true) {
                i++
                dst[i] = value.toByte()
                if (i == max) {
                    // ISO-8859-1 maps each byte to the char with the same code from 0 to 255, so
                    // the string has exactly count chars.
                    retArray[0] = String(dst, Charsets.ISO_8859_1)
                    return
                }
                val step = src!![key]
                key++
                value += step
            }
        }

        // Builds a string from the char table, shifted by a value obtained through reflection
        private fun decodeStringC(param0: ByteArray?, param1: CharArray?, param2: IntArray?, param3: Int, retArray: Array<Any?>) {
            // Holds the loop index and length. In the byte and char loops, the index is never
            // incremented here: the reflective method, given the reader twice, must move it
            // forward or the loop does not end.
            val reader = MessageBuffer()
            // Each charTable entry is mapped through a reflective Int-to-Char method into a new
            // array, so the companion's table is left unchanged.
            var table = charTable
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val original = table[i]
                    val converted = try {
                        val args = arrayOf<Any?>(original.code)
                        // The resolved Method is cached under a fixed key, so class resolution and
                        // getMethod run only on the first call.
                        var method = ClassResolver.cache.get(1534362972)
                        if (method == null) {
                            val classIndex = TextUtils.getCapsMode("", 0, 0) + 2500
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            method = (ClassResolver.resolve(classIndex,
                                (zoomControlsTimeout.compareTo(0L) - 1).toChar(),
                                AndroidCharacter.getMirror('0').code - 28) as Class<*>).getMethod("", Int::class.java)
                            ClassResolver.cache.put(1534362972, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps a thrown exception in InvocationTargetException, so
                        // rethrowing the cause surfaces the target's own exception, and a
                        // throwable with no cause is rethrown as is.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[i] = converted
                }
                table = mapped
            }

            // The shift is computed once per call, so every char of the output is offset by the
            // same amount.
            val offset = cipherKey
            val shift = try {
                val args = arrayOf<Any?>(offset)
                var method = ClassResolver.cache.get(-1151800551)
                if (method == null) {
                    val classIndex = (ViewConfiguration.getJumpTapTimeout() shr 16) + 606
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val resolved = ClassResolver.resolve(classIndex,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                        20 - (ViewConfiguration.getTouchSlop() shr 8)) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeStringB(0, 0, 0, name)
                    method = resolved.getMethod(name[0] as String, Int::class.java)
                    ClassResolver.cache.put(-1151800551, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // Only one of the three input arrays is read, and the chosen one must be non-null or
            // !! throws.
            if (useBytes) {
                reader.length = param0!!.size
                val d = CharArray(reader.length)
                reader.index = 0

                while (reader.index < reader.length) {
                    // Input is read in reverse, so output position i takes input at length - 1 -
                    // i: input [a, b, c] yields chars for c, b, a. Each byte plus param3 indexes
                    // the table, and shift is subtracted from the entry found there.
                    d[reader.index] =
                        (table!![param0[reader.length - 1 - reader.index] + param3].code - shift).toChar()
                    try {
                        val args = arrayOf<Any?>(reader, reader)
                        var method = ClassResolver.cache.get(156660794)
                        if (method == null) {
                            val resolved = ClassResolver.resolve(TextUtils.getTrimmedLength("") + 729,
                                View.getDefaultSize(0, 0).toChar(), TextUtils.indexOf("", "", 0, 0) + 3) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeStringB(0, 0, 1, name)
                            method = resolved.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ClassResolver.cache.put(156660794, method)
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

                retArray[0] = String(d)
                return
            }

            if (useChars) {
                reader.length = param1!!.size
                val d = CharArray(reader.length)
                reader.index = 0

                while (reader.index < reader.length) {
                    // Unlike the byte branch, this one subtracts param3 from the char code before
                    // the table lookup.
                    d[reader.index] =
                        (table!![param1[reader.length - 1 - reader.index].code - param3].code - shift).toChar()
                    try {
                        val args = arrayOf<Any?>(reader, reader)
                        var method = ClassResolver.cache.get(156660794)
                        if (method == null) {
                            val length = PointF.length(0.0f, 0.0f)
                            val minVolume = AudioTrack.getMinVolume()
                            val resolved = ClassResolver.resolve(
                                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 729,
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                3 - Drawable.resolveOpacity(0, 0)) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeStringB(0, 0, 1, name)
                            method = resolved.getMethod(name[0] as String, Any::class.java, Any::class.java)
                            ClassResolver.cache.put(156660794, method)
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

                retArray[0] = String(d)
                return
            }

            // Fallback when neither flag is set; it uses the same reverse order and subtracts
            // param3 like the char branch.
            reader.length = param2!!.size
            val d = CharArray(reader.length)
            reader.index = 0

            while (reader.index < reader.length) {
                d[reader.index] =
                    (table!![param2[reader.length - 1 - reader.index] - param3].code - shift).toChar()
                // Only this loop advances the index itself rather than through a reflective call.
                reader.index++
            }

            retArray[0] = String(d)
        }

        // Builds a one-byte-per-char string from the keyBytes table
        private fun decodeStringA(param0: Byte, param1: Int, param2: Int, retArray: Array<Any?>) {
            // Start index is param0 + 4, first byte is 119 - param1, and length is param2 + 4; for
            // example, passing keySeed as param2 gives 41 + 4 = 45 bytes.
            var index = param0 + 4
            var value = 119 - param1
            val count = param2 + 4
            val src: ByteArray? = keyBytes
            val dst = ByteArray(count)
            var i = -1
            val max = count - 1
            // The null-table branch only recomputes the first value; the loop still reads src
            // afterwards.
            if (src == null) {
                value = max + -value - 15
                i = -1
            }

            while (true) {
                i++
                dst[i] = value.toByte()
                index++
                if (i == max) {
                    retArray[0] = String(dst, Charsets.ISO_8859_1)
                    return
                }
                // Each next byte is the previous value minus the table entry at the already
                // advanced index, minus 15.
                value = value + -src!![index] - 15
            }
        }
    }

    // Runs the runtime state check and reports a mismatch before creating the copy
    fun copy(
        partnerId: String = this.partnerId,
        messageId: String = this.messageId,
        versionId: String = this.versionId,
        environmentId: String = this.environmentId
    ): MessageHeaderCard {
        // Serves as param1 for both decodes of the stamp field's name, which also share the same
        // first and third arguments, so the read and the later write name the same field.
        val nameSeed: Byte = 5
        // refresh is true when the stamp holds the sentinel -1, or when the clock value exceeds
        // stamp + 1996. For example, stamp 10000 with clock 12000 gives 11996 < 12000, so true;
        // with clock 11000 it is false.
        val refresh = try {
            val holder = ClassResolver.resolve((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 84,
                TextUtils.indexOf("", "").toChar(), 3 - (ViewConfiguration.getScrollBarSize() shr 8)) as Class<*>
            val first = (keySeed + 2).toByte()
            val third = keyBytes[19]
            val name = arrayOfNulls<Any>(1)
            decodeStringA(first, nameSeed.toInt(), third.toInt(), name)
            val stamp = holder.getField(name[0] as String).getLong(null)
            if (stamp == -1L) {
                true
            } else {
                val clockName = arrayOfNulls<Any>(1)
                decodeStringC(byteArrayOf(), null, null, View.MeasureSpec.getMode(0) + 127, clockName)
                val clock = Class.forName(clockName[0] as String)
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val methodName = arrayOfNulls<Any>(1)
                decodeStringC(byteArrayOf(), null, null,
                    127 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1), methodName)
                stamp + 1996L < (clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any Exception in this lookup is replaced by a bare RuntimeException, and the
            // original cause is dropped.
            throw RuntimeException()
        }

        val state: Array<Any?>
        // Without a refresh, the existing shared state array is read from a static field and its
        // two slots are compared below.
        if (!refresh) {
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val holder = ClassResolver.resolve(packedPositionForGroup.compareTo(0L) + 84, Color.green(0).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 3) as Class<*>
            val first = keyBytes[13]
            val third = keySeed.toByte()
            val name = arrayOfNulls<Any>(1)
            decodeStringA(first, first.toInt() and 0x2a, third.toInt(), name)
            @Suppress("UNCHECKED_CAST")
            state = holder.getField(name[0] as String).get(null) as Array<Any?>
        } else {
            // On refresh, an instance is built through a cached no-arg constructor and then passed
            // to a static method that returns the counter.
            val instance = try {
                var constructor = ClassResolver.cache.get(-693172860)
                if (constructor == null) {
                    val classIndex = TextUtils.indexOf("", "") + 155
                    val uptimeMillis = SystemClock.uptimeMillis()
                    constructor = (ClassResolver.resolve(classIndex, (uptimeMillis.compareTo(0L) + 18930).toChar(),
                        18 - TextUtils.lastIndexOf("", '0')) as Class<*>).getDeclaredConstructor()
                    ClassResolver.cache.put(-693172860, constructor)
                }
                (constructor as Constructor<*>).newInstance()
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val counter = try {
                val args = arrayOf<Any?>(instance)
                var method = ClassResolver.cache.get(-627737858)
                if (method == null) {
                    val classIndex = Color.green(0) + 84
                    val key = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                    val length = PointF.length(0.0f, 0.0f)
                    val holder = ClassResolver.resolve(classIndex, key,
                        3 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)) as Class<*>
                    val first = (-keyBytes[22]).toByte()
                    val second = keyBytes[19]
                    val third = (-keyBytes[13]).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeStringA(first, second.toInt(), third.toInt(), name)
                    method = holder.getMethod(name[0] as String,
                        ClassResolver.resolve(KeyEvent.keyCodeFromString("") + 87, (Color.blue(0) + 9560).toChar(),
                            31 - TextUtils.indexOf("", '0', 0, 0)) as Class<*>)
                    ClassResolver.cache.put(-627737858, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // The fresh state has slot 0 = 0 and slot 1 = counter, each wrapped in a one-element
            // IntArray so holders of the array can update the values in place.
            state = arrayOf<Any?>(IntArray(1), IntArray(1))
            (state[0] as IntArray)[0] = 0
            (state[1] as IntArray)[0] = counter
            val classIndex = TextUtils.indexOf("", "", 0, 0) + 84
            val key = TextUtils.indexOf("", "", 0).toChar()
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val holder = ClassResolver.resolve(classIndex, key, globalActionKeyTimeout.compareTo(0L) + 2) as Class<*>
            val first = keyBytes[13]
            val third = keySeed.toByte()
            val name = arrayOfNulls<Any>(1)
            decodeStringA(first, first.toInt() and 0x2a, third.toInt(), name)
            // Stored in the same static field that the non-refresh branch reads, since the name is
            // decoded from the same keyBytes[13], mask and keySeed arguments.
            holder.getField(name[0] as String).set(null, state)

            // A fresh clock reading becomes the new stamp, so later copies within 1996 units of it
            // skip the refresh and reuse this state.
            val now = try {
                val clockName = arrayOfNulls<Any>(1)
                decodeStringC(byteArrayOf(), null, null, 127 - (ViewConfiguration.getTapTimeout() shr 16), clockName)
                val clock = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeStringC(byteArrayOf(), null, null, TextUtils.getTrimmedLength("") + 127, methodName)
                clock.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val stampHolder = ClassResolver.resolve(83 - TextUtils.indexOf("", '0', 0, 0),
                packedPositionForGroup.compareTo(0L).toChar(),
                ExpandableListView.getPackedPositionChild(0L) + 4) as Class<*>
            val stampFirst = (keySeed + 2).toByte()
            val stampThird = keyBytes[19]
            val stampName = arrayOfNulls<Any>(1)
            decodeStringA(stampFirst, nameSeed.toInt(), stampThird.toInt(), stampName)
            stampHolder.getField(stampName[0] as String).set(null, now)
        }

        // On a fresh state, the check fails whenever counter is not 0; on reused state, it fails
        // whenever the stored slots differ.
        val actual = (state[1] as IntArray)[0]
        val expected = (state[0] as IntArray)[0]
        if (expected != actual) {
            // 4096 is passed as a fixed third argument, and CheckProcessor.process runs before
            // packedValue and details are read.
            val result = CheckResult(expected, actual, 4096)
            CheckProcessor.process(result)
            // The upper 32 bits of packedValue are moved down and ORed with 0xb00000000; for
            // example, 0x0000000700000000 becomes 0xB00000007.
            val code = result.packedValue() shr 32 and 0xffffffffL or 0xb00000000L
            // The reporter comes from a static no-arg method; the four-argument method below is
            // then invoked on it.
            val reporter = try {
                var method = ClassResolver.cache.get(1562540076)
                if (method == null) {
                    method = (ClassResolver.resolve((ViewConfiguration.getTapTimeout() shr 16) + 1229,
                        (54438 - Color.alpha(0)).toChar(), 22 - android.os.Process.getGidForName("")) as Class<*>)
                        .getMethod("IconCompatParcelizer")
                    ClassResolver.cache.put(1562540076, method)
                }
                (method as Method).invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val details: List<String> = result.details
            try {
                // Arguments are a fixed Int, the packed code, the result's details and a null
                // String.
                val args = arrayOf<Any?>(-1186309888, code, details, null)
                var method = ClassResolver.cache.get(-913338399)
                if (method == null) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    method = (ClassResolver.resolve(1206 - zoomControlsTimeout.compareTo(0L),
                        (KeyEvent.normalizeMetaState(0) + 27409).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 24) as Class<*>)
                        .getMethod("IconCompatParcelizer", Int::class.java, Long::class.java, List::class.java,
                            String::class.java)
                    ClassResolver.cache.put(-913338399, method)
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

        // A new instance is returned whether or not a mismatch was reported; copy fails only if a
        // step above throws.
        return MessageHeaderCard(partnerId, messageId, versionId, environmentId)
    }

    /**
     * These four operators allow destructuring such as val (p, m, v, e) = card, in constructor
     * order.
     */
    operator fun component1(): String = partnerId

    operator fun component2(): String = messageId

    operator fun component3(): String = versionId

    operator fun component4(): String = environmentId

    /**
     * Two cards are equal when the other is a MessageHeaderCard with all four strings equal, which
     * matches the fields hashCode uses.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MessageHeaderCard) {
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
     * Folds the four string hashes with multiplier 31 in constructor order, so equal cards always
     * hash alike.
     */
    override fun hashCode(): Int {
        return ((partnerId.hashCode() * 31 + messageId.hashCode()) * 31 + versionId.hashCode()) * 31 +
            environmentId.hashCode()
    }

    override fun toString(): String {
        return "MessageHeaderCard(partnerId=$partnerId, messageId=$messageId, versionId=$versionId, environmentId=$environmentId)"
    }
}
