/*
 * Maps a consent record to and from JSON through Gson and provides data-class style members over
 * its eight values. Reading isConsentAccepted first runs a reflective check. Based on a stored
 * static long and a reflectively called clock-like method, it either reuses a stored static result
 * array or rebuilds one from an Int computed over this object, then stores the array and the new
 * long back. When the first two int entries of that array differ, it records an IntegrityEvent and
 * passes it to a reflectively resolved recorder. The private companion helpers turn byte tables
 * and char arrays into the class, field and method names these reflective calls need.
 */
package com.bp.mobile.bpme.commonlibrary.api.model.cip

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

import runtime.CipherState
import runtime.ClassResolver
import runtime.EventRecorder
import runtime.IntegrityEvent
import com.google.gson.annotations.SerializedName

/**
 * The isConsentAccepted constructor parameter is not a property. It only seeds consentAccepted.
 * The public isConsentAccepted property has a custom getter and setter that never use a backing
 * field, so Gson sees only the private field, under the key "accepted".
 */
class CIPConsent(@SerializedName("consentId") var consentID: String, @SerializedName("acceptedTime") var consentAcceptedTime: String, isConsentAccepted: Boolean, @SerializedName("consentType") var consentType: String, @SerializedName("channel") var consentChannels: String? = null, @SerializedName("version") var consentVersion: String? = null, @SerializedName("identityExternalId") var identityExternalID: String? = null, @SerializedName("appName") var appName: String? = null) {
    /**
     * The setter writes this field directly. component3, copy, equals, hashCode and toString also
     * read it directly, so none of them runs the getter's check.
     */
    @SerializedName("accepted")
    private var consentAccepted: Boolean = isConsentAccepted

