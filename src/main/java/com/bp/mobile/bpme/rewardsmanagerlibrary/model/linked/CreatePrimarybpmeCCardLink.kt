/*
 * Wraps one LinkedCardRequestBody and gives it data-class style copy, destructuring, equality,
 * hashing and text. Before copy builds the new instance, it runs a reflective counter check. The
 * check reads or rebuilds a pair of one-element int arrays held in a static field of a class found
 * through ReflectionCache, along with a timestamp field, and reports any difference between the
 * two counters through MismatchAnalyzer and a reflected reporting object. Class, field and method
 * names on that path come from decodeString, decodeName and decodeMethodName, which build strings
 * from the companion's stored data. Constructors and methods fetched through ReflectionCache.cache
 * are stored under fixed integer keys, so later calls reuse them instead of resolving them again.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.linked

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import support.CipherState
import support.JsonField
import support.MismatchAnalyzer
import support.MismatchEvent
import support.ReflectionCache

/**
 * Single-property holder; the JsonField annotation sits on the backing field of the body, not on
 * the getter.
 */
class CreatePrimarybpmeCCardLink(
    @field:JsonField(name = "CreatePrimaryBPmeCCardLinkRequest")
    val linkedCardRequestBody: LinkedCardRequestBody
) {

    /**
     * Returns a new instance wrapping the given body, which defaults to the current one. First it
     * decides whether the stored counters are fresh, reads or rebuilds them, and reports a
     * difference between them. Exceptions from those reflective steps reach the caller, so copy
     * can throw even though it only builds a value.
     */
    fun copy(linkedCardRequestBody: LinkedCardRequestBody = this.linkedCardRequestBody): CreatePrimarybpmeCCardLink {
        // Stored counters are reused while their timestamp is recent; otherwise they are rebuilt and stamped again.
        val counters: Array<Any?>
        // stampStart and stampEnd are the lengthKey and start passed to decodeName for the
        // timestamp field's name. With lengthKey 41, decodeName yields 45 - 41 = 4 bytes and reads
        // data from index 44 + 4 = 48 onward. The write below passes the same pair, so the read
        // and the write use one field.
        val stampStart: Byte = 41
        val stampEnd = (stampStart + 3).toByte()
        val storedIsFresh = try {
            val holder = ReflectionCache.resolve(
                (ViewConfiguration.getPressedStateDuration() shr 16) + 84,
                (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                TextUtils.getTrimmedLength("") + 3
            ) as Class<*>
            // nameSeed and 0xd keeps only bits 0, 2 and 3 of the seed. The same key is rebuilt
            // before the stamp is written, so both steps decode the same name.
            val stampKey = (nameSeed and 0xd).toByte()
            val stampName = arrayOfNulls<Any>(1)
            decodeName(stampStart.toInt(), stampEnd.toInt(), stampKey, stampName)
            // getLong with a null receiver reads a static field. A stored value of -1 counts as
            // never stamped and forces a rebuild.
            val storedAt = holder.getField(stampName[0] as String).getLong(null)
            if (storedAt == -1L) {
                false
            } else {
                val classNameLength = 22 - ExpandableListView.getPackedPositionType(0L)
                val threadTime = SystemClock.currentThreadTimeMillis()
                val classNameKey =
                    ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 2).toByte()
                val classNameData = charArrayOf()
                val className = arrayOfNulls<Any>(1)
                decodeString(classNameLength, classNameKey, classNameData, className)
                // The clock class and its no-argument static method are located by decoded names
                // on every call, without going through ReflectionCache.cache.
                val clock = Class.forName(className[0] as String)
                val clockMethodLength = TextUtils.getOffsetAfter("", 0) + 15
                val clockMethodKey = (Color.argb(0, 0, 0, 0) + 7).toByte()
                val clockMethodData = charArrayOf()
                val clockMethod = arrayOfNulls<Any>(1)
                decodeString(clockMethodLength, clockMethodKey, clockMethodData, clockMethod)
                // Fresh means the stored stamp plus 2023 is not below the current clock value.
                // With a stamp of 10000, a clock of 12023 still counts as fresh and 12024 does
                // not.
                !(storedAt + 2023L < (clock.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long))
            }
        } catch (e: Exception) {
            // The new RuntimeException carries no cause or message, so callers see only its type
            // and not the original exception.
            throw RuntimeException()
        }
        if (storedIsFresh) {
            val holderIndex = TextUtils.indexOf("", '0') + 85
            val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val holder = ReflectionCache.resolve(
                holderIndex,
                (-1 - (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1)).toChar(),
                2 - TextUtils.indexOf("", '0')
            ) as Class<*>
            // On the fresh path the counters are taken as stored. The casts at the comparison
            // below assume two IntArray elements.
            val countersKey = nameData[19]
            val countersStart = countersKey
            val countersName = arrayOfNulls<Any>(1)
            // The counters field name uses nameData[19] as both lengthKey and start, and that byte
            // ORed with 0x2a as seed. The rebuild path repeats the same arguments, so both paths
            // address one field.
            decodeName(countersKey.toInt(), countersStart.toInt(), (countersStart.toInt() or 0x2a).toByte(), countersName)
            @Suppress("UNCHECKED_CAST")
            counters = holder.getField(countersName[0] as String).get(null) as Array<Any?>
        } else {
            // Rebuild path: an instance of a resolved class is made through its no-argument
            // constructor, which is cached under -693172860 after the first lookup.
            val source = try {
                var constructor = ReflectionCache.cache.get(-693172860)
                if (constructor == null) {
                    val classIndex = TextUtils.getTrimmedLength("") + 155
                    val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val elapsed = SystemClock.elapsedRealtime()
                    constructor = (ReflectionCache.resolve(
                        classIndex,
                        ((if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1) + 18931).toChar(),
                        20 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                    ) as Class<*>).getDeclaredConstructor()
                    ReflectionCache.cache.put(-693172860, constructor)
                }
                (constructor as Constructor<*>).newInstance()
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException.
                // Rethrowing the cause lets the target's own exception reach the caller, falling
                // back to the wrapper itself when there is no cause. The same pattern recurs at
                // every reflective call below.
                throw e.cause ?: e
            }
            // The new instance is passed to a public static method, invoked with a null receiver,
            // whose Int result becomes the actual counter.
            val counterValue = try {
                val args = arrayOf<Any?>(source)
                var method = ReflectionCache.cache.get(-627737858)
                if (method == null) {
                    val classIndex = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 84
                    val classKey = TextUtils.indexOf("", "", 0).toChar()
                    val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val holder = ReflectionCache.resolve(
                        classIndex,
                        classKey,
                        (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) + 2
                    ) as Class<*>
                    val nameStart: Byte = 40
                    val nameKey = nameData[19]
                    val methodName = arrayOfNulls<Any>(1)
                    // nameStart 40 makes decodeName produce 45 - 40 = 5 bytes, and the start
                    // argument is 40 or 7 = 47.
                    decodeName(nameStart.toInt(), (nameStart.toInt() or 7).toByte().toInt(), nameKey, methodName)
                    // The single parameter type is itself a class resolved through
                    // ReflectionCache; getMethod throws NoSuchMethodException if no public method
                    // has that name and parameter.
                    method = holder.getMethod(
                        methodName[0] as String,
                        ReflectionCache.resolve(
                            ExpandableListView.getPackedPositionGroup(0L) + 87,
                            (9560 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                            Drawable.resolveOpacity(0, 0) + 32
                        ) as Class<*>
                    )
                    ReflectionCache.cache.put(-627737858, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Rebuilt counters hold expected 0 and actual counterValue, so a mismatch is reported
            // exactly when that method returned non-zero; a result of 3 gives expected 0 and
            // actual 3.
            counters = arrayOf<Any?>(IntArray(1), IntArray(1))
            (counters[0] as IntArray)[0] = 0
            (counters[1] as IntArray)[0] = counterValue
            val holder = ReflectionCache.resolve(
                84 - (android.os.Process.myTid() shr 22),
                TextUtils.getTrimmedLength("").toChar(),
                (ViewConfiguration.getTouchSlop() shr 8) + 3
            ) as Class<*>
            val countersKey = nameData[19]
            val countersStart = countersKey
            val countersName = arrayOfNulls<Any>(1)
            decodeName(countersKey.toInt(), countersStart.toInt(), (countersStart.toInt() or 0x2a).toByte(), countersName)
            // The rebuilt counters are stored in the static field before the stamp is written. If
            // fetching the clock then throws, the counters stay stored and the earlier stamp is
            // left in place.
            holder.getField(countersName[0] as String).set(null, counters)
            // Current clock value, taken from a decoded class and no-argument method in the same
            // way as in the freshness check.
            val now = try {
                val classNameLength = 22 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                val classNameKey = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 3).toByte()
                val classNameData = charArrayOf()
                val className = arrayOfNulls<Any>(1)
                decodeString(classNameLength, classNameKey, classNameData, className)
                val clock = Class.forName(className[0] as String)
                val clockMethodLength = 14 - TextUtils.indexOf("", '0', 0)
                val clockMethodKey = (6 - TextUtils.lastIndexOf("", '0')).toByte()
                val clockMethodData = charArrayOf()
                val clockMethod = arrayOfNulls<Any>(1)
                decodeString(clockMethodLength, clockMethodKey, clockMethodData, clockMethod)
                clock.getDeclaredMethod(clockMethod[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val uptime = SystemClock.uptimeMillis()
            val stampHolder = ReflectionCache.resolve(
                (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 83,
                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                3 - TextUtils.getOffsetBefore("", 0)
            ) as Class<*>
            val stampKey = (nameSeed and 0xd).toByte()
            val stampName = arrayOfNulls<Any>(1)
            decodeName(stampStart.toInt(), stampEnd.toInt(), stampKey, stampName)
            // Writes the rebuild time into the field the freshness check reads, so a later copy
            // within the window reuses these counters instead of rebuilding them.
            stampHolder.getField(stampName[0] as String).set(null, now)
        }
        // Element 1 holds the actual count and element 0 the expected one, each boxed in a
        // one-element int array.
        val actual = (counters[1] as IntArray)[0]
        val expected = (counters[0] as IntArray)[0]
        // A difference between the two counters is passed on to the reporting object.
        if (expected != actual) {
            // 4096 is the event's third constructor argument. MismatchAnalyzer.analyze runs before
            // resultCode and details are read from the event.
            val event = MismatchEvent(expected, actual, 4096)
            MismatchAnalyzer.analyze(event)
            // Moves the upper 32 bits of the result code down and ORs in 0xb00000000; a result
            // code of 0x0000000500000000 gives 0xb00000005. The mask clears the sign bits that shr
            // copies down when the code is negative.
            val code = ((event.resultCode() shr 32) and 0xffffffffL) or 0xb00000000L
            val sink = try {
                var method = ReflectionCache.cache.get(1562540076)
                if (method == null) {
                    // The reporting object comes from a public static no-argument method named
                    // IconCompatParcelizer, cached under 1562540076.
                    method = (ReflectionCache.resolve(
                        1277 - AndroidCharacter.getMirror('0').code,
                        (View.resolveSize(0, 0) + 54438).toChar(),
                        (ViewConfiguration.getWindowTouchSlop() shr 8) + 23
                    ) as Class<*>).getMethod("IconCompatParcelizer")
                    ReflectionCache.cache.put(1562540076, method)
                }
                (method as Method).invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val details: List<String> = event.details
            try {
                // Arguments follow the reflected signature (Int, Long, List, String): a fixed int,
                // the derived code, the event details and a null string. Unlike the calls above,
                // this is an instance call on the sink.
                val args = arrayOfNulls<Any>(4)
                args[3] = null
                args[2] = details
                args[1] = code
                args[0] = 1292354057
                var method = ReflectionCache.cache.get(-913338399)
                if (method == null) {
                    val maxVolume = AudioTrack.getMaxVolume()
                    method = (ReflectionCache.resolve(
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1204,
                        (27409 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                        24 - Drawable.resolveOpacity(0, 0)
                    ) as Class<*>).getMethod(
                        "IconCompatParcelizer",
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        List::class.java,
                        String::class.java
                    )
                    ReflectionCache.cache.put(-913338399, method)
                }
                (method as Method).invoke(sink, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The new instance receives the same body reference it was given; this function does not
        // copy the body.
        return CreatePrimarybpmeCCardLink(linkedCardRequestBody)
    }

    /**
     * Allows destructuring such as val (body) = link.
     */
    operator fun component1(): LinkedCardRequestBody = linkedCardRequestBody

    /**
     * Equality depends only on the wrapped body, which keeps it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CreatePrimarybpmeCCardLink) {
            return false
        }
        if (linkedCardRequestBody != other.linkedCardRequestBody) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = linkedCardRequestBody.hashCode()

    override fun toString(): String =
        "CreatePrimarybpmeCCardLink(linkedCardRequestBody=$linkedCardRequestBody)"

    companion object {
        @JvmField
        val methodNameData: ByteArray = byteArrayOf()

        @JvmField
        val methodNameSeed: Int = 63

        @JvmField
        val nameData: ByteArray = byteArrayOf()

        /**
         * nameSeed, masked with 0xd, forms the decode key for the timestamp field's name.
         */
        @JvmField
        val nameSeed: Int = 247

        /**
         * encodedTable holds the character table in encoded form, and encodedWidth holds its row
         * width. decodeString decodes both on every call before using them.
         */
        private var encodedTable: CharArray? = charArrayOf()
        private var encodedWidth: Char = '\uac6c'

        // Decodes a string enciphered pairwise with a substitution table.
        private fun decodeString(length: Int, key: Byte, data: CharArray, out: Array<Any?>) {
            // state carries the loop index, the current pair of characters and their rows and
            // columns between the helper calls.
            val state = CipherState()
            var table = encodedTable
            val decodeKey: Int = -1531139384
            // Each table entry is mapped through a reflected static Int-to-Char method. A null
            // table skips this step.
            if (table != null) {
                val size = table.size
                val decodedTable = CharArray(size)
                for (index in 0 until size) {
                    val encoded = table[index]
                    val plain = try {
                        val args = arrayOf<Any?>(encoded.code)
                        // Both decoder lookups in this function share the cache key decodeKey, so
                        // whichever runs first stores the method and the other reuses it.
                        var method = ReflectionCache.cache.get(decodeKey)
                        if (method == null) {
                            val decoder = ReflectionCache.resolve(
                                MotionEvent.axisFromString("") + 915,
                                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                                2 - android.os.Process.getGidForName("")
                            ) as Class<*>
                            val nameKey = (methodNameSeed and 0xf8).toByte()
                            val nameStart = (-1).toByte()
                            val methodName = arrayOfNulls<Any>(1)
                            // nameStart -1 with lengthKey 0 makes decodeMethodName produce a
                            // one-character name taken from the seed alone.
                            decodeMethodName(nameKey.toShort(), nameStart.toInt(), (nameStart + 1).toByte().toInt(), methodName)
                            method = decoder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                            ReflectionCache.cache.put(decodeKey, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedTable[index] = plain
                }
                table = decodedTable
            }
            val encoded = encodedWidth
            val width = try {
                val args = arrayOf<Any?>(encoded.code)
                var method = ReflectionCache.cache.get(decodeKey)
                if (method == null) {
                    val minVolume = AudioTrack.getMinVolume()
                    val decoder = ReflectionCache.resolve(
                        914 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                        3 - Color.blue(0)
                    ) as Class<*>
                    val nameKey = (methodNameSeed and 0xf8).toByte()
                    val nameStart = (-1).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeMethodName(nameKey.toShort(), nameStart.toInt(), (nameStart + 1).toByte().toInt(), methodName)
                    method = decoder.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                    ReflectionCache.cache.put(decodeKey, method)
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // result is filled two characters at a time. An odd length leaves a final character
            // decoded alone by subtracting key; length 5 gives pairEnd 4 and result[4] from
            // data[4].
            val result = CharArray(length)
            val pairEnd: Int
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (data[pairEnd].code - key).toChar()
            } else {
                pairEnd = length
            }
            // With length 0 or 1 there is no full pair, so the pair loop is skipped.
            if (pairEnd > 1) {
                state.index = 0
                while (state.index < pairEnd) {
                    state.first = data[state.index]
                    state.second = data[state.index + 1]
                    // Two equal characters are decoded by subtracting key from each, without using
                    // the table.
                    if (state.first == state.second) {
                        result[state.index] = (state.first.code - key).toChar()
                        result[state.index + 1] = (state.second.code - key).toChar()
                    } else {
                        // The reflected helper receives state and width. The rows and columns read
                        // from state in the branches below are whatever state holds after this
                        // call. Its Int result, compared with state.secondColumn, selects the
                        // first branch.
                        val columnCheck = try {
                            val args = arrayOfNulls<Any>(13)
                            args[12] = state
                            args[11] = width.code
                            args[10] = state
                            args[9] = state
                            args[8] = width.code
                            args[7] = state
                            args[6] = state
                            args[5] = width.code
                            args[4] = state
                            args[3] = state
                            args[2] = width.code
                            args[1] = state
                            args[0] = state
                            var method = ReflectionCache.cache.get(-780999681)
                            if (method == null) {
                                val classIndex = (android.os.Process.myPid() shr 22) + 818
                                val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                                val elapsed = SystemClock.elapsedRealtime()
                                val locator = ReflectionCache.resolve(
                                    classIndex,
                                    ((if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1) + 58135).toChar(),
                                    25 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                                ) as Class<*>
                                val nameKey = 0.toByte()
                                val nameStart = (nameKey - 1).toByte()
                                val methodName = arrayOfNulls<Any>(1)
                                decodeMethodName(nameKey.toShort(), nameStart.toInt(), (nameStart + 1).toByte().toInt(), methodName)
                                method = locator.getMethod(
                                    methodName[0] as String,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java,
                                    Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                    Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                    Int::class.javaPrimitiveType, Any::class.java
                                )
                                ReflectionCache.cache.put(-780999681, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // First branch: the first table index comes from a second reflected
                        // helper, and the second from secondRow * width + secondColumn.
                        if (columnCheck == state.secondColumn) {
                            val firstIndex = try {
                                val args = arrayOfNulls<Any>(11)
                                args[10] = state
                                args[9] = width.code
                                args[8] = state
                                args[7] = width.code
                                args[6] = width.code
                                args[5] = state
                                args[4] = state
                                args[3] = width.code
                                args[2] = width.code
                                args[1] = state
                                args[0] = state
                                var method = ReflectionCache.cache.get(2071156670)
                                if (method == null) {
                                    val locator = ReflectionCache.resolve(
                                        943 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                                        2 - ExpandableListView.getPackedPositionChild(0L)
                                    ) as Class<*>
                                    val nameKey = (methodNameSeed and 0xf5).toByte()
                                    val nameStart = (-1).toByte()
                                    val methodName = arrayOfNulls<Any>(1)
                                    decodeMethodName(nameKey.toShort(), nameStart.toInt(), (nameStart + 1).toByte().toInt(), methodName)
                                    method = locator.getMethod(
                                        methodName[0] as String,
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java,
                                        Int::class.javaPrimitiveType, Any::class.java
                                    )
                                    ReflectionCache.cache.put(2071156670, method)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        } else {
                            // Different row and column: the two characters swap columns and keep
                            // their own rows.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            result[state.index] = table!![firstIndex]
                            result[state.index + 1] = table[secondIndex]
                        }
                    }
                    // Advances by a whole pair; pairEnd is even, so index + 1 never passes it.
                    state.index += 2
                }
            }
            // Every character, including those from equal pairs and the odd tail, is XORed with
            // 0x359a as the final step.
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        /**
         * Builds 45 - lengthKey bytes. The first byte is 119 - seed, and each next one subtracts
         * the following data byte plus 15 from the running value, with data read from start + 4
         * onward. ISO-8859-1 turns each byte into exactly one char; lengthKey 40 gives 5 bytes
         * from 4 data reads.
         */
        private fun decodeName(lengthKey: Int, start: Int, seed: Byte, out: Array<Any?>) {
            val data: ByteArray? = nameData
            var position = start + 4
            val length = 45 - lengthKey
            var value = 119 - seed
            val bytes = ByteArray(length)
            val last = length - 1
            var index: Int
            if (data == null) {
                position++
                index = 0
                value = value + -last - 15
            } else {
                index = 0
            }
            while (true) {
                // value is an Int, and toByte keeps only its low 8 bits, so the running value may
                // leave byte range without error.
                bytes[index] = value.toByte()
                if (index == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val next = data!![position]
                position++
                value = value + -next - 15
            }
        }

        /**
         * Builds lengthKey * 2 + 1 bytes, starting from 122 - seed and adding each following data
         * byte to the running value. position is bumped before each read, so the first read is at
         * start + 5. Every call here passes lengthKey 0, so the single byte comes from the seed
         * and no data is read.
         */
        private fun decodeMethodName(seed: Short, start: Int, lengthKey: Int, out: Array<Any?>) {
            val length = lengthKey * 2 + 1
            val data: ByteArray? = methodNameData
            var value = 122 - seed
            var position = start + 4
            val bytes = ByteArray(length)
            var index: Int
            if (data == null) {
                index = 0
                value = position + length
            } else {
                index = 0
            }
            while (true) {
                position++
                val nextIndex = index + 1
                bytes[index] = value.toByte()
                // The length check comes before the read, so finishing the last byte never reads
                // data beyond it.
                if (nextIndex == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val next = data!![position]
                index = nextIndex
                value = next + value
            }
        }
    }
}
