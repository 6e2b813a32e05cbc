/*
 * Holds the data of a code-based registration request (code, phone details, identifier, return
 * app, optional consents and app list), with value-style equality, hashing, copying and
 * destructuring. Reading the fourth component returns phoneNumber, but first it runs a check. It
 * reads a cached state array and a timestamp from static fields of reflectively resolved classes,
 * and rebuilds both through reflective loader calls when the stamp is unset or too old. When the
 * first ints of the state's two int arrays differ, it builds a CheckReport, submits it and passes
 * its details to a reflectively found sink. Class, method and field names used by reflection come
 * from the companion's decoders, which turn byte and char tables into strings.
 */
package com.bp.mobile.bpme.registrationlibrary.registerservice.registerrequest

import android.content.Context
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.bp.mobile.bpme.commonlibrary.api.model.ConsentRequestData
import guard.CheckReport
import guard.CheckReporter
import guard.ClassResolver
import guard.DecodeState
import java.lang.reflect.Method

/**
 * Constructor properties follow the component order. Only mobileRegistration (true) and consents
 * (null) have defaults, so every other value must be passed positionally or by name.
 */
class CodeRegisterRequest(
    val code: String,
    val mobileRegistration: Boolean = true,
    val phoneCountryCode: String,
    val phoneNumber: String,
    val regIdentifier: String,
    val returnApp: String,
    val consents: List<ConsentRequestData>? = null,
    val apps: List<String>
) {

    /**
     * The componentN operators let callers destructure a request in constructor order. component4
     * is the only one with side effects.
     */
    operator fun component1(): String = code

    operator fun component2(): Boolean = mobileRegistration

    operator fun component3(): String = phoneCountryCode

    // Loads the cached check state (rebuilding it when missing or stale) and reports when its two values differ.
    operator fun component4(): String {
        // Stays false unless a stamp is found and lies within 1897 of the clock value. Any failure
        // inside the try throws before it could be set.
        var fresh = false
        try {
            // Class ids and keys are built from platform calls. For example, getTrimmedLength("")
            // is 0, so the key char here has code 4783.
            val stateClassId = 137 - (Process.myPid() shr 22)
            val stateClassKey = (4783 - TextUtils.getTrimmedLength("")).toChar()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            // The third argument is 16 minus the sign of the zoom controls timeout, so a positive
            // timeout gives 15.
            val stateClass = ClassResolver.resolve(
                stateClassId, stateClassKey,
                16 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            ) as Class<*>
            // Uses the same seed and length as the stamp write at the end of the stale branch, so
            // the read and the write use the same decoded field name.
            val stampSeed = (tableA[17] + 1).toByte()
            val stampLength = tableA[17]
            val stampField = arrayOfNulls<Any>(1)
            decodeA(stampSeed, stampSeed.toShort(), stampLength.toInt(), stampField)
            val stamp = stateClass.getField(stampField[0] as String).getLong(null)
            // A stamp of -1 skips the age test, leaving fresh false so the state is rebuilt below.
            if (stamp != -1L) {
                val clockClassChars = charArrayOf()
                val clockClassLength = ExpandableListView.getPackedPositionType(0L) + 22
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(clockClassChars, clockClassLength, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodChars = charArrayOf()
                val clockMethodLength = (Process.getThreadPriority(0) + 20 shr 6) + 15
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(clockMethodChars, clockMethodLength, clockMethodName)
                // Fresh means at most 1897 units have passed since the stamp. For example, stamp
                // 10000 with a clock reading of 11897 is fresh, while 11898 is not.
                fresh = stamp + 1897L >=
                        (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure while reading the stamp or the clock is replaced by a bare
            // RuntimeException with no message or cause.
            throw RuntimeException()
        }

        val state: Array<Any?>
        // Fresh path: reuses the array already stored in the static values field instead of
        // calling the loader.
        if (fresh) {
            val stateClass = ClassResolver.resolve(
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 137,
                (4783 - View.MeasureSpec.getSize(0)).toChar(),
                ExpandableListView.getPackedPositionChild(0L) + 16
            ) as Class<*>
            // The seed and length match the write in the stale branch, so this reads exactly the
            // field that branch fills.
            val valuesSeed = (-tableA[17]).toByte()
            val valuesLength = tableA[9]
            val valuesField = arrayOfNulls<Any>(1)
            decodeA(valuesSeed, valuesSeed.toShort(), valuesLength.toInt(), valuesField)
            state = stateClass.getField(valuesField[0] as String).get(null) as Array<Any?>
        } else {
            // Stale path: gets a Context from a reflectively called static no-arg method and
            // prefers its application context.
            val appClassChars = charArrayOf()
            val appClassLength = 74 - AndroidCharacter.getMirror('0').code
            val appClassName = arrayOfNulls<Any>(1)
            decodeChars(appClassChars, appClassLength, appClassName)
            val appClass = Class.forName(appClassName[0] as String)
            val appMethodChars = charArrayOf()
            val appMethodLength = 17 - TextUtils.indexOf("", '0', 0, 0)
            val appMethodName = arrayOfNulls<Any>(1)
            decodeChars(appMethodChars, appMethodLength, appMethodName)
            var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context, nothing is loaded, cached or compared, and the plain field value
            // is returned.
            if (context == null) {
                return phoneNumber
            }

            // identity is the Int result of a static method that receives this request as its only
            // argument.
            val identity: Int = try {
                val args = arrayOf<Any?>(this)
                val classSeed = tableB[25]
                val classShift = (-tableB[32]).toByte()
                val identityClassName = arrayOfNulls<Any>(1)
                // decodeB yields the class name here, then, with different arguments, the name of
                // a method taking one Object parameter.
                decodeB(classSeed.toInt(), classSeed.toInt(), classShift, identityClassName)
                val identityClass = Class.forName(identityClassName[0] as String)
                val methodSeed = (-tableB[31]).toByte()
                val methodLength = tableB[25]
                val identityMethodName = arrayOfNulls<Any>(1)
                decodeB(
                    methodSeed.toInt(), methodLength.toInt(), (methodLength.toInt() or 8).toByte(),
                    identityMethodName
                )
                identityClass.getMethod(identityMethodName[0] as String, Any::class.java)
                    .invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target in InvocationTargetException,
                // so rethrowing the cause surfaces the underlying exception. Errors from the
                // lookup itself, which may have no cause, are rethrown as is.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // The loader takes (Context, int, int) and is called with the context, identity and 0.
            // Its Array result becomes the state compared below.
            state = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = 0
                args[1] = identity
                args[0] = context
                val loaderClassName = arrayOfNulls<Any>(1)
                // decodeD is called twice with the same two table bytes in swapped positions,
                // giving the loader class name first and then its method name.
                decodeD(tableD[19], tableD[16], tableD[19], loaderClassName)
                val loaderClass = Class.forName(loaderClassName[0] as String)
                val loaderMethodName = arrayOfNulls<Any>(1)
                decodeD(tableD[16], tableD[19], tableD[16], loaderMethodName)
                val methodName = loaderMethodName[0] as String
                // getMethod needs the exact declared signature: a class whose name is decoded,
                // then two primitive ints.
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val typeSeed = (tableB[3] + 1).toByte()
                val typeLength = tableB[9]
                val typeShift = tableB[25]
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeB(typeSeed.toInt(), typeLength.toInt(), typeShift, contextTypeName)
                parameterTypes[0] = Class.forName(contextTypeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                loaderClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            // The new state is stored in the same static field the fresh path reads, so later
            // calls inside the time window reuse it.
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val stateClassId =
                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 137
            val stateClassKey = (4783 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
            // complexToFraction of 0 returns 0.0f, so the third argument here is 15.
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val stateClass = ClassResolver.resolve(
                stateClassId, stateClassKey,
                15 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
            ) as Class<*>
            val valuesSeed = (-tableA[17]).toByte()
            val valuesLength = tableA[9]
            val valuesField = arrayOfNulls<Any>(1)
            decodeA(valuesSeed, valuesSeed.toShort(), valuesLength.toInt(), valuesField)
            stateClass.getField(valuesField[0] as String).set(null, state)

            // Reads the current clock value so it can be stored as the new stamp. Later fresh
            // tests measure against it.
            val now: Long = try {
                val clockClassChars = charArrayOf()
                val minVolume = AudioTrack.getMinVolume()
                val clockClassLength = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 22
                val clockClassName = arrayOfNulls<Any>(1)
                decodeChars(clockClassChars, clockClassLength, clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodChars = charArrayOf()
                val clockMethodLength = 15 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(clockMethodChars, clockMethodLength, clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            // Writes to the same decoded stamp field the fresh test reads at the start of this
            // method.
            val stampClass = ClassResolver.resolve(
                (ViewConfiguration.getEdgeSlop() shr 16) + 137,
                (4782 - Process.getGidForName("")).toChar(),
                (ViewConfiguration.getJumpTapTimeout() shr 16) + 15
            ) as Class<*>
            val stampSeed = (tableA[17] + 1).toByte()
            val stampLength = tableA[17]
            val stampField = arrayOfNulls<Any>(1)
            decodeA(stampSeed, stampSeed.toShort(), stampLength.toInt(), stampField)
            stampClass.getField(stampField[0] as String).set(null, now)
        }

        // state[1] and state[0] must be IntArrays with at least one element. A different type or
        // an empty array throws here.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        // Only a mismatch produces a report. Equal values fall through to the phoneNumber return.
        if (actual != expected) {
            val arrayList = ArrayList<Any?>()
            val firstDetail = try {
                val args = arrayOf<Any?>(state)
                // Each reflective target is looked up once and kept in ClassResolver.methodCache
                // under a fixed int key, so later mismatches skip the resolution.
                var method = ClassResolver.methodCache.get(1891686864)
                if (method == null) {
                    val classId = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1156
                    val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                    method = (ClassResolver.resolve(
                        classId,
                        ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1)
                            .toChar(),
                        ImageFormat.getBitsPerPixel(0) + 24
                    ) as Class<*>).getMethod("write", Array<Any>::class.java)
                    ClassResolver.methodCache.put(1891686864, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The first detail is whatever the static write method returns for the state array.
            arrayList.add(firstDetail)
            val secondDetail = try {
                val args = arrayOf<Any?>(state)
                // The second detail mirrors the first, using its own cache key and method.
                var method = ClassResolver.methodCache.get(-1976968658)
                if (method == null) {
                    method = (ClassResolver.resolve(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1156,
                        (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                        TextUtils.indexOf("", "", 0) + 23
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                    ClassResolver.methodCache.put(-1976968658, method)
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            arrayList.add(secondDetail)
            // The report carries the two compared values, the constant 8 and both detail objects.
            val report = CheckReport(actual, expected, 8, arrayList)
            CheckReporter.submit(report)
            // flags keeps the high 32 bits of packedValue and sets bit 34. For example, a packed
            // value of 0x0000000500000000 gives 0x5, then 0x400000005.
            val flags = report.packedValue() shr 32 and 0xffffffffL or 0x400000000L
            // sink is the object returned by a static no-arg method, and the final call is made on
            // it as the receiver.
            val sink = try {
                var method = ClassResolver.methodCache.get(1562540076)
                if (method == null) {
                    val classId = TextUtils.indexOf("", "") + 1229
                    val classKey = (TextUtils.indexOf("", "") + 54438).toChar()
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    method = (ClassResolver.resolve(
                        classId, classKey,
                        24 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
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
            val details: List<String> = report.details
            // The final call receives (426967146, flags, details, null), matching its (int, long,
            // List, String) signature.
            try {
                val args = arrayOfNulls<Any>(4)
                args[3] = null
                args[2] = details
                args[1] = flags
                args[0] = 426967146
                var method = ClassResolver.methodCache.get(-913338399)
                if (method == null) {
                    val classId = 1205 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                    method = (ClassResolver.resolve(
                        classId,
                        (27410 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1))
                            .toChar(),
                        (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 24
                    ) as Class<*>).getMethod(
                        "IconCompatParcelizer",
                        Int::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        List::class.java,
                        String::class.java
                    )
                    ClassResolver.methodCache.put(-913338399, method)
                }
                (method as Method).invoke(sink, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        // Every path that does not throw returns phoneNumber, whether or not a report was sent.
        return phoneNumber
    }

    operator fun component5(): String = regIdentifier

    operator fun component6(): String = returnApp

    /**
     * May be null, which is the constructor default.
     */
    operator fun component7(): List<ConsentRequestData>? = consents

    operator fun component8(): List<String> = apps

    /**
     * Builds a new instance from the given or current values. The lists are passed by reference,
     * so both instances share them.
     */
    fun copy(
        code: String = this.code,
        mobileRegistration: Boolean = this.mobileRegistration,
        phoneCountryCode: String = this.phoneCountryCode,
        phoneNumber: String = this.phoneNumber,
        regIdentifier: String = this.regIdentifier,
        returnApp: String = this.returnApp,
        consents: List<ConsentRequestData>? = this.consents,
        apps: List<String> = this.apps
    ): CodeRegisterRequest = CodeRegisterRequest(
        code, mobileRegistration, phoneCountryCode, phoneNumber, regIdentifier, returnApp, consents, apps
    )

    /**
     * Checks identity, then type, then all eight properties in constructor order. Lists use their
     * own equals, so consents and apps compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CodeRegisterRequest) {
            return false
        }
        if (code != other.code) {
            return false
        }
        if (mobileRegistration != other.mobileRegistration) {
            return false
        }
        if (phoneCountryCode != other.phoneCountryCode) {
            return false
        }
        if (phoneNumber != other.phoneNumber) {
            return false
        }
        if (regIdentifier != other.regIdentifier) {
            return false
        }
        if (returnApp != other.returnApp) {
            return false
        }
        if (consents != other.consents) {
            return false
        }
        if (apps != other.apps) {
            return false
        }
        return true
    }

    /**
     * Combines the fields with multiplier 31. mobileRegistration adds 1 or 0, and a null consents
     * adds 0. For example, a code hash of 5 with true gives 5*31+1 = 156 before phoneCountryCode
     * is folded in.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = result * 31 + (if (mobileRegistration) 1 else 0)
        result = result * 31 + phoneCountryCode.hashCode()
        result = result * 31 + phoneNumber.hashCode()
        result = result * 31 + regIdentifier.hashCode()
        result = result * 31 + returnApp.hashCode()
        result = result * 31 + (consents?.hashCode() ?: 0)
        result = result * 31 + apps.hashCode()
        return result
    }

    /**
     * Lists every property in constructor order, phone details included.
     */
    override fun toString(): String {
        return "CodeRegisterRequest(code=" + code + ", mobileRegistration=" + mobileRegistration +
                ", phoneCountryCode=" + phoneCountryCode + ", phoneNumber=" + phoneNumber +
                ", regIdentifier=" + regIdentifier + ", returnApp=" + returnApp + ", consents=" + consents +
                ", apps=" + apps + ")"
    }

    /**
     * The tables and key chars feed the decoders, which read them by index with running sums or
     * differences. Changing any entry changes every later byte of each string whose walk passes
     * it.
     */
    companion object {

        @JvmField
        val tableI = byteArrayOf()
        const val seedH = 69
        @JvmField
        val tableD = byteArrayOf()
        const val seedE = 200
        @JvmField
        val tableA = byteArrayOf()
        const val seedB = 59
        private var tableB = byteArrayOf()
        const val seedC = 100
        /**
         * In each decodeChars round, keyCharB and keyCharC are xored into the mix terms of the two
         * halves, and keyCharD and keyCharA are passed to the round function.
         */
        private var keyCharA = 30565.toChar()
        private var keyCharB = 47220.toChar()
        private var keyCharC = 19422.toChar()
        private var keyCharD = 57770.toChar()

        // Decodes pairs of chars in 16 rounds; the round function is resolved at runtime.
        private fun decodeChars(input: CharArray, seed: Int, adjust: Array<Any?>) {
            // DecodeState holds the index that the reflective advance call moves after each pair.
            val state = DecodeState()
            val result = CharArray(input.size)
            state.index = 0
            val pair = CharArray(2)
            // Input is consumed two chars at a time, so its length must be even, or the second
            // read goes past the end.
            while (state.index < input.size) {
                pair[0] = input[state.index]
                pair[1] = input[state.index + 1]
                // sum starts at 58224 and drops by 40503 in each of the 16 rounds. It is an Int,
                // so it is 17721 after one round and -22782 after two.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = pair[1]
                    // -0x2089969d2dfd2f42L is 0xdf766962d202d0be as a signed long
                    val mixed = (pair[0].code + sum) xor ((pair[0].code shl 4) +
                            (keyCharB.code.toLong() xor -0x2089969d2dfd2f42L).toInt().toChar().code)
                    // ushr 5 of a char code is never negative, so shifted stays in 0..2047.
                    val shifted = pair[0].code ushr 5
                    val roundKey = keyCharD
                    // The round function takes (right, mixed, shifted, roundKey) as four ints and
                    // returns the new right char.
                    val charValue: Char = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = roundKey.code
                        args[2] = shifted
                        args[1] = mixed
                        args[0] = right.code
                        // Both half-rounds share cache key 1251144787, so the first to run
                        // resolves the method and the other reuses it.
                        var transform = ClassResolver.methodCache.get(1251144787)
                        if (transform == null) {
                            val classId = TextUtils.getOffsetAfter("", 0) + 781
                            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                            val transformClass = ClassResolver.resolve(
                                classId,
                                ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                                        + 50009).toChar(),
                                19 - TextUtils.getOffsetAfter("", 0)
                            ) as Class<*>
                            val nameSeed = (-1).toByte()
                            val nameShift = (nameSeed + 1).toByte()
                            val methodName = arrayOfNulls<Any>(1)
                            decodeG(nameSeed, nameShift, nameShift, methodName)
                            transform = transformClass.getMethod(
                                methodName[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            ClassResolver.methodCache.put(1251144787, transform)
                        }
                        (transform as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The updated right half feeds the second half-round, which mirrors the first
                    // using keyCharC and keyCharA and replaces the left char.
                    pair[1] = charValue
                    val left = pair[0]
                    val mixedRight = (pair[1].code + sum) xor ((pair[1].code shl 4) +
                            (keyCharC.code.toLong() xor -0x2089969d2dfd2f42L).toInt().toChar().code)
                    val shiftedRight = pair[1].code ushr 5
                    val rightKey = keyCharA
                    val charValue1: Char = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = rightKey.code
                        args[2] = shiftedRight
                        args[1] = mixedRight
                        args[0] = left.code
                        var transform = ClassResolver.methodCache.get(1251144787)
                        if (transform == null) {
                            val classId = 781 - TextUtils.indexOf("", "")
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val transformClass = ClassResolver.resolve(
                                classId,
                                (50010 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1))
                                    .toChar(),
                                20 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)
                            ) as Class<*>
                            val nameSeed = (-1).toByte()
                            val nameShift = (nameSeed + 1).toByte()
                            val methodName = arrayOfNulls<Any>(1)
                            decodeG(nameSeed, nameShift, nameShift, methodName)
                            transform = transformClass.getMethod(
                                methodName[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            ClassResolver.methodCache.put(1251144787, transform)
                        }
                        (transform as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    pair[0] = charValue1
                    sum -= 40503
                }
                // Each finished pair is written at the current index before the advance call moves
                // that index.
                result[state.index] = pair[0]
                result[state.index + 1] = pair[1]
                // state.index moves only through this reflective call, which receives state twice.
                // The while loop depends on it to terminate.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var advance = ClassResolver.methodCache.get(-420093251)
                    if (advance == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        advance = (ClassResolver.resolve(
                            2002 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 45670).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 16
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ClassResolver.methodCache.put(-420093251, advance)
                    }
                    (advance as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // The result is cut to seed chars, so seed must not exceed input.size.
            adjust[0] = String(result, 0, seed)
        }

        // Builds a string from running sums over tableA.
        private fun decodeA(offset: Byte, obfuscation: Short, length: Int, dest: Array<Any?>) {
            // The output length is offset*24+4 bytes. For example, offset 1 gives 28.
            val size = offset * 24 + 4
            var current = length + 4
            var acc = 114 - obfuscation * 32
            val scheme: ByteArray? = tableA
            val buffer = ByteArray(size)
            var idx: Int
            if (scheme == null) {
                acc += current
                idx = 0
            } else {
                idx = 0
            }
            while (true) {
                val next = idx + 1
                buffer[idx] = acc.toByte()
                // current is bumped before each read, so the first table byte added is
                // tableA[length+5].
                current++
                if (next == size) {
                    // ISO-8859-1 maps each byte to one char, and toByte wraps the running sum into
                    // a byte before it is stored.
                    dest[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                acc += scheme!![current]
                idx = next
            }
        }

        // Builds a string from running differences over tableD.
        private fun decodeD(obfuscation1: Byte, obfuscation2: Byte, obfuscation3: Byte, dest: Array<Any?>) {
            var acc = 111 - obfuscation3 * 29
            val compensated = 28 - obfuscation2 * 14
            val scheme: ByteArray? = tableD
            var current = obfuscation1 * 13 + 4
            val buffer = ByteArray(compensated)
            run fill@{
                var value: Int
                var idx: Int
                if (scheme == null) {
                    value = acc
                    idx = 0
                    acc = current
                } else {
                    idx = 0
                    buffer[idx] = acc.toByte()
                    if (++idx == compensated) {
                        return@fill
                    }
                    value = scheme[current].toInt()
                }
                while (true) {
                    current++
                    acc = acc + -value + 2
                    buffer[idx] = acc.toByte()
                    if (++idx == compensated) {
                        break
                    }
                    value = scheme!![current].toInt()
                }
            }
            dest[0] = String(buffer, Charsets.ISO_8859_1)
        }

        // Builds a string from running sums over tableI.
        private fun decodeG(obfuscation1: Byte, obfuscation2: Byte, obfuscation3: Byte, dest: Array<Any?>) {
            val compensated = 1 - obfuscation3 * 4
            var bound = obfuscation1 + 4
            val scheme: ByteArray? = tableI
            var acc = 106 - obfuscation2 * 2
            val buffer = ByteArray(compensated)
            var idx: Int
            if (scheme == null) {
                acc += compensated
                idx = 0
            } else {
                idx = 0
            }
            while (true) {
                bound++
                val next = idx + 1
                buffer[idx] = acc.toByte()
                if (next == compensated) {
                    dest[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                acc += scheme!![bound]
                idx = next
            }
        }

        // Builds a string from running differences over tableB.
        private fun decodeB(obfuscation1: Int, envZoneConfig: Int, obfuscation2: Byte, dest: Array<Any?>) {
            var acc = obfuscation2 + 97
            val scheme: ByteArray? = tableB
            var current = 41 - obfuscation1
            val bound = envZoneConfig * 7 + 16
            val buffer = ByteArray(bound)
            val boundIndex = bound - 1
            var idx: Int
            if (scheme == null) {
                val previous = current
                current++
                acc = previous + -boundIndex - 4
                idx = 0
            } else {
                idx = 0
            }
            while (true) {
                buffer[idx] = acc.toByte()
                val next = idx + 1
                if (idx == boundIndex) {
                    dest[0] = String(buffer, Charsets.ISO_8859_1)
                    return
                }
                val step = scheme!![current]
                current++
                acc = acc + -step - 4
                idx = next
            }
        }
    }
}
