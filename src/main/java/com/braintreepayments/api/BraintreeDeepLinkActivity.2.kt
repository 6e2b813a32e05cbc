package com.braintreepayments.api

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import runtime.BaseActivity
import runtime.DecodeState
import runtime.MethodLookup
import runtime.StringCursor

class BraintreeDeepLinkActivity : BaseActivity() {

    companion object {
        private var `MediaBrowserCompat$MediaItem$1`: ShortArray? = null

        @JvmField
        val `$$g`: ByteArray = byteArrayOf()

        @JvmField
        val `MediaBrowserCompat$CustomActionResultReceiver`: Int

        private var RemoteActionCompatParcelizer: Long = 0

        private var read: Char = '\u0000'

        private var IconCompatParcelizer: Int = 0

        private var `MediaBrowserCompat$SearchResultReceiver`: Int = 0

        private var `MediaBrowserCompat$ItemReceiver`: Int = 0

        private var MediaDescriptionCompat: Int = 0

        private var `MediaBrowserCompat$MediaItem`: ByteArray? = null

        @JvmStatic
        private fun read(c: Char, cs: CharArray, cs1: CharArray, cs2: CharArray, i: Int, os: Array<Any?>) {
            try {
                val decodeState2 = DecodeState()
                val length = cs.size
                val cs3 = CharArray(length)
                val length1 = cs2.size
                val cs4 = CharArray(length1)
                System.arraycopy(cs, 0, cs3, 0, length)
                System.arraycopy(cs2, 0, cs4, 0, length1)
                cs3[0] = (cs3[0].code xor c.code).toChar()
                cs4[2] = (cs4[2].code + i).toChar()
                val length2 = cs1.size
                val cs5 = CharArray(length2)
                decodeState2.index = 0
                while (decodeState2.index < length2) {
                    val intValue = try {
                        val objArr = arrayOf<Any?>(decodeState2)
                        var `object` = MethodLookup.methodCache[783047904]
                        if (`object` == null) {
                            val clazz = MethodLookup.loadClass(KeyEvent.getDeadChar(0, 0) + 501,
                                TextUtils.indexOf("", "").toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 15) as Class<*>
                            val b = 0.toByte()
                            val os2 = arrayOfNulls<Any>(1)
                            `$$i`(51.toByte(), b, b.toInt(), os2)
                            `object` = clazz.getMethod(os2[0] as String, Any::class.java)
                            MethodLookup.methodCache[783047904] = `object`
                        }
                        (`object` as Method).invoke(null, *objArr) as Int
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    val intValue1 = try {
                        val objArr = arrayOf<Any?>(decodeState2)
                        var `object` = MethodLookup.methodCache[931008352]
                        if (`object` == null) {
                            val i1 = KeyEvent.normalizeMetaState(0) + 2001
                            val c1 = (45670 - Drawable.resolveOpacity(0, 0)).toChar()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            `object` = (MethodLookup.loadClass(i1, c1,
                                17 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)) as Class<*>)
                                .getMethod("", Any::class.java)
                            MethodLookup.methodCache[931008352] = `object`
                        }
                        (`object` as Method).invoke(null, *objArr) as Int
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    val i1 = cs3[decodeState2.index % 4].code * 32718
                    val c1 = cs4[intValue]
                    try {
                        val objArr = arrayOfNulls<Any>(3)
                        objArr[2] = c1.code
                        objArr[1] = i1
                        objArr[0] = decodeState2
                        var `object` = MethodLookup.methodCache[2126389791]
                        if (`object` == null) {
                            val i2 = 606 - ExpandableListView.getPackedPositionGroup(0L)
                            val elapsedRealtime = SystemClock.elapsedRealtime()
                            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val clazz = MethodLookup.loadClass(i2,
                                (1 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1)).toChar(),
                                (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) +
                                    20) as Class<*>
                            val b = 0.toByte()
                            val os2 = arrayOfNulls<Any>(1)
                            `$$i`(52.toByte(), b, b.toInt(), os2)
                            `object` = clazz.getMethod(os2[0] as String, Any::class.java,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            MethodLookup.methodCache[2126389791] = `object`
                        }
                        (`object` as Method).invoke(null, *objArr)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    val i2 = cs3[intValue1].code * 32718
                    val c2 = cs4[intValue]
                    val charValue = try {
                        val objArr = arrayOfNulls<Any>(2)
                        objArr[1] = c2.code
                        objArr[0] = i2
                        var `object` = MethodLookup.methodCache[1512992227]
                        if (`object` == null) {
                            val i3 = 946 - Color.blue(0)
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val clazz = MethodLookup.loadClass(i3,
                                (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                                2 - TextUtils.lastIndexOf("", '0')) as Class<*>
                            val b = 0.toByte()
                            val b1 = b
                            val os2 = arrayOfNulls<Any>(1)
                            `$$i`(b, b1, b1.toInt(), os2)
                            `object` = clazz.getMethod(os2[0] as String, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType)
                            MethodLookup.methodCache[1512992227] = `object`
                        }
                        (`object` as Method).invoke(null, *objArr) as Char
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    cs4[intValue1] = charValue
                    cs3[intValue1] = decodeState2.value
                    cs5[decodeState2.index] = ((cs1[decodeState2.index].code xor cs3[intValue1].code).toLong() xor
                        (RemoteActionCompatParcelizer xor 0x131688548808a419L) xor
                        (IconCompatParcelizer.toLong() xor 0x131688548808a419L).toInt().toLong() xor
                        (read.code.toLong() xor 0x131688548808a419L).toInt().toChar().code.toLong()).toInt().toChar()
                    decodeState2.index++
                }
                os[0] = String(cs5)
            } catch (th5: Throwable) {
                throw `rethrow$`<RuntimeException>(th5)
            }
        }

        @JvmStatic
        private fun `MediaBrowserCompat$CustomActionResultReceiver`(b: Byte, i: Int, i1: Int, s: Short, i2: Int,
                os: Array<Any?>) {
            try {
                val stringCursor = StringCursor()
                val sb = StringBuilder()
                val i3 = `MediaBrowserCompat$ItemReceiver`
                var intValue = try {
                    val objArr = arrayOfNulls<Any>(2)
                    objArr[1] = i3
                    objArr[0] = i
                    var `object` = MethodLookup.methodCache[-1099246024]
                    if (`object` == null) {
                        `object` = (MethodLookup.loadClass(Color.argb(0, 0, 0, 0) + 2425,
                            (View.MeasureSpec.getMode(0) + 33345).toChar(),
                            16 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        MethodLookup.methodCache[-1099246024] = `object`
                    }
                    (`object` as Method).invoke(null, *objArr) as Int
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                val i4 = if (intValue == -1) 1 else 0
                if (i4 != 0) {
                    var bs = `MediaBrowserCompat$MediaItem`
                    if (bs != null) {
                        val length = bs.size
                        val bs1 = ByteArray(length)
                        for (i5 in 0 until length) {
                            val b1 = bs[i5]
                            val byteValue = try {
                                val objArr = arrayOf<Any?>(b1.toInt())
                                var `object` = MethodLookup.methodCache[-585066597]
                                if (`object` == null) {
                                    val i6 = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 78
                                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                    val clazz = MethodLookup.loadClass(i6,
                                        (if (convertQuartSecToDecDegrees > 0.0) 1
                                        else if (convertQuartSecToDecDegrees == 0.0) 0 else -1).toChar(),
                                        3 - Drawable.resolveOpacity(0, 0)) as Class<*>
                                    val b2 = 0.toByte()
                                    val os2 = arrayOfNulls<Any>(1)
                                    `$$i`(42.toByte(), b2, b2.toInt(), os2)
                                    `object` = clazz.getMethod(os2[0] as String, Int::class.javaPrimitiveType)
                                    MethodLookup.methodCache[-585066597] = `object`
                                }
                                (`object` as Method).invoke(null, *objArr) as Byte
                            } catch (th: Throwable) {
                                throw th.cause ?: th
                            }
                            bs1[i5] = byteValue
                        }
                        bs = bs1
                    }
                    if (bs != null) {
                        val bs1 = `MediaBrowserCompat$MediaItem`
                        val i5 = `MediaBrowserCompat$SearchResultReceiver`
                        val intValue1 = try {
                            val objArr = arrayOfNulls<Any>(2)
                            objArr[1] = i5
                            objArr[0] = i2
                            var `object` = MethodLookup.methodCache[-1099246024]
                            if (`object` == null) {
                                val i6 = TextUtils.indexOf("", "", 0, 0) + 2425
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                `object` = (MethodLookup.loadClass(i6,
                                    (33346 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                                    15 - MotionEvent.axisFromString("")) as Class<*>)
                                    .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                                MethodLookup.methodCache[-1099246024] = `object`
                            }
                            (`object` as Method).invoke(null, *objArr) as Int
                        } catch (th: Throwable) {
                            throw th.cause ?: th
                        }
                        intValue = ((bs1!![intValue1].toLong() xor 0x83cd48521c640f34uL.toLong()).toInt().toByte() +
                            (`MediaBrowserCompat$ItemReceiver`.toLong() xor 0x83cd48521c640f34uL.toLong()).toInt())
                            .toByte().toInt()
                    } else {
                        intValue = ((`MediaBrowserCompat$MediaItem$1`!![i2 +
                            (`MediaBrowserCompat$SearchResultReceiver`.toLong() xor 0x83cd48521c640f34uL.toLong()).toInt()]
                            .toLong() xor 0x83cd48521c640f34uL.toLong()).toInt().toShort() +
                            (`MediaBrowserCompat$ItemReceiver`.toLong() xor 0x83cd48521c640f34uL.toLong()).toInt())
                            .toShort().toInt()
                    }
                }
                if (intValue > 0) {
                    stringCursor.position = i2 + intValue - 2 +
                        (`MediaBrowserCompat$SearchResultReceiver`.toLong() xor 0x83cd48521c640f34uL.toLong()).toInt() + i4
                    val i5 = MediaDescriptionCompat
                    val result = try {
                        val objArr2 = arrayOfNulls<Any>(4)
                        objArr2[3] = sb
                        objArr2[2] = i5
                        objArr2[1] = i1
                        objArr2[0] = stringCursor
                        var `object` = MethodLookup.methodCache[215356734]
                        if (`object` == null) {
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val i6 = 841 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                            val c = Color.red(0).toChar()
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val clazz2 = MethodLookup.loadClass(i6, c,
                                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 20) as Class<*>
                            val b1 = `$$g`[0]
                            val b2 = 0.toByte()
                            val os2 = arrayOfNulls<Any>(1)
                            `$$i`(b1, b2, b2.toInt(), os2)
                            `object` = clazz2.getMethod(os2[0] as String, Any::class.java, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Any::class.java)
                            MethodLookup.methodCache[215356734] = `object`
                        }
                        (`object` as Method).invoke(null, *objArr2)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    (result as StringBuilder).append(stringCursor.current)
                    stringCursor.previous = stringCursor.current
                    var bs = `MediaBrowserCompat$MediaItem`
                    if (bs != null) {
                        val length = bs.size
                        val bs1 = ByteArray(length)
                        for (i6 in 0 until length) {
                            bs1[i6] = (bs[i6].toLong() xor 0x83cd48521c640f34uL.toLong()).toInt().toByte()
                        }
                        bs = bs1
                    }
                    val i6 = if (bs != null) 1 else 0
                    stringCursor.count = 1
                    while (stringCursor.count < intValue) {
                        if (i6 != 0) {
                            val b1 = (`MediaBrowserCompat$MediaItem`!![stringCursor.position--].toLong() xor
                                0x83cd48521c640f34uL.toLong()).toInt().toByte()
                            stringCursor.current =
                                (stringCursor.previous.code + ((b1 + s).toByte().toInt() xor b.toInt())).toChar()
                        } else {
                            val s1 = (`MediaBrowserCompat$MediaItem$1`!![stringCursor.position--].toLong() xor
                                0x83cd48521c640f34uL.toLong()).toInt().toShort()
                            stringCursor.current =
                                (stringCursor.previous.code + ((s1 + s).toShort().toInt() xor b.toInt())).toChar()
                        }
                        sb.append(stringCursor.current)
                        stringCursor.previous = stringCursor.current
                        stringCursor.count++
                    }
                }
                os[0] = sb.toString()
            } catch (th3: Throwable) {
                throw `rethrow$`<RuntimeException>(th3)
            }
        }
    }
}
