package com.braintreepayments.api

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import core.BaseActivity
import core.ReflectionHelper

// This file shows part of the class BraintreeDeepLinkActivity: the byte-array string decoders and the
// lifecycle overrides that resolve the application context through reflection. Members used here and
// declared in other parts of the class, which also initialize the final fields below:
// fun read(c: Char, cs: CharArray, cs1: CharArray, cs2: CharArray, i: Int, os: Array<Any?>)
// fun decodeStringFromC(b: Byte, i: Int, i1: Int, s: Short, i2: Int, os: Array<Any?>)
class BraintreeDeepLinkActivity : BaseActivity() {

    companion object {

        @JvmField
        val emptyBytes: ByteArray = byteArrayOf()

        @JvmField
        val encodedBytesD: ByteArray

        @JvmField
        val encodedBytesA: ByteArray

        private var keyBytes: ByteArray? = null

        @JvmField
        val intSeed: Int

        private var longSeed: Long = 0L

        private var read: Char = '\u0000'

        @JvmStatic
        private fun decodeStringFromA(i: Int, s: Short, b: Byte, os: Array<Any?>) {
            var i1 = 119 - b
            val bs = encodedBytesA
            var i2 = i + 4
            var i3 = 126 - s
            val bs1 = ByteArray(i2)
            run decode@{
                var i4: Int
                val i5: Int
                if (bs == null) {
                    i1 = i3
                    i4 = 0
                    i5 = i2
                } else {
                    i4 = 0
                    bs1[i4++] = i1.toByte()
                    if (i4 == i2) {
                        return@decode
                    }
                    i5 = i2
                    i2 = bs[i3].toInt()
                }
                while (true) {
                    i1 = i1 - i2 - 15
                    i3++
                    bs1[i4++] = i1.toByte()
                    if (i4 == i5) {
                        break
                    }
                    i2 = bs[i3].toInt()
                }
            }
            os[0] = String(bs1, Charsets.ISO_8859_1)
        }

        @JvmStatic
        private fun decodeStringFromD(i: Int, i1: Int, b: Byte, os: Array<Any?>) {
            var i2 = i * 3 + 111
            var i3 = b * 25 + 4
            val bs = encodedBytesD
            val i4 = 26 - i1 * 22
            val bs1 = ByteArray(i4)
            val i5 = i4 - 1
            var i6: Int
            if (bs == null) {
                i2 = i3 + i5 + 2
                i6 = 0
                i3++
            } else {
                i6 = 0
            }
            while (true) {
                bs1[i6] = i2.toByte()
                if (i6 == i5) {
                    os[0] = String(bs1, Charsets.ISO_8859_1)
                    return
                }
                val b1 = bs[i3]
                i6++
                i2 = i2 + b1 + 2
                i3++
            }
        }

        @JvmStatic
        private fun decodeStringFromG(b: Byte, b1: Byte, i: Int, os: Array<Any?>) {
            var i1 = b + 68
            val i2 = 1 - i * 3
            val bs = emptyBytes
            var i3 = 3 - b1 * 3
            val bs1 = ByteArray(i2)
            var i4: Int
            if (bs == null) {
                i1 += -i3
                i4 = 0
            } else {
                i4 = 0
            }
            while (true) {
                bs1[i4] = i1.toByte()
                i3++
                if (++i4 == i2) {
                    os[0] = String(bs1, Charsets.ISO_8859_1)
                    return
                }
                i1 += -bs[i3]
            }
        }

        @JvmStatic
        private fun decodeStringFromB(s: Short, s1: Short, i: Int, os: Array<Any?>) {
            var i1 = s1 + 97
            var i2 = 55 - i
            val bs = keyBytes
            val i3 = 23 - s
            val bs1 = ByteArray(i3)
            var i4: Int
            if (bs == null) {
                i1 = i2 - i1 - 4
                i4 = 0
            } else {
                i4 = 0
            }
            while (true) {
                i2++
                val i5 = i4 + 1
                bs1[i4] = i1.toByte()
                if (i5 == i3) {
                    os[0] = String(bs1, Charsets.ISO_8859_1)
                    return
                }
                i1 = i1 - bs!![i2] - 4
                i4 = i5
            }
        }
    }

    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }

    public override fun onPause() {
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val b = (packageName.length - 102).toByte()
            val info: ApplicationInfo = try {
                val b1 = keyBytes!![25]
                val b2 = b1
                val os = arrayOfNulls<Any>(1)
                decodeStringFromB(b1.toShort(), b2.toShort(), (b2.toInt() or 0x34).toByte().toInt(), os)
                val c = Class.forName(os[0] as String)
                val b3 = keyBytes!![41]
                val b4 = keyBytes!![5]
                val b5 = keyBytes!![25]
                val os1 = arrayOfNulls<Any>(1)
                decodeStringFromB(b3.toShort(), b4.toShort(), b5.toInt(), os1)
                c.getMethod(os1[0] as String).invoke(this) as ApplicationInfo
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val i = info.targetSdkVersion - 134
            val i1 = packageName.length + 640963858
            val s = Color.red(0).toShort()
            val os = arrayOfNulls<Any>(1)
            decodeStringFromC(b, i, i1, s, 1909773523, os)
            val c = Class.forName(os[0] as String)
            val c1 = 18093.toChar()
            val cs = charArrayOf()
            val cs1 = charArrayOf()
            val cs2 = charArrayOf()
            val info1: ApplicationInfo = try {
                val b1 = keyBytes!![25]
                val b2 = b1
                val os2 = arrayOfNulls<Any>(1)
                decodeStringFromB(b1.toShort(), b2.toShort(), (b2.toInt() or 0x34).toByte().toInt(), os2)
                val c2 = Class.forName(os2[0] as String)
                val b3 = keyBytes!![41]
                val b4 = keyBytes!![5]
                val b5 = keyBytes!![25]
                val os3 = arrayOfNulls<Any>(1)
                decodeStringFromB(b3.toShort(), b4.toShort(), b5.toInt(), os3)
                c2.getMethod(os3[0] as String).invoke(this) as ApplicationInfo
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val i2 = info1.targetSdkVersion - 33
            val os2 = arrayOfNulls<Any>(1)
            read(c1, cs, cs1, cs2, i2, os2)
            baseContext = c.getMethod(os2[0] as String).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // Resolves a static accessor and hands it the application context; methods are cached by key.
            val o1: Any? = try {
                var o2: Any? = ReflectionHelper.methodCache.get(1562540076)
                if (o2 == null) {
                    o2 = (ReflectionHelper.write(
                        1228 - TextUtils.indexOf("", '0'),
                        (54438 - TextUtils.getOffsetAfter("", 0)).toChar(),
                        android.os.Process.getGidForName("") + 24
                    ) as Class<*>).getMethod("IconCompatParcelizer")
                    ReflectionHelper.methodCache.put(1562540076, o2)
                }
                (o2 as Method).invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val os = arrayOf<Any?>(baseContext)
                var o2: Any? = ReflectionHelper.methodCache.get(816801403)
                if (o2 == null) {
                    o2 = (ReflectionHelper.write(
                        TextUtils.indexOf("", '0', 0, 0) + 1206,
                        (ExpandableListView.getPackedPositionChild(0L) + 27410).toChar(),
                        24 - TextUtils.getTrimmedLength("")
                    ) as Class<*>).getMethod("IconCompatParcelizer", Context::class.java)
                    ReflectionHelper.methodCache.put(816801403, o2)
                }
                (o2 as Method).invoke(o1, *os)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        super.onPause()
    }

    public override fun onResume() {
        var baseContext: Context? = getBaseContext()
        if (baseContext == null) {
            val b = (-81 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toByte()
            val info: ApplicationInfo = try {
                val b1 = keyBytes!![25]
                val b2 = b1
                val os = arrayOfNulls<Any>(1)
                decodeStringFromB(b1.toShort(), b2.toShort(), (b2.toInt() or 0x34).toByte().toInt(), os)
                val c = Class.forName(os[0] as String)
                val b3 = keyBytes!![41]
                val b4 = keyBytes!![5]
                val b5 = keyBytes!![25]
                val os1 = arrayOfNulls<Any>(1)
                decodeStringFromB(b3.toShort(), b4.toShort(), b5.toInt(), os1)
                c.getMethod(os1[0] as String).invoke(this) as ApplicationInfo
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val i = info.targetSdkVersion - 134
            val i1 = 640963858 + packageName.length
            val s = (packageName.codePointAt(16) - 109).toShort()
            val i2 = 1909773522 - TextUtils.lastIndexOf("", '0')
            val os = arrayOfNulls<Any>(1)
            decodeStringFromC(b, i, i1, s, i2, os)
            val c = Class.forName(os[0] as String)
            val info1: ApplicationInfo = try {
                val b1 = keyBytes!![25]
                val b2 = b1
                val os2 = arrayOfNulls<Any>(1)
                decodeStringFromB(b1.toShort(), b2.toShort(), (b2.toInt() or 0x34).toByte().toInt(), os2)
                val c1 = Class.forName(os2[0] as String)
                val b3 = keyBytes!![41]
                val b4 = keyBytes!![5]
                val b5 = keyBytes!![25]
                val os3 = arrayOfNulls<Any>(1)
                decodeStringFromB(b3.toShort(), b4.toShort(), b5.toInt(), os3)
                c1.getMethod(os3[0] as String).invoke(this) as ApplicationInfo
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            val c1 = (info1.targetSdkVersion + 18060).toChar()
            val cs = charArrayOf()
            val cs1 = charArrayOf()
            val cs2 = charArrayOf()
            val i3 = packageName.length - 21
            val os2 = arrayOfNulls<Any>(1)
            read(c1, cs, cs1, cs2, i3, os2)
            baseContext = c.getMethod(os2[0] as String).invoke(null) as Context?
        }
        if (baseContext != null) {
            baseContext = baseContext.applicationContext
        }
        if (baseContext != null) {
            // Resolves a static accessor and hands it the application context; methods are cached by key.
            val o1: Any? = try {
                var o2: Any? = ReflectionHelper.methodCache.get(1562540076)
                if (o2 == null) {
                    o2 = (ReflectionHelper.write(
                        1229 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        (54438 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 23
                    ) as Class<*>).getMethod("IconCompatParcelizer")
                    ReflectionHelper.methodCache.put(1562540076, o2)
                }
                (o2 as Method).invoke(null)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            try {
                val os = arrayOf<Any?>(baseContext)
                var o2: Any? = ReflectionHelper.methodCache.get(-2024300040)
                if (o2 == null) {
                    val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    o2 = (ReflectionHelper.write(
                        1205 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1),
                        (AndroidCharacter.getMirror('0').code + 27361).toChar(),
                        24 - TextUtils.indexOf("", "", 0, 0)
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Context::class.java)
                    ReflectionHelper.methodCache.put(-2024300040, o2)
                }
                (o2 as Method).invoke(o1, *os)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
        super.onResume()
    }
}
