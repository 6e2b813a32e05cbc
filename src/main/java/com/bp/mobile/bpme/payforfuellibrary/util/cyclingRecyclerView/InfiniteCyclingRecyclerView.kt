/*
 * A horizontal RecyclerView that automatically moves between two items every five seconds, with a
 * runtime consistency check that runs when cycling stops. setup must run first: it installs a
 * horizontal LinearLayoutManager and a CyclingAdapter that shares this view's CompositeDisposable,
 * then scrolls to position 1. startCycling subscribes an RxJava interval whose ticks call
 * advanceCycle on the main thread; each call smooth-scrolls to position 1 and swaps the adapter's
 * two items. stopCycling loads or refreshes two stored values through reflection, reports them
 * when they differ, and then clears the subscriptions. The companion object holds key tables and
 * decoders that build class, field and method names at runtime for these reflective calls.
 */
package com.bp.mobile.bpme.payforfuellibrary.util.cyclingRecyclerView

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import kotlin.Pair
import common.CyclingAdapter
import common.IndexHolder
import common.Item
import common.Reflect
import common.ReportBuilder
import common.TamperReport

class InfiniteCyclingRecyclerView : RecyclerView {

    /**
     * Assigned only in setup; advanceCycle reads it without a check, so it must not run before
     * setup.
     */
    private lateinit var cyclingAdapter: CyclingAdapter
    /**
     * Reused by every advanceCycle call, which resets its target position before each scroll.
     */
    private lateinit var snapScroller: LinearSmoothScroller
    /**
     * Stays null until setup runs, so startCycling and stopCycling do nothing to it through their
     * safe calls before then; the same instance is handed to the adapter.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Observable.interval waits one full period before its first tick, so the first advance
     * happens five seconds after startCycling.
     */
    private val intervalSeconds: Long = 5L
    constructor(context: Context) : super(context) // For creation in Java
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) // For inflation
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * The pair's first item is the one shown first and the second is the one cycled in next;
     * layout is suppressed right after the adapter is attached, and nothing in this class turns it
     * back on.
     */
    fun setup(childViewsItem: Pair<Item, Item>) {
        snapScroller = CyclingSmoothScroller(context)
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val d = CompositeDisposable()
        CyclingAdapter(d).also {
            cyclingAdapter = it
            disposables = d

            adapter = it
            suppressLayout(true)
            it.childViewsItem = childViewsItem.first
            it.secondItem = childViewsItem.second
            it.notifyDataSetChanged()
            // Starting at position 1 matches the target that advanceCycle scrolls to on every
            // tick.
            layoutManager?.scrollToPosition(1)
        }
    }

    /**
     * Each call adds another subscription to the shared container, so two calls without a
     * stopCycling in between make two tickers, and the items advance twice per period; observeOn
     * puts each tick on the main thread before the view is touched.
     */
    fun startCycling() {
        this.disposables?.run {
            add(Observable.interval(intervalSeconds, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { advanceCycle(this@InfiniteCyclingRecyclerView) })
        }
    }

    /**
     * Returns null when setup never ran and Unit otherwise; clear disposes the tickers but keeps
     * the container usable, so startCycling can be called again afterwards.
     */
    fun stopCycling(): Unit? {
        // Integrity check: refreshes the cached state when its timestamp is unset or stale,
        // then reports a mismatch between the two stored values.
        run integrityCheck@{
            // Refresh is needed when the stored timestamp is -1 or older than a fixed margin
            // measured against a clock value that is read reflectively; any failure here is
            // rethrown as a RuntimeException with no cause.
            val needsRefresh = try {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val stateClass = Reflect.loadClass(
                    TextUtils.indexOf("", '0', 0, 0) + 79,
                    KeyEvent.getDeadChar(0, 0).toChar(),
                    4 - scrollFriction.compareTo(0.0f)
                ) as Class<*>
                val fieldName = arrayOfNulls<Any>(1)
                decodeName((keyB and 0x3c).toByte().toShort(), keyBytes[46], (-keyBytes[9]).toByte().toInt(), fieldName)
                // The field is read with a null receiver, so it has to be static.
                val timestamp = stateClass.getField(fieldName[0] as String).getLong(null)
                if (timestamp == -1L) {
                    true
                } else {
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(
                        (58690 - (Process.getThreadPriority(0) + 20 shr 6)).toChar(),
                        View.getDefaultSize(0, 0) + 22,
                        Process.getThreadPriority(0) + 20 shr 6,
                        clockClassName
                    )
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(
                        (5861 - TextUtils.indexOf("", '0')).toChar(),
                        View.MeasureSpec.getMode(0) + 15,
                        TextUtils.indexOf("", '0') + 23,
                        clockMethodName
                    )
                    // For example, a stored value of 1000 and a clock reading of 3000 give 2941 <
                    // 3000, so the cached state counts as stale.
                    timestamp + 1941L < (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val states: Array<*>
            // When the stored state is still fresh, the cached array is read from the same static
            // field that the refresh path writes.
            if (!needsRefresh) {
                val stateClass = Reflect.loadClass(
                    TextUtils.indexOf("", '0', 0, 0) + 79,
                    TextUtils.getCapsMode("", 0, 0).toChar(),
                    3 - (ViewConfiguration.getScrollBarSize() shr 8)
                ) as Class<*>
                val bytes = keyBytes
                val fieldName = arrayOfNulls<Any>(1)
                decodeName(bytes[19].toShort(), (-bytes[11]).toByte(), bytes[19].toInt(), fieldName)
                states = stateClass.getField(fieldName[0] as String).get(null) as Array<*>
            } else {
                val appClassName = arrayOfNulls<Any>(1)
                decodeChars(
                    ((ViewConfiguration.getPressedStateDuration() shr 16) + 3741).toChar(),
                    26 - ExpandableListView.getPackedPositionType(0L),
                    Color.rgb(0, 0, 0) + 16777253,
                    appClassName
                )
                val appClass = Class.forName(appClassName[0] as String)
                val appMethodName = arrayOfNulls<Any>(1)
                decodeChars(
                    (TextUtils.getOffsetAfter("", 0) + 49779).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 18,
                    63 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    appMethodName
                )
                // The static call has to return a Context; its application context is used, and if
                // it is null the labelled return leaves only the check, so the disposables are
                // still cleared below.
                var context = appClass.getMethod(appMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@integrityCheck
                }

                // This view is the single argument; the cause of the reflective failure is
                // rethrown, so callers see the underlying exception instead of the reflection
                // wrapper.
                val viewValue: Int = try {
                    val args = arrayOf<Any?>(this)
                    val b = (searchKey[5] + 1).toByte()
                    val className = arrayOfNulls<Any>(1)
                    decodeClassName(b.toShort(), b.toShort(), b.toInt(), className)
                    val valueClass = Class.forName(className[0] as String)
                    val b2 = (-searchKey[5]).toByte()
                    val b3 = (-searchKey[5]).toByte()
                    val methodName = arrayOfNulls<Any>(1)
                    decodeClassName(b2.toShort(), (b2 - 1).toByte().toShort(), b3.toInt(), methodName)
                    valueClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val keyName = arrayOfNulls<Any>(1)
                decodeChars(
                    View.MeasureSpec.getMode(0).toChar(),
                    64 - TextUtils.indexOf("", ""),
                    81 - TextUtils.indexOf("", "", 0, 0),
                    keyName
                )
                val key = keyName[0] as String

                // The loader method is looked up once and stored in Reflect.methodCache under a
                // fixed key, so later calls skip the lookup; it receives the context, the decoded
                // key, the value computed above and 1.
                val loaded: Array<*> = try {
                    val args = arrayOf<Any?>(context, key, viewValue, 1)
                    var method = Reflect.methodCache[1387573904]
                    if (method == null) {
                        val loaderClass = Reflect.loadClass(
                            78 - Color.green(0),
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            3 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        ) as Class<*>
                        val methodName = arrayOfNulls<Any>(1)
                        decodeName((keyBytes[46] + 1).toByte().toShort(), keyBytes[19], keyBytes[40].toInt(), methodName)
                        method = loaderClass.getMethod(
                            methodName[0] as String,
                            Context::class.java, String::class.java,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        Reflect.methodCache[1387573904] = method
                    }
                    (method as Method).invoke(null, *args) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                val complexToFloat = TypedValue.complexToFloat(0)
                val stateClass = Reflect.loadClass(
                    78 - TextUtils.getOffsetBefore("", 0),
                    complexToFloat.compareTo(0.0f).toChar(),
                    (ViewConfiguration.getFadingEdgeLength() shr 16) + 3
                ) as Class<*>
                val bytes = keyBytes
                val stateFieldName = arrayOfNulls<Any>(1)
                decodeName(bytes[19].toShort(), (-bytes[11]).toByte(), bytes[19].toInt(), stateFieldName)
                // Writes the new array into the static field that the fresh path reads, so later
                // calls inside the time window reuse it without loading again.
                stateClass.getField(stateFieldName[0] as String).set(null, loaded)

                // The clock is read again after the load, so the stored timestamp marks when the
                // refresh finished.
                val now: Long = try {
                    val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeChars(
                        (58690 - complexToFraction.compareTo(0.0f)).toChar(),
                        22 - TextUtils.getTrimmedLength(""),
                        ViewConfiguration.getMaximumDrawingCacheSize() shr 24,
                        clockClassName
                    )
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeChars(
                        (5862 - Color.alpha(0)).toChar(),
                        ExpandableListView.getPackedPositionType(0L) + 15,
                        23 - Process.getElapsedCpuTime().compareTo(0L),
                        clockMethodName
                    )
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }

                val maxVolume = AudioTrack.getMaxVolume()
                val timestampClass = Reflect.loadClass(
                    maxVolume.compareTo(0.0f) + 77,
                    (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                    KeyEvent.normalizeMetaState(0) + 3
                ) as Class<*>
                val timestampBytes = keyBytes
                val timestampFieldName = arrayOfNulls<Any>(1)
                decodeName(
                    (keyB and 0x3c).toByte().toShort(),
                    timestampBytes[46],
                    (-timestampBytes[9]).toByte().toInt(),
                    timestampFieldName
                )
                // The timestamp is written only after the state is stored; if the clock read above
                // throws, the state is saved but the timestamp is not, and the next call refreshes
                // again.
                timestampClass.getField(timestampFieldName[0] as String).set(null, now)
                states = loaded
            }

            // States needs at least two entries, each an IntArray with at least one element;
            // otherwise the cast or the index throws out of stopCycling.
            val secondCheck = (states[1] as IntArray)[0]
            val firstCheck = (states[0] as IntArray)[0]
            if (firstCheck != secondCheck) {
                val report = TamperReport(firstCheck, secondCheck, 64)
                ReportBuilder.fill(report)
                // Keeps the upper 32 bits of the report id and sets bit 35; for example, an id of
                // 0x0000000500000000 becomes 0x800000005.
                val reportId = report.reportId() shr 32 and 0xffffffffL or 0x800000000L
                // The reporter comes from a cached static no-argument method, and the report
                // method below is called on that instance.
                val reporter: Any? = try {
                    var method = Reflect.methodCache[1562540076]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = (Reflect.loadClass(
                            1229 - Color.argb(0, 0, 0, 0),
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 54439).toChar(),
                            zoomControlsTimeout.compareTo(0L) + 22
                        ) as Class<*>).getMethod("IconCompatParcelizer")
                        Reflect.methodCache[1562540076] = method
                    }
                    (method as Method).invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val details = report.details
                try {
                    // Arguments are a fixed int, the derived id, the report's details list and a
                    // null string, matching the cached method's parameter types.
                    val args = arrayOf<Any?>(-288525938, reportId, details, null)
                    var method = Reflect.methodCache[-913338399]
                    if (method == null) {
                        val length = PointF.length(0.0f, 0.0f)
                        method = (Reflect.loadClass(
                            1205 - length.compareTo(0.0f),
                            (TextUtils.indexOf("", "", 0) + 27409).toChar(),
                            24 - TextUtils.getOffsetBefore("", 0)
                        ) as Class<*>).getMethod(
                            "IconCompatParcelizer",
                            Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            List::class.java, String::class.java
                        )
                        Reflect.methodCache[-913338399] = method
                    }
                    (method as Method).invoke(reporter, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        return disposables?.clear()
    }

    /**
     * Only the vertical snap preference is overridden; horizontal snapping keeps
     * LinearSmoothScroller's default behaviour.
     */
    private class CyclingSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }

    companion object {
        @JvmStatic
        fun advanceCycle(rv: InfiniteCyclingRecyclerView) {
            rv.snapScroller.targetPosition = 1
            rv.layoutManager?.startSmoothScroll(rv.snapScroller)

            // Rotate the two items through the adapter.
            val adapter = rv.cyclingAdapter
            // PreviousItem is used as a temporary, so the two items trade places: showing A with B
            // next becomes showing B with A next.
            adapter.previousItem = adapter.childViewsItem
            adapter.childViewsItem = adapter.secondItem
            adapter.secondItem = adapter.previousItem
            val pending = adapter.pendingDisposable
            // Delete takes the pending disposable out of the shared container without disposing
            // it, so it is disposed here by hand, and only when it was actually in the container.
            if (pending != null && adapter.disposables.delete(pending)) {
                pending.dispose()
            }

            rv.cyclingAdapter.notifyItemRemoved(0)
            rv.cyclingAdapter.notifyItemInserted(1)
        }

        const val seedInt = 208
        const val keyB = 74
        @JvmField
        val keyBytes: ByteArray = byteArrayOf()
        const val keyE = 223
        @JvmField
        val methodKey: ByteArray = byteArrayOf()
        private val searchKey: ByteArray = byteArrayOf()
        private val charKey: CharArray = charArrayOf()
        /**
         * Passed unchanged to the second transform for every character in decodeChars.
         */
        private val longKey: Long = -4776064016429290253L

        // Decodes a string from charKey through reflectively loaded transforms.
        private fun decodeChars(seed: Char, length: Int, offset: Int, out: Array<Any?>) {
            val counter = IndexHolder()
            val values = LongArray(length)
            counter.index = 0
            // Nothing in this loop changes counter.index except the reflective call at the end, so
            // the loop ends only if that call advances the counter.
            while (counter.index < length) {
                val position = counter.index
                // Reads charKey from offset to offset + length - 1, so that range must lie inside
                // the array.
                val encoded = charKey[offset + counter.index]
                val mixed: Long = try {
                    val args = arrayOf<Any?>(encoded.code)
                    var method = Reflect.methodCache[-1558845014]
                    if (method == null) {
                        val owner = Reflect.loadClass(
                            KeyEvent.normalizeMetaState(0) + 917,
                            (View.combineMeasuredStates(0, 0) + 51113).toChar(),
                            View.MeasureSpec.getSize(0) + 3
                        ) as Class<*>
                        val b: Byte = -1
                        val b1 = (b + 1).toByte()
                        val methodName = arrayOfNulls<Any>(1)
                        decodeMethodName(b, b1, b1.toInt(), methodName)
                        method = owner.getMethod(methodName[0] as String, Int::class.javaPrimitiveType)
                        Reflect.methodCache[-1558845014] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val step = counter.index.toLong()
                val key = longKey
                val decoded: Long = try {
                    val args = arrayOf<Any?>(mixed, step, key, seed.code)
                    var method = Reflect.methodCache[19391951]
                    if (method == null) {
                        val owner = Reflect.loadClass(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 568,
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                            16 - Process.getGidForName("")
                        ) as Class<*>
                        val b: Byte = -1
                        val b1 = (-b).toByte()
                        val methodName = arrayOfNulls<Any>(1)
                        decodeMethodName(b, b1, (b1 - 1).toByte().toInt(), methodName)
                        method = owner.getMethod(
                            methodName[0] as String,
                            Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        Reflect.methodCache[19391951] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The position is captured before the counter-advancing call, so the value goes to
                // the slot the loop started with.
                values[position] = decoded
                try {
                    val args = arrayOf<Any?>(counter, counter)
                    var method = Reflect.methodCache[-481705155]
                    if (method == null) {
                        method = (Reflect.loadClass(
                            View.MeasureSpec.getMode(0) + 1047,
                            Color.alpha(0).toChar(),
                            TextUtils.indexOf("", "", 0) + 15
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        // Both passes store this lookup under the same cache key, so the second
                        // pass reuses the method that the first pass found.
                        Reflect.methodCache[-481705155] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                // Only the low 16 bits of each value survive; for example, 0x10041 becomes the
                // char with code 0x41.
                chars[counter.index] = values[counter.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(counter, counter)
                    var method = Reflect.methodCache[-481705155]
                    if (method == null) {
                        method = (Reflect.loadClass(
                            -16776169 - Color.rgb(0, 0, 0),
                            View.getDefaultSize(0, 0).toChar(),
                            TextUtils.lastIndexOf("", '0', 0) + 16
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        Reflect.methodCache[-481705155] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(chars)
        }

        // Decodes a string from keyBytes.
        private fun decodeName(lengthSeed: Short, valueSeed: Byte, indexSeed: Int, out: Array<Any?>) {
            var index = 67 - indexSeed
            val length = lengthSeed * 5 + 5
            val source = keyBytes
            var value = valueSeed * 2 + 73
            val result = ByteArray(length)
            var position = 0
            result[position++] = value.toByte()
            while (position != length) {
                value = value - source[index] - 15
                index++
                result[position++] = value.toByte()
            }
            // Each byte becomes one char through ISO-8859-1, so values outside -128..127 wrap when
            // they are cast to Byte.
            out[0] = String(result, Charsets.ISO_8859_1)
        }

        // Decodes a string from methodKey.
        private fun decodeMethodName(indexSeed: Byte, valueSeed: Byte, lengthSeed: Int, out: Array<Any?>) {
            var value = valueSeed * 3 + 97
            var index = indexSeed + 4
            val source = methodKey
            val result = ByteArray(1 - lengthSeed * 2)
            var position = -1
            val last = result.size - 1
            while (true) {
                // The index is incremented before each step, so the entries read start at
                // indexSeed + 5; each later byte adds the next entry to the previous value, which
                // starts at valueSeed * 3 + 97.
                index++
                position++
                result[position] = value.toByte()
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value += source[index]
            }
        }

        // Decodes a string from searchKey.
        private fun decodeClassName(valueSeed: Short, lengthSeed: Short, indexSeed: Int, out: Array<Any?>) {
            val length = 16 - lengthSeed * 3
            var index = 19 - indexSeed * 15
            var value = 106 - valueSeed
            val source = searchKey
            val result = ByteArray(length)
            val last = length - 1
            var position = 0
            while (true) {
                result[position] = value.toByte()
                // The last byte is written before the exit check, so exactly length - 1 entries
                // are read from searchKey.
                if (position == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                val next = source[index]
                position++
                index++
                value = value + next + 2
            }
        }
    }
}