    // Refreshes the cached check result when it is missing or stale, reports a mismatch, then returns the flag
    var isConsentAccepted: Boolean
        get() {
            // These two keys are reused later. They are passed to decodeName for the timestamp
            // field name here and at 131, and decodeStart also feeds the method-name decode at 93.
            val decodeStart: Byte = 46
            val decodeKey: Byte = 37
            // refresh is true in two cases: the stored static long is -1, or that long plus 1890
            // is below the Long returned by the reflectively named no-arg static method. Any
            // exception on this path becomes a bare RuntimeException without the original cause.
            val refresh = try {
                // On a running device elapsedRealtimeNanos is positive, so the third resolveClass
                // argument is 1 + 2 = 3. getFadingEdgeLength() is far below 2^16, so the shift
                // gives key char 0.
                val resolverIndex = 152 - KeyEvent.keyCodeFromString("")
                val resolverKey = (ViewConfiguration.getFadingEdgeLength() shr 16).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                val holderClass = ClassResolver.resolveClass(resolverIndex, resolverKey,
                        (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 2) as Class<*>
                // The same derivation of lengthKey appears at 63, 107 and 129. The read and write
                // sites therefore decode the same field names from nameTable.
                val lengthKey = (nameTable[14] + 1).toByte()
                val timestampName = arrayOfNulls<Any>(1)
                decodeName(decodeStart.toShort(), decodeKey.toInt(), lengthKey.toInt(), timestampName)
                // getLong(null) reads a static field. A missing or non-long field throws, and the
                // catch below converts that to RuntimeException.
                val timestamp = holderClass.getField(timestampName[0] as String).getLong(null)
                // A stored value of -1 forces a rebuild without calling the clock method at all.
                if (timestamp == -1L) {
                    true
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decryptChars(charArrayOf(), TextUtils.indexOf("", "") + 51131, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val maxVolume = AudioTrack.getMaxVolume()
                    val clockMethodName = arrayOfNulls<Any>(1)
                    // AudioTrack.getMaxVolume() returns 1.0f, so the seed is 26538 + 1 = 26539.
                    // That equals the seed used at 118 when the packed group position is 0.
                    decryptChars(charArrayOf(), (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 26538, clockMethodName)
                    timestamp + 1890L < clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val results: Array<*>?
            if (!refresh) {
                val holderClass = ClassResolver.resolveClass((android.os.Process.myPid() shr 22) + 152,
                        Color.red(0).toChar(), 3 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
                val lengthKey = (nameTable[14] + 1).toByte()
                val resultsName = arrayOfNulls<Any>(1)
                // This path reads the results array that the rebuild path stores at 110. It only
                // runs while the stored timestamp is neither -1 nor stale.
                decodeName(lengthKey.toShort(), lengthKey.toInt(), (lengthKey.toInt() or 0x17).toByte().toInt(), resultsName)
                results = holderClass.getField(resultsName[0] as String).get(null) as Array<*>?
            } else {
                // This object is passed to a reflectively named static method taking Any, which
                // returns an Int. That Int is the only input to the results computation below.
                val checksum = try {
                    val classKey = (lookupNameTable[5] - 1).toByte()
                    val classLength = lookupNameTable[5]
                    val lookupClassName = arrayOfNulls<Any>(1)
                    decodeLookupName(classKey.toInt(), classLength.toInt(), classLength.toShort(), lookupClassName)
                    val lookupClass = Class.forName(lookupClassName[0] as String)
                    val methodKey = (lookupNameTable[5] - 1).toByte()
                    val lookupMethodName = arrayOfNulls<Any>(1)
                    decodeLookupName(methodKey.toInt(), methodKey.toInt(), methodKey.toShort(), lookupMethodName)
                    lookupClass.getMethod(lookupMethodName[0] as String, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    // Invocation failures are unwrapped, so callers see the underlying exception
                    // rather than the reflection wrapper.
                    throw e.cause ?: e
                }

                results = try {
                    // Resolved Method objects are cached in ClassResolver.methodCache under fixed
                    // int keys. Name decoding and lookup run only on the first call per key.
                    var method = ClassResolver.methodCache.get(-274020498)
                    if (method == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        // A child packed position has its top bit set and is therefore negative,
                        // giving index 151 + 1 = 152. currentThreadTimeMillis is at least 0, so
                        // the key is 1 - 1 = 0. A positive elapsedRealtimeNanos gives 4 - 1 = 3.
                        val resultClass = ClassResolver.resolveClass(
                                151 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                                ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1).toChar(),
                                4 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeName(nameTable[4].toShort(), decodeStart.toInt(), nameTable[5].toInt(), methodName)
                        method = resultClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        ClassResolver.methodCache.put(-274020498, method)
                    }
                    (method as Method).invoke(null, checksum, 0) as Array<*>?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val resolverIndex = 151 - ExpandableListView.getPackedPositionChild(0L)
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                val holderClass = ClassResolver.resolveClass(resolverIndex,
                        (1 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar(),
                        3 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)) as Class<*>
                val lengthKey = (nameTable[14] + 1).toByte()
                val resultsName = arrayOfNulls<Any>(1)
                decodeName(lengthKey.toShort(), lengthKey.toInt(), (lengthKey.toInt() or 0x17).toByte().toInt(), resultsName)
                // Storing results here lets the next non-refresh read at 66 return this array
                // without recomputing the checksum.
                holderClass.getField(resultsName[0] as String).set(null, results)

                val now = try {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decryptChars(charArrayOf(), Gravity.getAbsoluteGravity(0, 0) + 51131, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decryptChars(charArrayOf(), (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 26539, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // lastIndexOf on an empty string is -1, giving index 152. PointF.length(0, 0) and
                // complexToFraction(0, ...) are both 0, giving key char 0 and third argument 3.
                val timestampIndex = 151 - TextUtils.lastIndexOf("", '0')
                val length = PointF.length(0.0f, 0.0f)
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val timestampHolder = ClassResolver.resolveClass(timestampIndex,
                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                        3 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)) as Class<*>
                val timestampKey = (nameTable[14] + 1).toByte()
                val timestampName = arrayOfNulls<Any>(1)
                decodeName(decodeStart.toShort(), decodeKey.toInt(), timestampKey.toInt(), timestampName)
                timestampHolder.getField(timestampName[0] as String).set(null, now)
            }

            // results must not be null. Entries 0 and 1 must be IntArrays, and only their first
            // elements are compared. When they differ, entries 2 through 8 must also exist and be
            // Strings or null.
            val expected = (results!![1] as IntArray)[0]
            val actual = (results[0] as IntArray)[0]
            if (actual != expected) {
                val details = ArrayList<String?>()
                details.add(results[2] as String?)
                details.add(results[3] as String?)
                details.add(results[4] as String?)
                details.add(results[5] as String?)
                details.add(results[6] as String?)
                details.add(results[7] as String?)
                details.add(results[8] as String?)
                // The event holds the actual and expected values, the fixed value 1, and the seven
                // detail strings. It is recorded locally before being passed on.
                val event = IntegrityEvent(actual, expected, 1, details)
                EventRecorder.record(event)
                // eventId keeps the high 32 bits of packedValue and sets bit 32, so it always lies
                // between 0x100000000 and 0x1FFFFFFFF. For example, a packed value of
                // 0x12345678_9ABCDEF0 gives 0x1_12345678.
                val eventId = ((event.packedValue() shr 32) and 0xffffffffL) or 0x100000000L
                // The recorder instance comes from a no-arg static method resolved by a literal
                // name. It becomes the receiver of the four-argument call at 174.
                val recorder = try {
                    var method = ClassResolver.methodCache.get(1562540076)
                    if (method == null) {
                        val resolverIndex = TextUtils.getOffsetBefore("", 0) + 1229
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        method = (ClassResolver.resolveClass(resolverIndex,
                                ((if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 54438).toChar(),
                                KeyEvent.getDeadChar(0, 0) + 23) as Class<*>).getMethod("IconCompatParcelizer")
                        ClassResolver.methodCache.put(1562540076, method)
                    }
                    (method as Method).invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The details list is read back from the event, so the recorder receives the same
                // seven strings stored by the constructor.
                val eventDetails = event.details
                try {
                    var method = ClassResolver.methodCache.get(-913338399)
                    if (method == null) {
                        // getScrollBarFadeDuration() is far below 2^16, so the index is 1205.
                        // resolveSizeAndState(0, 0, 0) is 0, giving key char 27409.
                        method = (ClassResolver.resolveClass(1205 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                (27409 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 25) as Class<*>)
                                .getMethod("IconCompatParcelizer", Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, List::class.java, String::class.java)
                        ClassResolver.methodCache.put(-913338399, method)
                    }
                    (method as Method).invoke(recorder, -2136952421, eventId, eventDetails, null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The check affects only static state and recording, or it throws. The returned value
            // is always the backing field as last set.
            return consentAccepted
        }
        set(value) {
            // Writes skip the check entirely. The next read still runs it.
            consentAccepted = value
        }

    /**
     * The component functions follow constructor order, and component3 reads the backing field.
     * Destructuring therefore never triggers the check.
     */
    operator fun component1(): String = consentID

    operator fun component2(): String = consentAcceptedTime

    operator fun component3(): Boolean = consentAccepted

    operator fun component4(): String = consentType

    operator fun component5(): String? = consentChannels

    operator fun component6(): String? = consentVersion

    operator fun component7(): String? = identityExternalID

    operator fun component8(): String? = appName

    /**
     * The default for isConsentAccepted is the backing field, not the getter, so copying never
     * runs the check.
     */
    fun copy(consentID: String = this.consentID, consentAcceptedTime: String = this.consentAcceptedTime, isConsentAccepted: Boolean = this.consentAccepted, consentType: String = this.consentType, consentChannels: String? = this.consentChannels, consentVersion: String? = this.consentVersion, identityExternalID: String? = this.identityExternalID, appName: String? = this.appName): CIPConsent {
        return CIPConsent(consentID, consentAcceptedTime, isConsentAccepted, consentType, consentChannels, consentVersion, identityExternalID, appName)
    }

    /**
     * All eight values take part, including the backing accepted flag. Two records differing only
     * in that flag are therefore unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CIPConsent) return false
        if (consentID != other.consentID) return false
        if (consentAcceptedTime != other.consentAcceptedTime) return false
        if (consentAccepted != other.consentAccepted) return false
        if (consentType != other.consentType) return false
        if (consentChannels != other.consentChannels) return false
        if (consentVersion != other.consentVersion) return false
        if (identityExternalID != other.identityExternalID) return false
        if (appName != other.appName) return false
        return true
    }

    /**
     * This uses 31-multiplier hashing over the same eight values as equals, with true as 1, false
     * as 0 and null as 0. Equal records therefore hash equally.
     */
    override fun hashCode(): Int {
        var result = consentID.hashCode()
        result = result * 31 + consentAcceptedTime.hashCode()
        result = result * 31 + (if (consentAccepted) 1 else 0)
        result = result * 31 + consentType.hashCode()
        result = result * 31 + (consentChannels?.hashCode() ?: 0)
        result = result * 31 + (consentVersion?.hashCode() ?: 0)
        result = result * 31 + (identityExternalID?.hashCode() ?: 0)
        result = result * 31 + (appName?.hashCode() ?: 0)
        return result
    }

    /**
     * The accepted value is printed from the backing field under the isConsentAccepted label, so
     * toString does not run the check.
     */
    override fun toString(): String {
        return "CIPConsent(consentID=$consentID, consentAcceptedTime=$consentAcceptedTime, isConsentAccepted=$consentAccepted, consentType=$consentType, consentChannels=$consentChannels, consentVersion=$consentVersion, identityExternalID=$identityExternalID, appName=$appName)"
    }

    companion object {
        @JvmField
        val cipherNameTable: ByteArray = byteArrayOf()
        const val CIPHER_NAME_KEY: Int = 99
        @JvmField
        val nameTable: ByteArray = byteArrayOf()
        const val NAME_KEY: Int = 64
        private var lookupNameTable: ByteArray = byteArrayOf()
        const val LOOKUP_NAME_KEY: Int = 96
        /**
         * This is XORed with a fixed constant at 272 to form the mask applied to every decrypted
         * value.
         */
        private var decryptKey: Long = 7334908471386639975L

        // Decrypts the given characters one by one through reflectively resolved cipher steps
        private fun decryptChars(encrypted: CharArray, seed: Int, out: Array<Any?>) {
            // state carries the seed and the current index into the reflective step methods.
            // Nothing in this function advances state.index, so each loop ends only because the
            // second step method moves it forward.
            val state = CipherState()
            state.seed = seed
            val length = encrypted.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < encrypted.size) {
                val index = state.index
                val c = encrypted[state.index]
                val value = try {
                    var method = ClassResolver.methodCache.get(633069016)
                    if (method == null) {
                        // combineMeasuredStates(0, 0) is 0, giving key char 1731. Color.rgb(0, 0,
                        // 0) is -16777216, so the third argument is -16777151 + 16777216 = 65.
                        val cipherClass = ClassResolver.resolveClass(356 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                (1731 - View.combineMeasuredStates(0, 0)).toChar(), -16777151 - Color.rgb(0, 0, 0)) as Class<*>
                        val key: Byte = 0
                        val methodName = arrayOfNulls<Any>(1)
                        // With lengthKey 0, decodeCipherName produces a one-character name, and it
                        // returns before reading cipherNameTable.
                        decodeCipherName(key.toShort(), key, (key + 1).toByte().toShort(), methodName)
                        method = cipherClass.getMethod(methodName[0] as String, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        ClassResolver.methodCache.put(633069016, method)
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each step result is XORed with the same 64-bit mask. The mask does not change
                // between characters.
                decoded[index] = value xor (decryptKey xor 0x8a3895a5b0483849uL.toLong())
                try {
                    var method = ClassResolver.methodCache.get(1718925002)
                    if (method == null) {
                        val cipherClass = ClassResolver.resolveClass(TextUtils.indexOf("", '0', 0) + 867,
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                3 - (ViewConfiguration.getScrollDefaultDelay() shr 16)) as Class<*>
                        val key: Byte = 0
                        val methodName = arrayOfNulls<Any>(1)
                        decodeCipherName(key.toShort(), key, key.toShort(), methodName)
                        method = cipherClass.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                        ClassResolver.methodCache.put(1718925002, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass resets the index. It narrows each decoded Long to its low 16 bits as
            // a char and advances state with the same step method.
            val chars = CharArray(length)
            state.index = 0
            while (state.index < encrypted.size) {
                chars[state.index] = decoded[state.index].toInt().toChar()
                try {
                    var method = ClassResolver.methodCache.get(1718925002)
                    if (method == null) {
                        val resolverIndex = (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 866
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val minVolume = AudioTrack.getMinVolume()
                        val cipherClass = ClassResolver.resolveClass(resolverIndex,
                                ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                                3 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>
                        val key: Byte = 0
                        val methodName = arrayOfNulls<Any>(1)
                        decodeCipherName(key.toShort(), key, key.toShort(), methodName)
                        method = cipherClass.getMethod(methodName[0] as String, Any::class.java, Any::class.java)
                        ClassResolver.methodCache.put(1718925002, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result is returned through out[0], the same single-slot output convention used
            // by all the name decoders.
            out[0] = String(chars)
        }

        // Decodes a name from nameTable by running sums
        private fun decodeName(indexKey: Short, valueKey: Int, lengthKey: Int, out: Array<Any?>) {
            // value starts at 119 - valueKey, the length at 28 - lengthKey, and the table index at
            // 49 - indexKey. Each following byte is the previous byte plus table[index] after the
            // index is incremented. For example, lengthKey 25 yields a three-byte name.
            val table = nameTable
            var value = 119 - valueKey
            val length = 28 - lengthKey
            var index = 49 - indexKey
            val bytes = ByteArray(length)
            var pos = 0
            if (table == null) {
                value += length
            }
            while (true) {
                bytes[pos] = value.toByte()
                index++
                if (++pos == length) {
                    // ISO_8859_1 maps each byte to exactly one char, so negative bytes become
                    // chars 128 to 255 rather than being lost.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = table[index] + value
            }
        }

        // Decodes a name from cipherNameTable by running differences
        private fun decodeCipherName(indexKey: Short, lengthKey: Byte, valueKey: Short, out: Array<Any?>) {
            // The length is 2 * lengthKey + 1. The index starts at 3 - 4 * indexKey and is
            // incremented before each read. The first byte is 2 * valueKey + 65, and each later
            // byte subtracts table[index] from the running value.
            val length = lengthKey * 2 + 1
            var index = 3 - indexKey * 4
            val table = cipherNameTable
            var value = valueKey * 2 + 65
            val bytes = ByteArray(length)
            var pos = 0
            if (table == null) {
                value = length + -value
            }
            while (true) {
                index++
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value += -table[index]
                pos = next
            }
        }

        // Decodes a name from lookupNameTable by running differences
        private fun decodeLookupName(lengthKey: Int, startKey: Int, stepKey: Short, out: Array<Any?>) {
            // value first serves as the starting table index, 15 * startKey + 4. The first byte is
            // stepKey + 105. Each later byte is the previous one minus the current table entry
            // plus 2. lengthKey must keep 16 - 4 * lengthKey positive.
            var value = startKey * 15 + 4
            val length = 16 - lengthKey * 4
            var step = stepKey + 105
            val table = lookupNameTable
            val bytes = ByteArray(length)
            val last = length - 1
            run decode@{
                var pos: Int
                var index: Int
                if (table == null) {
                    pos = 0
                    index = value
                } else {
                    index = value
                    value = step
                    bytes[0] = value.toByte()
                    pos = 1
                    // A one-byte result stops here without reading lookupNameTable.
                    if (0 == last) {
                        return@decode
                    }
                    step = table[index].toInt()
                }
                while (true) {
                    value = value - step + 2
                    index++
                    val current = pos
                    bytes[current] = value.toByte()
                    pos = current + 1
                    // The loop writes the byte at last before breaking, so exactly length bytes
                    // are filled and no table entry past the final step is read.
                    if (current == last) {
                        break
                    }
                    step = table[index].toInt()
                }
            }
            out[0] = String(bytes, Charsets.ISO_8859_1)
        }
    }
}
