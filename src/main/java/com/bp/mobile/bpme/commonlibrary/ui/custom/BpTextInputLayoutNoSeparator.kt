/*
 * A BpTextInputLayout whose message styling loads the foreground from a transparent color
 * resource, not the transparent separator drawable. The save-and-restore rules for
 * initialBackground stay the same. It keeps its own cache behind findCachedView.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.bp.mobile.bpme.us.R
import o.Lifecycle

class BpTextInputLayoutNoSeparator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BpTextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Separate from the parent's private map, and only the override below uses it.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()

    override fun setInfoMessageView(hasMessage: Boolean, child: EditText?) {
        child?.let {
            when {
                hasMessage && initialBackground == null -> {
                    initialBackground = it.background
                    it.background =
                        Lifecycle.getDrawable(it.context, R.drawable.row_with_separator_full_width)

                    if (shouldChangeBackground) {
                        // A color resource id is passed to Lifecycle.getDrawable here.
                        this.foreground =
                            Lifecycle.getDrawable(it.context, R.color.transparent)
                    }

                }
                // Restores only when a background was saved, so repeated clears do nothing.
                !hasMessage && initialBackground != null -> {
                    it.background = initialBackground
                    if (shouldChangeBackground) {
                        this.foreground = null
                    }
                    initialBackground = null
                }
            }
        }
    }

    override fun findCachedView(viewId: Int): View? {
        // Same lookup as the parent, but stored in this class's own map.
        return viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
    }
}
