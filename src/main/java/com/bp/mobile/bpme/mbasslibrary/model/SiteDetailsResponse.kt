/*
 * Holds a site's acceptance location, tender types, site resources and fuel pumps, with
 * componentN, copy, equals, hashCode and toString like a data class. Reading siteResources first
 * runs an integrity check. It reuses a cached state array unless a stored timestamp is -1 or
 * stale; otherwise it gets an application Context, computes a checksum over this object, loads a
 * fresh state array, and stores the array and the current clock value in static fields reached by
 * reflection. If two integers in that state differ, a TamperReport is built, dispatched and handed
 * to a reporter, and the list is returned afterwards.
 */
package com.bp.mobile.bpme.mbasslibrary.model

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import integrity.CipherState
import integrity.ReflectionCache
import integrity.ReportDispatcher
import integrity.TamperReport

/**
 * Only siteResources is a plain constructor parameter, so the public siteResources property is the
 * one member that runs the check; the other three are ordinary vals.
 */
class SiteDetailsResponse (
    val acceptanceLocation: AcceptanceLocation,
    val tenderTypes: List<TenderType>,
    siteResources: List<SiteResource>,
    val fuelPumps: List<FuelPump>){

    // Backing storage; the public getter runs the integrity check before returning it.
    private val siteResourcesList: List<SiteResource> = siteResources

    /**
     * Every path that finishes normally returns the same stored list; all other work is side
     * effects. Most reflective calls rethrow the exception's cause (the invoked method's own
     * exception) or the exception itself, so callers see the underlying failure from the called
     * method.
     */
    val siteResources: List<SiteResource>
        get() {
            // Assigned on both branches below; slots 0 and 1 must hold IntArray values, because
            // the comparison after the branches reads their first elements.
            val state: Array<*>
            // Decide whether the cached integrity state is missing or stale.
            val refresh = try {
                // The index, key and third argument given to ReflectionCache.resolve come from
                // framework calls evaluated at runtime; the result is cast to Class so that a
                // static field can be read from it.
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val holderClass = ReflectionCache.resolve(
                    136 - packedPosition.compareTo(0L),
                    ((ViewConfiguration.getFadingEdgeLength() shr 16) + 4783).toChar(),
                    15 - Color.green(0)
                ) as Class<*>
                val key = FIELD_NAME_BYTES[17]
                val keyNegated = (-key).toByte()
                // getLong(null) requires a static long field; the same decodeFieldName arguments
                // are used below when the fresh stamp is written, so the read and the write target
                // one field.
                val stamp = holderClass.getField(decodeFieldName(key.toInt(), (key + 1).toByte(), keyNegated.toShort()))
                    .getLong(null)
                // A stamp of -1 forces a refresh without consulting the clock.
                if (stamp == -1L) {
                    true
                } else {
                    // The clock class and method names are decoded by decodeChars; the method is
                    // static and takes no arguments, and its result is unboxed as Long.
                    val clockClass = Class.forName(
                        decodeChars(
                            22 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (70 - TextUtils.indexOf("", '0', 0)).toByte(),
                            charArrayOf()
                        )
                    )
                    val clockMethod = decodeChars(
                        (ViewConfiguration.getScrollBarSize() shr 8) + 15,
                        (2 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toByte(),
                        charArrayOf()
                    )
                    // A refresh is needed only once more than 1860 clock units have passed: with
                    // stamp 10000, a clock value of 11861 gives 11860 < 11861 and refreshes, while
                    // 11860 keeps the cached state.
                    stamp + 1860L < (clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any failure while finding the holder, reading the stamp or reading the clock
                // becomes a bare RuntimeException with no cause attached.
                throw RuntimeException()
            }

            // Cache-hit path: reads the state array from the static field that the refresh path
            // writes, using the same decodeFieldName arguments, FIELD_NAME_BYTES[9] and the
            // negated FIELD_NAME_BYTES[17].
            if (!refresh) {
                val index = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 137
                val key = (4783 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val holderClass = ReflectionCache.resolve(index, key, 16 - elapsedRealtime.compareTo(0L)) as Class<*>
                val bytes = FIELD_NAME_BYTES
                val first = bytes[9]
                val second = (-bytes[17]).toByte()
                state = holderClass.getField(decodeFieldName(first.toInt(), second, (second - 1).toByte().toShort()))
                    .get(null) as Array<*>
            } else {
                // Refresh path: a static no-argument method on a class found by name supplies a
                // Context, and the code uses that Context's applicationContext when one exists.
                val appClass = Class.forName(
                    decodeChars(
                        25 - Process.getGidForName(""),
                        (KeyEvent.keyCodeFromString("") + 71).toByte(),
                        charArrayOf()
                    )
                )
                val appMethod = decodeChars(
                    18 - View.combineMeasuredStates(0, 0),
                    (((Process.getThreadPriority(0) + 20) shr 6) + 77).toByte(),
                    charArrayOf()
                )
                var context = appClass.getMethod(appMethod).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a Context the list is returned unchecked; no state or stamp is stored,
                // so the next read attempts the refresh again.
                if (context == null) {
                    return siteResourcesList
                }

                // The checksum comes from a static method taking Any, called with this response,
                // and must return Int; it is later passed as the second argument of the state
                // loader.
                val checksum = try {
                    val first = reflectionNameBytes[25]
                    val second = reflectionNameBytes[32]
                    val checksumClass = Class.forName(decodeReflectionName(first.toShort(), first.toShort(), second))
                    val methodFirst = reflectionNameBytes[31]
                    val methodSecond = reflectionNameBytes[25]
                    val methodName = decodeReflectionName(
                        methodFirst.toShort(),
                        methodSecond.toShort(),
                        (methodSecond.toInt() or 8).toByte()
                    )
                    checksumClass.getMethod(methodName, Any::class.java).invoke(null, this) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The loader is a static method with parameters (Context, int, int), called with
                // the application context, the checksum and 0; its result must be an array.
                state = try {
                    val first = CLASS_NAME_BYTES[6]
                    val second = CLASS_NAME_BYTES[6]
                    val loaderClass = Class.forName(
                        decodeClassName(first.toShort(), (first - 1).toByte().toShort(), second.toShort())
                    )
                    val methodFirst = (CLASS_NAME_BYTES[6] - 1).toByte()
                    val methodSecond = CLASS_NAME_BYTES[6]
                    val methodName = decodeClassName(
                        methodFirst.toShort(),
                        methodSecond.toShort(),
                        (methodSecond - 1).toByte().toShort()
                    )
                    val contextClass = Class.forName(
                        decodeReflectionName(37, reflectionNameBytes[0].toShort(), reflectionNameBytes[25])
                    )
                    loaderClass.getMethod(
                        methodName,
                        contextClass,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    ).invoke(null, context, checksum, 0) as Array<*>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The new state is written back to the same static field read on the cache-hit
                // path, and only then is the stamp updated. If reading the clock fails after this
                // step, the old stamp remains and the next read refreshes again.
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val stateHolder = ReflectionCache.resolve(
                    136 - packedPosition.compareTo(0L),
                    (4783 - View.MeasureSpec.getMode(0)).toChar(),
                    15 - (ViewConfiguration.getEdgeSlop() shr 16)
                ) as Class<*>
                val bytes = FIELD_NAME_BYTES
                val first = bytes[9]
                val second = (-bytes[17]).toByte()
                stateHolder.getField(decodeFieldName(first.toInt(), second, (second - 1).toByte().toShort()))
                    .set(null, state)

                // Reads the current clock value that becomes the new stamp; failures again surface
                // as a bare RuntimeException.
                val now = try {
                    val clockClass = Class.forName(
                        decodeChars(
                            22 - TextUtils.indexOf("", "", 0),
                            (MotionEvent.axisFromString("") + 72).toByte(),
                            charArrayOf()
                        )
                    )
                    val clockMethod = decodeChars(
                        15 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                        ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 2).toByte(),
                        charArrayOf()
                    )
                    clockClass.getDeclaredMethod(clockMethod).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val stampHolder = ReflectionCache.resolve(
                    138 - elapsedRealtime.compareTo(0L),
                    (((Process.getThreadPriority(0) + 20) shr 6) + 4783).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 15
                ) as Class<*>
                val stampBytes = FIELD_NAME_BYTES
                val key = stampBytes[17]
                val keyNegated = (-stampBytes[17]).toByte()
                // Writes the stamp to the field read at the top of the getter, which starts a new
                // staleness window from now.
                stampHolder.getField(decodeFieldName(key.toInt(), (key + 1).toByte(), keyNegated.toShort()))
                    .set(null, now)
            }

            // The first element of state[1] is the expected value and the first element of
            // state[0] is the actual value; when they match, nothing more happens and the list is
            // returned.
            val expected = (state[1] as IntArray)[0]
            val actual = (state[0] as IntArray)[0]
            if (actual != expected) {
                // Collects the results of two static methods that each receive the whole state
                // array; these become the report's details.
                val details = ArrayList<Any?>()
                val firstEntry = try {
                    // Each reflective target is looked up once per fixed integer key: on a miss it
                    // is resolved and stored with put, and later calls reuse the cached Method.
                    var method = ReflectionCache.methodCache.get(1891686864)
                    if (method == null) {
                        method = (ReflectionCache.resolve(
                            1156 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            Color.alpha(0).toChar(),
                            ((Process.getThreadPriority(0) + 20) shr 6) + 23
                        ) as Class<*>).getMethod("write", Array<Any>::class.java)
                        ReflectionCache.methodCache.put(1891686864, method)
                    }
                    (method as Method).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(firstEntry)
                val secondEntry = try {
                    var method = ReflectionCache.methodCache.get(-1976968658)
                    if (method == null) {
                        val index = (ViewConfiguration.getEdgeSlop() shr 16) + 1156
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = (ReflectionCache.resolve(
                            index,
                            (packedPosition.compareTo(0L) + 1).toChar(),
                            23 - ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        ReflectionCache.methodCache.put(-1976968658, method)
                    }
                    (method as Method).invoke(null, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(secondEntry)
                // The report carries actual, expected, the constant 8 and the details, and it is
                // dispatched before the reporter is called.
                val report = TamperReport(actual, expected, 8, details)
                ReportDispatcher.dispatch(report)
                // Shift, and, and or share one precedence and group left to right, so this keeps
                // the upper 32 bits of reportCode in the low half and sets bit 34. For example,
                // 0x0000001200000000 gives 0x400000012. The mask clears sign extension:
                // 0xFFFFFFFF00000000 shifts to -1 and ends as 0x4FFFFFFFF.
                val code = report.reportCode() shr 32 and 0xffffffffL or 0x400000000L
                // The reporter instance comes from a static no-argument method; the next block
                // calls an instance method on it with (int, long, List, String).
                val reporter = try {
                    var method = ReflectionCache.methodCache.get(1562540076)
                    if (method == null) {
                        val index = TextUtils.getOffsetAfter("", 0) + 1229
                        val key = (Gravity.getAbsoluteGravity(0, 0) + 54438).toChar()
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = (ReflectionCache.resolve(index, key, packedPosition.compareTo(0L) + 24) as Class<*>)
                            .getMethod("IconCompatParcelizer")
                        ReflectionCache.methodCache.put(1562540076, method)
                    }
                    (method as Method).invoke(null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val reportDetails: List<String> = report.details
                // Passes a fixed int, the packed code, the report's details and a null String to
                // the reporter.
                try {
                    var method = ReflectionCache.methodCache.get(-913338399)
                    if (method == null) {
                        method = (ReflectionCache.resolve(
                            1205 - Color.alpha(0),
                            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 27409).toChar(),
                            24 - ExpandableListView.getPackedPositionType(0L)
                        ) as Class<*>).getMethod(
                            "IconCompatParcelizer",
                            Int::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            List::class.java,
                            String::class.java
                        )
                        ReflectionCache.methodCache.put(-913338399, method)
                    }
                    (method as Method).invoke(reporter, -899675482, code, reportDetails, null)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The normal exit for both the matching case and the reported case.
            return siteResourcesList
        }

    /**
     * component3 below returns the backing list directly, so destructuring a response never
     * triggers the integrity check.
     */
    operator fun component1(): AcceptanceLocation = acceptanceLocation

    operator fun component2(): List<TenderType> = tenderTypes

    operator fun component3(): List<SiteResource> = siteResourcesList

    operator fun component4(): List<FuelPump> = fuelPumps

    /**
     * The default for siteResources is the backing list, so copying runs no check; the result is a
     * new instance built with the primary constructor.
     */
    fun copy(
        acceptanceLocation: AcceptanceLocation = this.acceptanceLocation,
        tenderTypes: List<TenderType> = this.tenderTypes,
        siteResources: List<SiteResource> = this.siteResourcesList,
        fuelPumps: List<FuelPump> = this.fuelPumps
    ): SiteDetailsResponse = SiteDetailsResponse(acceptanceLocation, tenderTypes, siteResources, fuelPumps)

    /**
     * Compares identity, then type, then the four values by their own equals, using the backing
     * list rather than the checked getter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SiteDetailsResponse) {
            return false
        }
        // Each field check returns false at the first mismatch, so later fields are not compared.
        if (acceptanceLocation != other.acceptanceLocation) {
            return false
        }
        if (tenderTypes != other.tenderTypes) {
            return false
        }
        if (siteResourcesList != other.siteResourcesList) {
            return false
        }
        if (fuelPumps != other.fuelPumps) {
            return false
        }
        return true
    }

    /**
     * Combines the same four values that equals compares with the multiplier 31, so equal
     * responses produce equal hash codes.
     */
    override fun hashCode(): Int {
        return ((acceptanceLocation.hashCode() * 31 + tenderTypes.hashCode()) * 31 + siteResourcesList.hashCode()) * 31 +
            fuelPumps.hashCode()
    }

    /**
     * Uses the backing list, so printing a response runs no check.
     */
    override fun toString(): String {
        return "SiteDetailsResponse(acceptanceLocation=$acceptanceLocation, tenderTypes=$tenderTypes, " +
            "siteResources=$siteResourcesList, fuelPumps=$fuelPumps)"
    }

    companion object {
        @JvmField
        val METHOD_NAME_BYTES = byteArrayOf()

        @JvmField
        val METHOD_NAME_KEY = 13

        @JvmField
        val CLASS_NAME_BYTES = byteArrayOf()

        @JvmField
        val CLASS_NAME_KEY = 28

        @JvmField
        val FIELD_NAME_BYTES = byteArrayOf()

        @JvmField
        val FIELD_NAME_KEY = 249

        /**
         * Read by decodeReflectionName as the running-sum table that builds the class and method
         * names used for the checksum and Context lookups.
         */
        private var reflectionNameBytes = byteArrayOf()

        @JvmField
        val REFLECTION_NAME_KEY = 170

        /**
         * Each decodeChars call remaps this table element by element into a new array, leaving the
         * field itself unchanged.
         */
        private var cipherTable = charArrayOf()

        /**
         * Converted by the same per-character method as the table; the code of the converted value
         * serves as the grid width for index arithmetic.
         */
        private var cipherWidth = '\uac6c'

        // Pairwise table cipher over the (remapped) cipher table, followed by an XOR mask.
        private fun decodeChars(length: Int, offset: Byte, encoded: CharArray): String {
            // The reflective locator calls receive this object, and its row and column fields are
            // read after those calls. Apart from the same-row branch, nothing in this method sets
            // those fields itself.
            val state = CipherState()
            var table = cipherTable
            val cacheKey: Int = -1531139384
            // The remapping calls a static int-to-char method once per table element and caches
            // that method under key -1531139384.
            if (table != null) {
                val size = table.size
                val mapped = CharArray(size)
                for (i in 0 until size) {
                    val c = table[i]
                    val converted = try {
                        // The width conversion below uses the same cache key, so both steps share
                        // whichever Method was resolved first.
                        var method = ReflectionCache.methodCache.get(cacheKey)
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val mapperClass = ReflectionCache.resolve(
                                913 - packedPosition.compareTo(0L),
                                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                                (Process.myTid() shr 22) + 3
                            ) as Class<*>
                            val first: Byte = 0
                            val second = (first - 1).toByte()
                            method = mapperClass.getMethod(
                                decodeMethodName(first.toInt(), second.toShort(), (second + 1).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            ReflectionCache.methodCache.put(cacheKey, method)
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[i] = converted
                }
                table = mapped
            }
            val widthSource = cipherWidth
            val width = try {
                var method = ReflectionCache.methodCache.get(cacheKey)
                if (method == null) {
                    val mapperClass = ReflectionCache.resolve(
                        914 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                        3 - (ViewConfiguration.getLongPressTimeout() shr 16)
                    ) as Class<*>
                    val first: Byte = 0
                    val second = (first - 1).toByte()
                    method = mapperClass.getMethod(
                        decodeMethodName(first.toInt(), second.toShort(), (second + 1).toByte().toInt()),
                        Int::class.javaPrimitiveType
                    )
                    ReflectionCache.methodCache.put(cacheKey, method)
                }
                (method as Method).invoke(null, widthSource.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // For an odd length, the last character is decoded alone by subtracting offset, and
            // pairs cover only the even prefix. With length 5, pairEnd is 4, decoded[4] is
            // encoded[4] - offset, and the pairs are (0,1) and (2,3).
            val decoded = CharArray(length)
            val pairEnd: Int
            if (length % 2 != 0) {
                pairEnd = length - 1
                decoded[pairEnd] = (encoded[pairEnd].code - offset).toChar()
            } else {
                pairEnd = length
            }
            // Skips pair processing when there are no complete pairs, which happens for lengths 0
            // and 1.
            if (pairEnd > 1) {
                state.index = 0
                while (state.index < pairEnd) {
                    state.first = encoded[state.index]
                    state.second = encoded[state.index + 1]
                    // A pair of identical characters is not looked up in the grid; each character
                    // just has offset subtracted.
                    if (state.first == state.second) {
                        decoded[state.index] = (state.first.code - offset).toChar()
                        decoded[state.index + 1] = (state.second.code - offset).toChar()
                    } else {
                        // A reflective locator returns a column that is compared with
                        // state.secondColumn to choose among three grid cases.
                        val column = try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code, state,
                                state, width.code, state, state, width.code, state
                            )
                            var method = ReflectionCache.methodCache.get(-780999681)
                            if (method == null) {
                                val index = AndroidCharacter.getMirror('0').code + 770
                                val key = (58135 - View.combineMeasuredStates(0, 0)).toChar()
                                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                                val locatorClass = ReflectionCache.resolve(
                                    index,
                                    key,
                                    25 - zoomControlsTimeout.compareTo(0L)
                                ) as Class<*>
                                val first: Byte = 0
                                val second = (first - 1).toByte()
                                method = locatorClass.getMethod(
                                    decodeMethodName(
                                        first.toInt(),
                                        second.toShort(),
                                        (second.toInt() and 0x38).toByte().toInt()
                                    ),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java,
                                    Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                    Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                    Int::class.javaPrimitiveType, Any::class.java
                                )
                                ReflectionCache.methodCache.put(-780999681, method)
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        if (column == state.secondColumn) {
                            // When the locator's column equals secondColumn, the first index comes
                            // from a second locator method, and the second index is row times
                            // width plus column.
                            val firstIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method = ReflectionCache.methodCache.get(2071156670)
                                if (method == null) {
                                    val locatorClass = ReflectionCache.resolve(
                                        943 - Color.alpha(0),
                                        ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                        View.resolveSize(0, 0) + 3
                                    ) as Class<*>
                                    val first: Byte = 0
                                    val second = (first - 1).toByte()
                                    method = locatorClass.getMethod(
                                        decodeMethodName(first.toInt(), second.toShort(), (second + 4).toByte().toInt()),
                                        Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java,
                                        Int::class.javaPrimitiveType, Any::class.java
                                    )
                                    ReflectionCache.methodCache.put(2071156670, method)
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // For example, with width 5, row 1 and column 2 map to table index 7.
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            decoded[state.index] = table[firstIndex]
                            decoded[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            // For a shared row, both columns move one step left with wraparound;
                            // adding width - 1 keeps the value non-negative before the modulo.
                            // With width 5, columns 0 and 3 become 4 and 2.
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstIndex = state.firstRow * width.code + state.firstColumn
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            decoded[state.index] = table[firstIndex]
                            decoded[state.index + 1] = table[secondIndex]
                        } else {
                            // Otherwise the two characters swap columns and keep their own rows,
                            // taking the opposite corners of their rectangle.
                            val firstIndex = state.firstRow * width.code + state.secondColumn
                            val secondIndex = state.secondRow * width.code + state.firstColumn
                            decoded[state.index] = table[firstIndex]
                            decoded[state.index + 1] = table[secondIndex]
                        }
                    }
                    // Advances by a whole pair; since pairEnd is even, the index never reaches the
                    // odd trailing slot.
                    state.index += 2
                }
            }
            // The XOR applies to every character, including a trailing one decoded alone above.
            for (i in 0 until length) {
                decoded[i] = (decoded[i].code xor 0x359a).toChar()
            }
            return String(decoded)
        }

        /**
         * Builds a string from a running sum: each byte is the previous value plus the next table
         * entry, truncated to a byte, and ISO-8859-1 turns each byte into one character.
         */
        private fun decodeFieldName(start: Int, lengthKey: Byte, seed: Short): String {
            val bytes = FIELD_NAME_BYTES
            // For example, seed 1 gives a first value of 114; only the low eight bits are stored,
            // so sums wrap modulo 256.
            var value = seed * 32 + 82
            var position = start + 4
            // The length grows in steps of 24: lengthKey 0 gives 4 characters and lengthKey 1
            // gives 28.
            val size = lengthKey * 24 + 4
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            if (bytes == null) {
                value = position + value
            }
            // The position is incremented before each read, so the first table entry used is at
            // start + 5, and the loop returns right after storing the last byte without reading
            // further.
            while (true) {
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                position++
                value = bytes[position] + value
            }
        }

        /**
         * Works like decodeFieldName, except that each step adds the table entry plus 2, the start
         * value is 114 - 3 * seed, and the length is 27 * lengthKey + 4.
         */
        private fun decodeClassName(lengthKey: Short, positionKey: Short, seed: Short): String {
            var value = 114 - seed * 3
            var position = 6 - positionKey * 3
            val bytes = CLASS_NAME_BYTES
            // For example, lengthKey 0 gives 4 characters and lengthKey 1 gives 31.
            val size = lengthKey * 27 + 4
            val result = ByteArray(size)
            var index = 0
            if (bytes == null) {
                value = size + value + 2
            }
            // The position advances before the length test, so the first table read is at 7 - 3 *
            // positionKey; with positionKey 1 that is index 4.
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                position++
                if (next == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // No table entry is read after the final byte, so the highest index used is
                // position + size - 1.
                val step = bytes[position]
                index = next
                value = value + step + 2
            }
        }

        /**
         * A running-sum decoder whose output always has an odd length, 2 * lengthKey + 1.
         */
        private fun decodeMethodName(lengthKey: Int, positionKey: Short, seed: Int): String {
            // All shown callers pass 0 for lengthKey, which gives a single character equal to seed
            // + 66 truncated to a byte; in that case no table entry is read.
            val size = lengthKey * 2 + 1
            val bytes = METHOD_NAME_BYTES
            var value = seed + 66
            var position = positionKey + 4
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            if (bytes == null) {
                value = position + value
            }
            // When more characters are requested, the first table entry used is at positionKey +
            // 5, because the position advances before each read.
            while (true) {
                result[index] = value.toByte()
                position++
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value += bytes[position]
            }
        }

        /**
         * A running-sum decoder in which every step adds the next table entry minus 4; the output
         * has 7 * lengthKey + 16 characters and starts from seed + 97.
         */
        private fun decodeReflectionName(positionKey: Short, lengthKey: Short, seed: Byte): String {
            val bytes = reflectionNameBytes
            var value = seed + 97
            val size = lengthKey * 7 + 16
            // Higher positionKey values start earlier in the table; the first entry read is at 41
            // - positionKey, so 37 reads from index 4.
            var position = 40 - positionKey
            val result = ByteArray(size)
            val last = size - 1
            var index = 0
            if (bytes == null) {
                value = last + position - 4
            }
            // Position is incremented before the store, and the table is read only when another
            // character remains, so exactly size - 1 entries are consumed.
            while (true) {
                position++
                result[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                // Arithmetic stays in Int, and the store truncates it to a byte, so the value
                // wraps modulo 256 without affecting later sums.
                value = value + bytes[position] - 4
                index = next
            }
        }
    }
}
