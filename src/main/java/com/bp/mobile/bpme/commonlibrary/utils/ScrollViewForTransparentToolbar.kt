/*
 * Turns the vertical scroll position into a toolbar alpha of 0 to 255 and passes it to an optional
 * callback on every scroll change. Nothing is computed or sent while no callback is set. The
 * inherited scroll handling runs afterwards either way.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class ScrollViewForTransparentToolbar : NestedScrollView {
    /**
     * Called with the toolbar alpha whenever the view scrolls.
     * This alpha is always between 0-255 values.
     */
    @JvmField
    var onToolbarAlphaChanged: ((alpha: Int) -> Unit)? = null

    @JvmField
    var scrollAlpha: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // Reads scrollY rather than the t argument. For example, 50 px gives (50 * 2.55).toInt() =
        // 127, and anything past 100 px clamps to 255.
        onToolbarAlphaChanged?.apply {
            val y = scrollY

            val alpha = when {
                y > MAX_SCROLL_THRESHOLD -> {
                    MAX_TRANSPARENT_ALPHA
                }
                y < MIN_SCROLL_THRESHOLD -> {
                    MIN_TRANSPARENT_ALPHA
                }
                else -> {
                    // Maps 0..100 px of scroll linearly onto 0..255 alpha
                    (y * 2.55).toInt()
                }
            }

            // Fires on each scroll change, even when the alpha equals the last value sent, so the
            // callback must tolerate repeats.
            this(alpha)
        }

        super.onScrollChanged(l, t, oldl, oldt)
    }

    companion object {
        private const val MAX_SCROLL_THRESHOLD = 100
        private const val MIN_SCROLL_THRESHOLD = 0
        private const val MAX_TRANSPARENT_ALPHA = 255
        private const val MIN_TRANSPARENT_ALPHA = 0
    }
}
