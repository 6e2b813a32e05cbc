/*
 * A layout that shows an icon beside a message. The icon, the message and a text appearance are
 * all read from XML attributes. Each constructor inflates the disclaimer layout into this view
 * before applying attributes, so the child views exist when they are looked up.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bp.mobile.bpme.commonlibrary.LayoutIds
import com.bp.mobile.bpme.commonlibrary.ResourceIds
import com.bp.mobile.bpme.commonlibrary.StyleableRes
import com.bp.mobile.bpme.commonlibrary.Styles

class CustomDisclaimer : ConstraintLayout {
    /**
     * These fields are set only in applyAttributes. Nothing changes them after construction.
     */
    private var icon: Drawable? = null
    private var message: String = ""
    private var styleRes: Int = 0

    companion object {}

    constructor(context: Context) : super(context) {
        applyAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        inflate(context, LayoutIds.custom_disclaimer, this)

        // defStyleRes is 0, so defaults come only from the defStyleAttr theme attribute.
        val attributes = context.obtainStyledAttributes(attrs, StyleableRes.CustomDisclaimer, defStyleAttr, 0)

        // A missing icon leaves the image view without a drawable, and a missing message gives
        // empty text.
        icon = if (attributes.hasValue(StyleableRes.CustomDisclaimer_icon))
            attributes.getDrawable(StyleableRes.CustomDisclaimer_icon)!!
        else null
        message =
                if (attributes.hasValue(StyleableRes.CustomDisclaimer_message)) attributes.getString(StyleableRes.CustomDisclaimer_message)!!
                else ""
        // Falls back to the Caption style when no style attribute is given.
        styleRes = attributes.getResourceId(StyleableRes.CustomDisclaimer_style_disclaimer, Styles.Caption)

        findViewById<ImageView>(ResourceIds.custom_disclaimer_image).setImageDrawable(icon)
        findViewById<TextView>(ResourceIds.custom_disclaimer_textView).text = message
        findViewById<TextView>(ResourceIds.custom_disclaimer_textView).setTextAppearance(styleRes)

        // The array is recycled only after every read, since a TypedArray must not be read after
        // recycle.
        attributes.recycle()
    }

}
