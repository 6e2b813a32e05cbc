/*
 * Draws a button whose text and left compound drawable are centered together as one block. The
 * init step places content at the start edge. onDraw then measures the widest text line, adds the
 * drawable width and padding, and shifts the canvas right by half the leftover space before the
 * normal drawing runs.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import com.bp.mobile.bpme.commonlibrary.R

class CustomDrawableAlignedButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.buttonStyle) : AppCompatButton(context, attrs, defStyleAttr) {

    init {
        // Content has to begin at the left edge for the offset computed in onDraw to center it.
        gravity = Gravity.CENTER_VERTICAL or Gravity.START
    }

    override fun onDraw(canvas: Canvas) {
        val availableSpace = width - paddingLeft - paddingRight

        // Calculate the width of the button text
        var lineWidth = 0f
        if (layout != null) {
            for (line in 0 until layout.lineCount) {
                // getLineRight returns each line's right edge, so the widest line sets the text
                // width used below.
                lineWidth = Math.max(lineWidth, layout.getLineRight(line))
            }
        }
        fun nullOrValue(value: Int?) = value ?: 0

        // Index 0 of compoundDrawables is the left drawable, and padding between it and the text
        // counts only when both are present.
        val topDrawable = compoundDrawables.getOrNull(0)
        val drawableWidth = nullOrValue(topDrawable?.intrinsicWidth)
        val textMargin = if (lineWidth > 0 && topDrawable != null)
            compoundDrawablePadding else 0
        val contentWidth = lineWidth + drawableWidth + textMargin

        // Translate the content by half the free space to center it horizontally
        canvas.save()
        // Example: width 300 with 20 padding on each side leaves 260; text 120 plus drawable 24
        // plus padding 8 gives 152, so the content shifts right by 54.
        canvas.translate((availableSpace - contentWidth) / 2f, 0f)
        super.onDraw(canvas)
        // Restores the canvas so drawing after this view is not left offset.
        canvas.restore()

    }
}
