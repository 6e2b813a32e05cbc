/*
 * Holds a user-info response from an identity provider, with Gson @SerializedName keys, and maps
 * it onto the internal user model. Assigning email and reading utcoffset both run a check first. A
 * state array kept in a static field is reused while a stored timestamp plus a fixed window has
 * not been passed by a reflectively called clock; otherwise the state is rebuilt, stored, and the
 * timestamp renewed. If the state's actual and expected counters differ, a PackedTime record is
 * built and handed to reflectively resolved methods before the value is stored or returned. Class
 * and member names for these lookups come from the companion's table decoders, and resolved
 * methods are cached by integer key in ReflectionLoader.cache.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import com.google.gson.annotations.SerializedName
import core.ApiModel
import core.DecodeState
import core.ObjectPacker
import core.PackedTime
import core.ReflectionLoader

/**
 * The constructor parameters email and utcoffset carry no val or var; they only seed the email
 * property and utcoffsetValue below. Property initializers write backing fields directly, so
 * building an instance, including through copy, never runs the email setter or touches the check
 * state. Parameters without defaults and without a ? type are non-null on the Kotlin side.
 */
class IDPUserInfoResponse(
    @SerializedName("user_id")
    var userId: String,
    email: String? = null,
    @SerializedName("given_name")
    var givenName: String? = null,
    @SerializedName("family_name")
    var familyName: String? = null,
    @SerializedName("address")
    var address: HomeAddress? = null,
    @SerializedName("phone_number")
    var phoneNumber: String,
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("language")
    var language: String,
    @SerializedName("custom_attributes")
    var customAttributes: IDTokenCustomAttributes? = null,
    @SerializedName("urls")
    var urls: Urls? = null,
    @SerializedName("photos")
    var photos: Photos? = null,
    @SerializedName("sub")
    var sub: String,
    @SerializedName("organization_id")
    var organizationId: String,
    @SerializedName("preferred_username")
    var preferredUsername: String,
    @SerializedName("nickname")
    var nickname: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("email_verified")
    var emailVerified: Boolean,
    @SerializedName("zoneinfo")
    var zoneinfo: String,
    @SerializedName("profile")
    var profile: String,
    @SerializedName("picture")
    var picture: String,
    @SerializedName("user_type")
    var userType: String,
    @SerializedName("locale")
    var locale: String,
    utcoffset: Int,
    @SerializedName("updated_at")
    var updatedAt: String,
    @SerializedName("is_app_installed")
    var isAppInstalled: Boolean
) : ApiModel {

    // The key is declared on the property rather than the parameter, because the parameter is not
    // a property. Each assignment after construction runs the freshness test, may rebuild the
    // shared state, compares its two counters and reports a mismatch before the backing field
    // changes. Any exception thrown along the way leaves the old email in place.
    @SerializedName("email")
    var email: String? = email
        set(value) {
            // Assigned on both branches: read back from a static field while fresh, otherwise
            // produced by a reflective call. Elements 0 and 1 must be IntArray, since both are
            // cast and indexed at [0] after the branches.
            val state: Array<Any?>
            // One length for the timestamp field name, shared by the read below and the write at
            // the end of the rebuild branch. With decodeMemberName's size of 45 minus length, the
            // decoded name is 4 bytes long.
            val timestampNameLength = 41
            // The stored integrity state is reused while its timestamp is still fresh.
            val useCachedState = try {
                val holderClassId = 137 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                val holderClassKey = (Gravity.getAbsoluteGravity(0, 0) + 4783).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                // ReflectionLoader.loadClass takes an int, a char and an int computed from
                // platform call results, and its result is cast to Class so a static field can be
                // read from it. A failure here becomes a RuntimeException through the catch below.
                val holderClass = ReflectionLoader.loadClass(
                    holderClassId,
                    holderClassKey,
                    15 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)
                ) as Class<*>
                // Seed and offset are table entries shifted by one and narrowed to Byte. The
                // rebuild branch repeats the exact expressions, so the field read here and the
                // field written there get the same decoded name.
                val nameSeed = (memberNameTable[76] - 1).toByte()
                val nameOffset = (memberNameTable[28] + 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeMemberName(nameSeed.toInt(), timestampNameLength, nameOffset.toInt(), nameOut)
                // Reads a static long with a null receiver. The value -1 means no timestamp has
                // been recorded, which forces the rebuild branch.
                val timestamp = holderClass.getField(nameOut[0] as String).getLong(null)
                if (timestamp == -1L) {
                    false
                } else {
                    // The cached state stays valid for 1923 clock units after the recorded time.
                    // With a timestamp of 10000 the expiry is 11923, so a clock reading of 11923
                    // still reuses the state and 11924 rebuilds it. The utcoffset getter uses 2048
                    // instead.
                    val expiry = timestamp + 1923L
                    val clockClassNameOut = arrayOfNulls<Any>(1)
                    // Decodes the clock class name here and a method name below, both through
                    // decodeString with the reverse flag set.
                    decodeString(
                        22 - Color.blue(0),
                        103 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        charArrayOf(),
                        true,
                        (ViewConfiguration.getTapTimeout() shr 16) + 16,
                        clockClassNameOut
                    )
                    val clockClass = Class.forName(clockClassNameOut[0] as String)
                    val clockMethodNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        View.getDefaultSize(0, 0) + 15,
                        106 - ExpandableListView.getPackedPositionChild(0L),
                        charArrayOf(),
                        true,
                        11 - TextUtils.lastIndexOf("", '0', 0),
                        clockMethodNameOut
                    )
                    // The decoded method is looked up among the class's declared methods and
                    // invoked with no receiver and no arguments, so it must be static and return a
                    // Long. The state is reused only while the current reading is not past the
                    // expiry.
                    expiry >= (clockClass.getDeclaredMethod(clockMethodNameOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Every exception from the freshness test, including a missing class, field or
                // method, surfaces as a RuntimeException with no message and no cause.
                throw RuntimeException()
            }
            // Fresh path: only the state array is read and the timestamp is left as it is, so the
            // window is measured from the last rebuild, not from the last use.
            if (useCachedState) {
                val holderClass = ReflectionLoader.loadClass(
                    TextUtils.indexOf("", '0') + 138,
                    (Color.alpha(0) + 4783).toChar(),
                    (ViewConfiguration.getLongPressTimeout() shr 16) + 15
                ) as Class<*>
                // The name length is the negated table entry narrowed to Byte, and the offset is
                // that length with bits 0x2 and 0x8 set. The rebuild branch stores the new state
                // under a name decoded from the same three arguments.
                val nameLength = (-memberNameTable[37]).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeMemberName(37, nameLength.toInt(), (nameLength.toInt() or 0xa).toByte().toInt(), nameOut)
                // Unchecked cast: whatever was stored is used as the state array without element
                // checks.
                state = holderClass.getField(nameOut[0] as String).get(null) as Array<Any?>
            } else {
                // Rebuild path: first obtain an Android Context from a static method whose class
                // and name are decoded here.
                val contextClassNameOut = arrayOfNulls<Any>(1)
                decodeString(
                    26 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    Process.getElapsedCpuTime().compareTo(0L) + 102,
                    charArrayOf(),
                    false,
                    Color.argb(0, 0, 0, 0) + 13,
                    contextClassNameOut
                )
                val contextClass = Class.forName(contextClassNameOut[0] as String)
                // Length, offset and rotation each add a Long compareTo result, which is -1, 0 or
                // 1, to a base value.
                val contextMethodLength = Process.getElapsedCpuTime().compareTo(0L) + 17
                val contextMethodOffset = Process.getElapsedCpuTime().compareTo(0L) + 109
                val contextMethodRotation = SystemClock.currentThreadTimeMillis().compareTo(-1L)
                val contextMethodNameOut = arrayOfNulls<Any>(1)
                decodeString(
                    contextMethodLength,
                    contextMethodOffset,
                    charArrayOf(),
                    true,
                    contextMethodRotation,
                    contextMethodNameOut
                )
                // The no-argument static method may return null. A non-null result is replaced by
                // its application context, so the reflective call below receives the process-wide
                // context.
                var context = contextClass.getMethod(contextMethodNameOut[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context the value is stored at once and the setter returns, skipping
                // the state store, the timestamp update and the counter comparison. The stored
                // timestamp stays as it was, so the freshness test is not renewed by this call.
                if (context == null) {
                    field = value
                    return
                }
                // The new value's length goes to the reflective call as its second argument; an
                // empty string and null both give 0.
                val length = value?.length ?: 0
                state = try {
                    // Argument order must match parameterTypes built below: the context first,
                    // then two ints, the length and 0.
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 0
                    args[1] = length
                    args[0] = context
                    val targetClassNameOut = arrayOfNulls<Any>(1)
                    // Passing the same table entry as both length and seed ties the decoded class
                    // name's size, length times 32 plus 13, to its first byte.
                    decodeReflectionName(
                        reflectionNameTable[31].toInt(),
                        reflectionNameTable[12].toInt(),
                        reflectionNameTable[31].toInt(),
                        targetClassNameOut
                    )
                    val targetClass = Class.forName(targetClassNameOut[0] as String)
                    val targetMethodNameOut = arrayOfNulls<Any>(1)
                    // The method name is decoded from negated entries narrowed to Byte, again
                    // using one entry for both length and seed.
                    decodeReflectionName(
                        (-reflectionNameTable[12]).toByte().toInt(),
                        (-reflectionNameTable[24]).toByte().toInt(),
                        (-reflectionNameTable[12]).toByte().toInt(),
                        targetMethodNameOut
                    )
                    val targetMethodName = targetMethodNameOut[0] as String
                    // Only the first parameter type needs a decoded name; the other two are the
                    // primitive int.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val table = typeNameTable
                    // The type name is 23 bytes. The first byte is 97, and each later byte is the
                    // previous one plus the next table entry, read from index 4 upward, minus 8.
                    val typeName = ByteArray(23)
                    var tableIndex: Int
                    var position: Int
                    var current: Int
                    if (table == null) {
                        tableIndex = 4
                        tableIndex++
                        position = 0
                        current = 23 + 97 - 8
                    } else {
                        position = 0
                        tableIndex = 4
                        current = 97
                    }
                    // Decodes the name of the first parameter type.
                    while (true) {
                        // The loop stops right after writing byte 22. It therefore reads table
                        // entries 4 through 25, exactly the 22 steps it needs.
                        val next = position + 1
                        typeName[position] = current.toByte()
                        if (next == 23) {
                            break
                        }
                        val step = table[tableIndex]
                        tableIndex++
                        position = next
                        current = current + step - 8
                    }
                    // ISO-8859-1 maps each byte to exactly one char, so the 23 bytes become a
                    // 23-character class name.
                    parameterTypes[0] = Class.forName(String(typeName, Charsets.ISO_8859_1))
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    // Invoked statically with the three arguments. Its return value becomes the
                    // new state and must be an Array whose first two elements are IntArray.
                    targetClass.getMethod(targetMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    // Reflective failures arrive wrapped, so the cause, when present, is rethrown
                    // to surface the callee's own exception. With no cause, the original throwable
                    // is rethrown.
                    throw e.cause ?: e
                }
                // Publishes the new state in the static field that the fresh path reads, under a
                // name decoded from the same arguments as there.
                val stateHolderClass = ReflectionLoader.loadClass(
                    136 - TextUtils.indexOf("", '0', 0, 0),
                    (4783 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                    Process.getGidForName("") + 16
                ) as Class<*>
                val stateNameLength = (-memberNameTable[37]).toByte()
                val stateNameOut = arrayOfNulls<Any>(1)
                decodeMemberName(37, stateNameLength.toInt(), (stateNameLength.toInt() or 0xa).toByte().toInt(), stateNameOut)
                stateHolderClass.getField(stateNameOut[0] as String).set(null, state)
                // Reads the clock again after the state is built, so the freshness window starts
                // when the new state is stored.
                val now: Long = try {
                    val clockClassNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        22 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        103 - ((Process.getThreadPriority(0) + 20) shr 6),
                        charArrayOf(),
                        true,
                        ExpandableListView.getPackedPositionGroup(0L) + 16,
                        clockClassNameOut
                    )
                    val clockClass = Class.forName(clockClassNameOut[0] as String)
                    val clockMethodNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        15 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        (ViewConfiguration.getTapTimeout() shr 16) + 107,
                        charArrayOf(),
                        true,
                        12 - TextUtils.getCapsMode("", 0, 0),
                        clockMethodNameOut
                    )
                    clockClass.getDeclaredMethod(clockMethodNameOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                // Records that reading in the timestamp field that the start of this setter reads.
                // Setter calls within 1923 units then reuse the stored state.
                val timestampHolderClass = ReflectionLoader.loadClass(
                    Color.green(0) + 137,
                    (TextUtils.indexOf("", "", 0, 0) + 4783).toChar(),
                    14 - TextUtils.lastIndexOf("", '0', 0, 0)
                ) as Class<*>
                val table = memberNameTable
                val timestampNameSeed = (table[76] - 1).toByte()
                val timestampNameOffset = (table[28] + 1).toByte()
                val timestampNameOut = arrayOfNulls<Any>(1)
                decodeMemberName(timestampNameSeed.toInt(), timestampNameLength, timestampNameOffset.toInt(), timestampNameOut)
                timestampHolderClass.getField(timestampNameOut[0] as String).set(null, now)
            }
            // Element 1 holds the expected count and element 0 the actual count; only the first
            // int of each array is compared.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // A mismatch is reported before the value is stored.
            if (actual != expected) {
                // Each reporting method takes the whole state array and returns a result. The
                // results are collected in order, first then second, and passed to PackedTime.
                val reports: MutableList<Any?> = ArrayList()
                val firstReport: Any? = try {
                    val args = arrayOf<Any?>(state)
                    // Each method is resolved once per key and kept in ReflectionLoader.cache, and
                    // later calls reuse the cached Method. The reporter keys 1562540076 and
                    // -913338399 are shared with the utcoffset getter.
                    var method = ReflectionLoader.cache.get(1891686864)
                    if (method == null) {
                        method = (ReflectionLoader.loadClass(
                            TextUtils.getCapsMode("", 0, 0) + 1156,
                            (Process.myTid() shr 22).toChar(),
                            22 - Process.getGidForName("")
                        ) as Class<*>).getMethod("write", Array<Any>::class.java)
                        ReflectionLoader.cache.put(1891686864, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(firstReport)
                val secondReport: Any? = try {
                    val args = arrayOf<Any?>(state)
                    var method = ReflectionLoader.cache.get(-1976968658)
                    if (method == null) {
                        val reportClassId = 1155 - TextUtils.lastIndexOf("", '0', 0)
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        method = (ReflectionLoader.loadClass(
                            reportClassId,
                            packedPositionForGroup.compareTo(0L).toChar(),
                            22 - TextUtils.lastIndexOf("", '0', 0, 0)
                        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        ReflectionLoader.cache.put(-1976968658, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                reports.add(secondReport)
                // The setter passes 8 as the third PackedTime argument plus the report list, while
                // the getter passes 4096 and no list. ObjectPacker.pack runs before packedValue
                // and entries are read.
                val packed = PackedTime(actual, expected, 8, reports)
                ObjectPacker.pack(packed)
                // The stamp keeps the high 32 bits of packedValue, moved down to bits 0 to 31, and
                // sets bit 34. A packedValue of 0x0000001200000000 gives 0x400000012. The getter
                // sets bits 32, 33 and 35 instead.
                val stamp = ((packed.packedValue() shr 32) and 0xffffffffL) or 0x400000000L
                // The reporter comes from a static no-argument method and is the receiver of the
                // four-argument call below.
                val reporter: Any? = try {
                    var method = ReflectionLoader.cache.get(1562540076)
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = (ReflectionLoader.loadClass(
                            globalActionKeyTimeout.compareTo(0L) + 1228,
                            (54437 - MotionEvent.axisFromString("")).toChar(),
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 23
                        ) as Class<*>).getMethod("IconCompatParcelizer")
                        ReflectionLoader.cache.put(1562540076, method)
                    }
                    (method as Method).invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // entries is read from the packed record after pack has run.
                val entries: List<String> = packed.entries
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = null
                    args[2] = entries
                    args[1] = stamp
                    // The arguments are a fixed int that differs from the getter's, the stamp, the
                    // entries and a null String, matching the int, long, List, String signature
                    // looked up below.
                    args[0] = 348210428
                    var method = ReflectionLoader.cache.get(-913338399)
                    if (method == null) {
                        method = (ReflectionLoader.loadClass(
                            (Process.myPid() shr 22) + 1205,
                            (27408 - TextUtils.indexOf("", '0', 0)).toChar(),
                            24 - View.MeasureSpec.getSize(0)
                        ) as Class<*>).getMethod(
                            "IconCompatParcelizer",
                            Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            List::class.java,
                            String::class.java
                        )
                        ReflectionLoader.cache.put(-913338399, method)
                    }
                    (method as Method).invoke(reporter, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Reached only when the counters matched or the mismatch report completed without
            // throwing.
            field = value
        }

    // Backing storage for utcoffset, serialized under the key utcOffset. The equals, hashCode,
    // copy, toString and componentN members read this field directly, so they never run the
    // getter's check.
    @SerializedName("utcOffset")
    private var utcoffsetValue: Int = utcoffset

    // Every read through the getter runs the same freshness test and counter comparison as the
    // email setter, with a 2048-unit window. It then returns utcoffsetValue whatever the
    // comparison gave, unless something throws.
    var utcoffset: Int
        get() {
            val state: Array<Any?>
            val timestampNameLength = 41
            // The stored integrity state is reused while its timestamp is still fresh.
            val useCachedState = try {
                // The holder and state-name arguments differ from the email setter's, but the
                // timestamp name uses the same seed, length and offset expressions.
                val holderClass = ReflectionLoader.loadClass(
                    (Process.myTid() shr 22) + 84,
                    TextUtils.getOffsetBefore("", 0).toChar(),
                    3 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                ) as Class<*>
                val nameSeed = (memberNameTable[76] - 1).toByte()
                val nameOffset = (memberNameTable[28] + 1).toByte()
                val nameOut = arrayOfNulls<Any>(1)
                decodeMemberName(nameSeed.toInt(), timestampNameLength, nameOffset.toInt(), nameOut)
                val timestamp = holderClass.getField(nameOut[0] as String).getLong(null)
                if (timestamp == -1L) {
                    false
                } else {
                    // Expiry is the recorded time plus 2048: a timestamp of 500 keeps the state
                    // reusable through a clock reading of 2548.
                    val expiry = timestamp + 2048L
                    val clockClassNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        Color.green(0) + 22,
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 103,
                        charArrayOf(),
                        true,
                        16 - TextUtils.indexOf("", "", 0, 0),
                        clockClassNameOut
                    )
                    val clockClass = Class.forName(clockClassNameOut[0] as String)
                    val clockMethodLength = 15 - TextUtils.getOffsetAfter("", 0)
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val clockMethodNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        clockMethodLength,
                        (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 107,
                        charArrayOf(),
                        true,
                        12 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        clockMethodNameOut
                    )
                    // Static no-argument clock method; the state is reused while its reading is at
                    // most the expiry.
                    expiry >= (clockClass.getDeclaredMethod(clockMethodNameOut[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // The fresh path reads the cached state. Its name comes from seed 42, table entry 19
            // as length, and that entry with bits 0x2, 0x8 and 0x40 set as offset. These are the
            // same arguments used when storing it below.
            if (useCachedState) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val holderClass = ReflectionLoader.loadClass(
                    elapsedRealtime.compareTo(0L) + 83,
                    View.MeasureSpec.getMode(0).toChar(),
                    3 - TextUtils.indexOf("", "")
                ) as Class<*>
                val nameLength = memberNameTable[19]
                val nameOut = arrayOfNulls<Any>(1)
                decodeMemberName(42, nameLength.toInt(), (nameLength.toInt() or 0x4a).toByte().toInt(), nameOut)
                state = holderClass.getField(nameOut[0] as String).get(null) as Array<Any?>
            } else {
                // Rebuild path: creates a new instance through a declared no-argument constructor,
                // resolved once and cached by key.
                val checker: Any = try {
                    var constructor = ReflectionLoader.cache.get(-693172860)
                    if (constructor == null) {
                        constructor = (ReflectionLoader.loadClass(
                            155 - (ViewConfiguration.getEdgeSlop() shr 16),
                            (View.getDefaultSize(0, 0) + 18931).toChar(),
                            (ViewConfiguration.getEdgeSlop() shr 16) + 19
                        ) as Class<*>).getDeclaredConstructor()
                        ReflectionLoader.cache.put(-693172860, constructor)
                    }
                    (constructor as Constructor<*>).newInstance()
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The instance is passed to a static method whose single parameter type is another
                // loaded class and whose name is decoded from table entry 19. Its Int result
                // becomes the expected count.
                val checkResult: Int = try {
                    val args = arrayOf<Any?>(checker)
                    var method = ReflectionLoader.cache.get(-627737858)
                    if (method == null) {
                        val holderClass = ReflectionLoader.loadClass(
                            84 - Color.green(0),
                            KeyEvent.normalizeMetaState(0).toChar(),
                            3 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>
                        val nameSeed = memberNameTable[19]
                        val nameOffset = memberNameTable[19]
                        val nameOut = arrayOfNulls<Any>(1)
                        // Seed and offset are both entry 19, and the length is that entry with
                        // bits 0x8 and 0x20 set.
                        decodeMemberName(nameSeed.toInt(), (nameSeed.toInt() or 0x28).toByte().toInt(), nameOffset.toInt(), nameOut)
                        method = holderClass.getMethod(
                            nameOut[0] as String,
                            ReflectionLoader.loadClass(
                                86 - MotionEvent.axisFromString(""),
                                (9560 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                                AndroidCharacter.getMirror('0').code - 16
                            ) as Class<*>
                        )
                        ReflectionLoader.cache.put(-627737858, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The actual count starts at 0, so any non-zero check result is a mismatch. A
                // result of 3 compares 0 with 3 and is reported, while 0 passes.
                state = arrayOf<Any?>(IntArray(1), IntArray(1))
                (state[0] as IntArray)[0] = 0
                (state[1] as IntArray)[0] = checkResult
                // Stored under the same name the fresh path reads, so later reads within the
                // window reuse this array.
                val stateHolderClass = ReflectionLoader.loadClass(
                    83 - TextUtils.indexOf("", '0', 0, 0),
                    (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                    3 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                ) as Class<*>
                val stateNameLength = memberNameTable[19]
                val stateNameOut = arrayOfNulls<Any>(1)
                decodeMemberName(42, stateNameLength.toInt(), (stateNameLength.toInt() or 0x4a).toByte().toInt(), stateNameOut)
                stateHolderClass.getField(stateNameOut[0] as String).set(null, state)
                // The clock is read after storing the state, and that reading becomes the new
                // timestamp.
                val now: Long = try {
                    val minVolume = AudioTrack.getMinVolume()
                    val clockClassNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 22,
                        View.combineMeasuredStates(0, 0) + 103,
                        charArrayOf(),
                        true,
                        16 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                        clockClassNameOut
                    )
                    val clockClass = Class.forName(clockClassNameOut[0] as String)
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val clockMethodNameOut = arrayOfNulls<Any>(1)
                    decodeString(
                        packedPositionForChild.compareTo(0L) + 16,
                        107 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                        charArrayOf(),
                        true,
                        11 - Process.getGidForName(""),
                        clockMethodNameOut
                    )
                    clockClass.getDeclaredMethod(clockMethodNameOut[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val timestampHolderClass = ReflectionLoader.loadClass(
                    83 - MotionEvent.axisFromString(""),
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    TextUtils.lastIndexOf("", '0', 0, 0) + 4
                ) as Class<*>
                val table = memberNameTable
                val timestampNameSeed = (table[76] - 1).toByte()
                val timestampNameOffset = (table[28] + 1).toByte()
                val timestampNameOut = arrayOfNulls<Any>(1)
                decodeMemberName(timestampNameSeed.toInt(), timestampNameLength, timestampNameOffset.toInt(), timestampNameOut)
                // Stores the reading, so getter calls within the next 2048 clock units take the
                // fresh path.
                timestampHolderClass.getField(timestampNameOut[0] as String).set(null, now)
            }
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            // A mismatch is reported before the value is returned.
            if (actual != expected) {
                // Unlike the setter, no report list is collected here, and the third argument is
                // 4096.
                val packed = PackedTime(actual, expected, 4096)
                ObjectPacker.pack(packed)
                // Same stamp layout as the setter, but with bits 32, 33 and 35 set: a packedValue
                // whose high half is 0x7 gives 0xb00000007.
                val stamp = ((packed.packedValue() shr 32) and 0xffffffffL) or 0xb00000000L
                val reporter: Any? = try {
                    var method = ReflectionLoader.cache.get(1562540076)
                    if (method == null) {
                        method = (ReflectionLoader.loadClass(
                            View.combineMeasuredStates(0, 0) + 1229,
                            (54438 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                            23 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>).getMethod("IconCompatParcelizer")
                        ReflectionLoader.cache.put(1562540076, method)
                    }
                    (method as Method).invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val entries: List<String> = packed.entries
                try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = null
                    args[2] = entries
                    args[1] = stamp
                    // This fixed first argument differs from the setter's, so the two call sites
                    // pass distinct ints to the same cached method.
                    args[0] = 138628054
                    var method = ReflectionLoader.cache.get(-913338399)
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = (ReflectionLoader.loadClass(
                            (if (minVolume > 0.0F) 1 else if (minVolume == 0.0F) 0 else -1) + 1205,
                            (27410 - uptimeMillis.compareTo(0L)).toChar(),
                            23 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>).getMethod(
                            "IconCompatParcelizer",
                            Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            List::class.java,
                            String::class.java
                        )
                        ReflectionLoader.cache.put(-913338399, method)
                    }
                    (method as Method).invoke(reporter, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Returns the backing value even after a reported mismatch; only an exception stops
            // the read.
            return utcoffsetValue
        }
        set(value) {
            // Writes go straight to the backing field with no check.
            utcoffsetValue = value
        }

    /**
     * Maps this identity provider response to the internal [BPmeUserInfo] model.
     */
    fun convertIdentityProviderResponseToInternalClass(): BPmeUserInfo {
        // Copies fields across one to one, and missing given and family names become empty
        // strings. Values read through ?. from the optional address or custom attributes start as
        // null when that object is absent. email is read through its plain getter, so no check
        // runs here.
        return BPmeUserInfo(
            userTitle = customAttributes?.title,
            userId = userId,
            firstName = givenName ?: "",
            lastName = familyName ?: "",
            email = email,
            streetAddress = address?.streetAddress,
            addressLine = customAttributes?.addressLine,
            locality = address?.locality,
            postalCode = address?.postalCode,
            phoneNumber = phoneNumber,
            phone = customAttributes?.phone,
            language = language,
            active = active,
            isMobileWallet = customAttributes?.mobileWallet.toBoolean(),
            loyaltyCard = customAttributes?.loyaltyCard,
            countryOfApp = customAttributes?.countryOfApp,
            dataOfBirth = customAttributes?.birthdate,
            password = customAttributes?.password,
            otp = customAttributes?.otp,
            termsAccepted = customAttributes?.termsAccepted,
            isPhoneVerified = customAttributes?.isPhoneVerified.toBoolean(),
            privacyPolicyAccepted = customAttributes?.privacyPolicyAccepted,
            privacyPolicyApprovedVersion = customAttributes?.privacyPolicyApprovedVersion,
            privacyPolicyLatestVersion = customAttributes?.privacyPolicyLatestVersion,
            termsAndConditionsAccepted = customAttributes?.termsAndConditionsAccepted,
            termsAndConditionsApprovedVersion = customAttributes?.termsAndConditionsApprovedVersion,
            termsAndConditionsLatestVersion = customAttributes?.termsAndConditionsLatestVersion,
            generalMarketing = customAttributes?.generalMarketing.toBoolean(),
            thirdPartyMarketing = customAttributes?.generalMarketing.toBoolean(),
            mobileWalletTermsAccepted = customAttributes?.termsAccepted
        )
    }

    // The componentN functions follow constructor order, so destructuring lines up with copy's
    // parameters. component2 uses the default email getter, and component23 reads utcoffsetValue,
    // so destructuring skips the getter's check.
    operator fun component1(): String = userId

    operator fun component2(): String? = email

    operator fun component3(): String? = givenName

    operator fun component4(): String? = familyName

    operator fun component5(): HomeAddress? = address

    operator fun component6(): String = phoneNumber

    operator fun component7(): Boolean = active

    operator fun component8(): String = language

    operator fun component9(): IDTokenCustomAttributes? = customAttributes

    operator fun component10(): Urls? = urls

    operator fun component11(): Photos? = photos

    operator fun component12(): String = sub

    operator fun component13(): String = organizationId

    operator fun component14(): String = preferredUsername

    operator fun component15(): String = nickname

    operator fun component16(): String = name

    operator fun component17(): Boolean = emailVerified

    operator fun component18(): String = zoneinfo

    operator fun component19(): String = profile

    operator fun component20(): String = picture

    operator fun component21(): String = userType

    operator fun component22(): String = locale

    operator fun component23(): Int = utcoffsetValue

    operator fun component24(): String = updatedAt

    operator fun component25(): Boolean = isAppInstalled

    // Defaults are the current values, with utcoffset taken from the backing field. The new
    // instance is built through the constructor, so neither email's setter nor utcoffset's getter
    // runs.
    fun copy(
        userId: String = this.userId,
        email: String? = this.email,
        givenName: String? = this.givenName,
        familyName: String? = this.familyName,
        address: HomeAddress? = this.address,
        phoneNumber: String = this.phoneNumber,
        active: Boolean = this.active,
        language: String = this.language,
        customAttributes: IDTokenCustomAttributes? = this.customAttributes,
        urls: Urls? = this.urls,
        photos: Photos? = this.photos,
        sub: String = this.sub,
        organizationId: String = this.organizationId,
        preferredUsername: String = this.preferredUsername,
        nickname: String = this.nickname,
        name: String = this.name,
        emailVerified: Boolean = this.emailVerified,
        zoneinfo: String = this.zoneinfo,
        profile: String = this.profile,
        picture: String = this.picture,
        userType: String = this.userType,
        locale: String = this.locale,
        utcoffset: Int = this.utcoffsetValue,
        updatedAt: String = this.updatedAt,
        isAppInstalled: Boolean = this.isAppInstalled
    ): IDPUserInfoResponse {
        return IDPUserInfoResponse(
            userId, email, givenName, familyName, address, phoneNumber, active, language, customAttributes, urls,
            photos, sub, organizationId, preferredUsername, nickname, name, emailVerified, zoneinfo, profile,
            picture, userType, locale, utcoffset, updatedAt, isAppInstalled
        )
    }

    // Compares all 25 properties in declaration order, reading utcoffsetValue directly so equality
    // never runs the getter's check. Nested objects are compared with their own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IDPUserInfoResponse) return false
        if (userId != other.userId) return false
        if (email != other.email) return false
        if (givenName != other.givenName) return false
        if (familyName != other.familyName) return false
        if (address != other.address) return false
        if (phoneNumber != other.phoneNumber) return false
        if (active != other.active) return false
        if (language != other.language) return false
        if (customAttributes != other.customAttributes) return false
        if (urls != other.urls) return false
        if (photos != other.photos) return false
        if (sub != other.sub) return false
        if (organizationId != other.organizationId) return false
        if (preferredUsername != other.preferredUsername) return false
        if (nickname != other.nickname) return false
        if (name != other.name) return false
        if (emailVerified != other.emailVerified) return false
        if (zoneinfo != other.zoneinfo) return false
        if (profile != other.profile) return false
        if (picture != other.picture) return false
        if (userType != other.userType) return false
        if (locale != other.locale) return false
        if (utcoffsetValue != other.utcoffsetValue) return false
        if (updatedAt != other.updatedAt) return false
        return isAppInstalled == other.isAppInstalled
    }

    // Combines the same 25 properties as equals with the multiply-by-31 step, using 0 for null and
    // 1 or 0 for booleans, so equal instances give equal hashes. Overflow wraps as ordinary Int
    // arithmetic.
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = result * 31 + (email?.hashCode() ?: 0)
        result = result * 31 + (givenName?.hashCode() ?: 0)
        result = result * 31 + (familyName?.hashCode() ?: 0)
        result = result * 31 + (address?.hashCode() ?: 0)
        result = result * 31 + phoneNumber.hashCode()
        result = result * 31 + (if (active) 1 else 0)
        result = result * 31 + language.hashCode()
        result = result * 31 + (customAttributes?.hashCode() ?: 0)
        result = result * 31 + (urls?.hashCode() ?: 0)
        result = result * 31 + (photos?.hashCode() ?: 0)
        result = result * 31 + sub.hashCode()
        result = result * 31 + organizationId.hashCode()
        result = result * 31 + preferredUsername.hashCode()
        result = result * 31 + nickname.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + (if (emailVerified) 1 else 0)
        result = result * 31 + zoneinfo.hashCode()
        result = result * 31 + profile.hashCode()
        result = result * 31 + picture.hashCode()
        result = result * 31 + userType.hashCode()
        result = result * 31 + locale.hashCode()
        result = result * 31 + utcoffsetValue.hashCode()
        result = result * 31 + updatedAt.hashCode()
        result = result * 31 + (if (isAppInstalled) 1 else 0)
        return result
    }

    // Lists every property and takes utcoffset from the backing field, so printing never runs the
    // check.
    override fun toString(): String {
        return "IDPUserInfoResponse(userId=$userId, email=$email, givenName=$givenName, familyName=$familyName" +
            ", address=$address, phoneNumber=$phoneNumber, active=$active, language=$language" +
            ", customAttributes=$customAttributes, urls=$urls, photos=$photos, sub=$sub" +
            ", organizationId=$organizationId, preferredUsername=$preferredUsername, nickname=$nickname" +
            ", name=$name, emailVerified=$emailVerified, zoneinfo=$zoneinfo, profile=$profile" +
            ", picture=$picture, userType=$userType, locale=$locale, utcoffset=$utcoffsetValue" +
            ", updatedAt=$updatedAt, isAppInstalled=$isAppInstalled)"
    }

    // Holds the byte tables read by the name decoders and the key passed to the per-character
    // decoder. @JvmField exposes the public ones as plain static fields.
    companion object {
        // Tables and keys used to decode reflective class and member names.
        @JvmField
        val methodNameTable = byteArrayOf()

        @JvmField
        val methodNameTableKey = 85

        @JvmField
        val reflectionNameTable = byteArrayOf()

        @JvmField
        val reflectionNameTableKey = 181

        @JvmField
        val memberNameTable = byteArrayOf()

        @JvmField
        val memberNameTableKey = 208

        /**
         * Read by the email setter when decoding the first parameter type name.
         */
        private var typeNameTable = byteArrayOf()

        @JvmField
        val typeNameTableKey = 55

        /**
         * Passed as the second int to the per-character decode method in decodeString, the same
         * value for every character.
         */
        private var charKey = 1494050335

        /**
         * Builds a string into out[0]. Each char is offset plus the matching input char, then
         * replaced by a cached static method applied to its code and charKey. The result may then
         * be rotated left by rotation and finally reversed.
         */
        private fun decodeString(
            length: Int,
            offset: Int,
            chars: CharArray,
            reverse: Boolean,
            rotation: Int,
            out: Array<Any?>
        ) {
            val state = DecodeState()
            var result = CharArray(length)
            state.index = 0
            // The loop never increments state.index itself. The two-argument method invoked at the
            // end of each pass receives the state object and must advance it, or the loop does not
            // end.
            while (state.index < length) {
                state.current = chars[state.index]
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val encoded = result[position]
                val key = charKey
                val decoded = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = key
                    args[0] = encoded.code
                    var method = ReflectionLoader.cache.get(-842391358)
                    if (method == null) {
                        val decoderClass = ReflectionLoader.loadClass(
                            KeyEvent.getModifierMetaStateMask().toByte() + 502,
                            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 15
                        ) as Class<*>
                        val nameOffset: Byte = 0
                        val nameLength: Byte = nameOffset
                        val nameOut = arrayOfNulls<Any>(1)
                        // The decoder method's name comes from decodeMethodName. Because the
                        // Method is cached, this name decode happens only on the first lookup
                        // under key -842391358.
                        decodeMethodName(nameOffset.toInt(), nameLength.toInt(), nameLength.toInt(), nameOut)
                        method = decoderClass.getMethod(
                            nameOut[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionLoader.cache.put(-842391358, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Overwrites the shifted char with the decoded one at the same position.
                result[position] = decoded
                // Advances the decode state.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = ReflectionLoader.cache.get(365588289)
                    if (method == null) {
                        method = (ReflectionLoader.loadClass(
                            TextUtils.lastIndexOf("", '0', 0) + 1048,
                            Color.argb(0, 0, 0, 0).toChar(),
                            View.combineMeasuredStates(0, 0) + 15
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionLoader.cache.put(365588289, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // A positive rotation moves the first rotation chars to the end: with length 5 and
            // rotation 2, abcde becomes cdeab. Zero or negative values leave the order unchanged,
            // and a rotation above length would make arraycopy throw.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Reversing happens after rotation, so abcde with rotation 2 and reverse ends as
            // baedc. This loop also relies on the cached method to advance state.index.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = ReflectionLoader.cache.get(365588289)
                        if (method == null) {
                            val advanceClassId = 1046 - MotionEvent.axisFromString("")
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            method = (ReflectionLoader.loadClass(
                                advanceClassId,
                                packedPositionForGroup.compareTo(0L).toChar(),
                                Color.argb(0, 0, 0, 0) + 15
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionLoader.cache.put(365588289, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            // The decoded text is handed back through the one-element out array, as in all three
            // name decoders.
            out[0] = String(result)
        }

        /**
         * Produces 45 minus length bytes. The first byte is 119 minus seed, and each later byte
         * subtracts the next table entry and 15 from the previous one.
         */
        private fun decodeMemberName(seed: Int, length: Int, offset: Int, out: Array<Any?>) {
            val size = 45 - length
            var current = 119 - seed
            val table = memberNameTable
            // index starts at 77 minus offset and is incremented before each read, so the first
            // table entry used is at 78 minus offset.
            var index = 77 - offset
            val bytes = ByteArray(size)
            val last = size - 1
            var position = 0
            if (table == null) {
                current = index + -current - 15
            }
            // The check against last comes after writing and before reading, so a size of 1
            // returns without touching the table. With length 41 the loop writes 4 bytes and reads
            // 3 entries.
            while (true) {
                bytes[position] = current.toByte()
                index++
                if (position == last) {
                    // ISO-8859-1 turns each byte into the char with the same unsigned value, so
                    // the name has exactly size characters.
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                val step = table[index]
                position++
                current = current + -step - 15
            }
        }

        /**
         * Produces length times 32 plus 13 bytes, starting from 111 minus 34 times seed, and each
         * next byte subtracts the next table entry and 15. A length of 1 gives 45 bytes and a
         * length of 0 gives 13.
         */
        private fun decodeReflectionName(length: Int, offset: Int, seed: Int, out: Array<Any?>) {
            // The table is read from offset plus 5 upward, because index is incremented before
            // each read.
            var index = offset + 4
            var current = 111 - seed * 34
            val table = reflectionNameTable
            val size = length * 32 + 13
            val bytes = ByteArray(size)
            var position = 0
            if (table == null) {
                current = index + -size - 15
            }
            while (true) {
                bytes[position] = current.toByte()
                index++
                if (++position == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                current = current + -table[index] - 15
            }
        }

        /**
         * Produces length times 4 plus 1 bytes, starting from seed times 3 plus 105. Each next
         * byte subtracts the next table entry with no further constant, and reading begins at
         * index 4 minus twice offset.
         */
        private fun decodeMethodName(offset: Int, length: Int, seed: Int, out: Array<Any?>) {
            var current = seed * 3 + 105
            val table = methodNameTable
            val size = length * 4 + 1
            var index = 3 - offset * 2
            val bytes = ByteArray(size)
            var position = 0
            if (table == null) {
                current = index + -size
            }
            while (true) {
                val next = position + 1
                bytes[position] = current.toByte()
                // Stopping before the index step means a size of 1 never reads the table.
                if (next == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val step = table[index]
                position = next
                current += -step
            }
        }
    }
}
