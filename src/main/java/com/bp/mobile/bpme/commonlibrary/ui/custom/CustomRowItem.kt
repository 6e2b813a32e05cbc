/*
 * A row view with an icon, a title, a subtitle, a message and a loading indicator. init inflates
 * the row layout. Only when XML attributes exist does it fill each text from a string resource or
 * hide it, and set the icon, its padding and the indicator. After that, the title, subTitle and
 * message setters write text and hide empty views. imageDrawable swaps the icon by drawable id,
 * and setLoading toggles the indicator.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bp.mobile.bpme.commonlibrary.Drawables
import com.bp.mobile.bpme.commonlibrary.LayoutIds
import com.bp.mobile.bpme.commonlibrary.ResourceIds
import com.bp.mobile.bpme.commonlibrary.StyleableRes

class CustomRowItem @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * The initial "" goes to the backing field without running the setter. So any text set from
     * XML in init stays until title is assigned.
     */
    var title: String = ""
        set(value) {
            field = value
            setTextOrHide(findViewById(ResourceIds.row_title), value)
        }

    /**
     * Assigning null keeps the previously stored value but still hides the subtitle view. For
     * example, after subTitle = "A" and then null, the getter returns "A" while the view is gone.
     */
    var subTitle: String? = ""
        set(value) {
            if (value != null) {
                field = value
            }
            setTextOrHide(findViewById(ResourceIds.row_subtitle), value)
        }

    var message: String = ""
        set(value) {
            field = value
            setTextOrHide(findViewById(ResourceIds.row_message), value)
        }

    /**
     * imageDrawable reports this default id until it is set. The XML iconLeft attribute does not
     * update it.
     */
    private var iconRes: Int = Drawables.ic_pay_with_point
    var imageDrawable: Int
        get() = iconRes
        set(value) {
            iconRes = value
            // ContextCompat.getDrawable throws Resources.NotFoundException for an id that matches
            // no drawable.
            findViewById<ImageView>(ResourceIds.row_icon).setImageDrawable(ContextCompat.getDrawable(context, value))
            invalidate()
        }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(LayoutIds.custom_row_item, this, true)

        // Without attributes, such as when built from code, every child keeps its layout defaults.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableRes.CustomRowItem, 0, 0)
            // The value -1 marks an absent attribute in each of these lookups.
            val icon = typedArray.getResourceId(StyleableRes.CustomRowItem_iconLeft, -1)
            val title = typedArray.getResourceId(StyleableRes.CustomRowItem_title, -1)
            val subtitle = typedArray.getResourceId(StyleableRes.CustomRowItem_subtitle, -1)
            val message = typedArray.getResourceId(StyleableRes.CustomRowItem_messageBellow, -1)
            val isLoading = typedArray.getBoolean(StyleableRes.CustomRowItem_isLoading, false)
            val paddingTop = typedArray.getDimensionPixelSize(StyleableRes.CustomRowItem_iconPaddingTop, 0)
            val paddingStart = typedArray.getDimensionPixelSize(StyleableRes.CustomRowItem_iconPaddingStart, 0)

            if (icon != -1) {
                findViewById<ImageView>(ResourceIds.row_icon).setImageDrawable(
                        ContextCompat.getDrawable(context, icon))
            }

            // Padding is applied only when either value is nonzero.
            if (paddingStart != 0 || paddingTop != 0) {
                setIconPadding(findViewById(ResourceIds.row_icon), paddingStart, paddingTop)
            }

            // Title, subtitle and message are hidden here when their attribute is absent. The
            // setters, by contrast, hide on null or empty text.
            if (title == -1) {
                findViewById<TextView>(ResourceIds.row_title).visibility = View.GONE
            } else {
                findViewById<TextView>(ResourceIds.row_title).text = resources.getText(title)
            }
            if (subtitle == -1) {
                findViewById<TextView>(ResourceIds.row_subtitle).visibility = View.GONE
            } else {
                findViewById<TextView>(ResourceIds.row_subtitle).text = resources.getText(subtitle)
            }

            if (message == -1) {
                findViewById<TextView>(ResourceIds.row_message).visibility = View.GONE
            } else {
                findViewById<TextView>(ResourceIds.row_message).text = resources.getText(message)
            }

            // The indicator is shown only when isLoading is true, and is otherwise GONE.
            if (isLoading) {
                findViewById<ProgressBar>(ResourceIds.loading_indicator).visibility = View.VISIBLE
            } else {
                findViewById<ProgressBar>(ResourceIds.loading_indicator).visibility = View.GONE
            }

            typedArray.recycle()
        }
    }

    /**
     * Null or empty text sets the view to GONE, so it takes no space; any other text makes it
     * visible. For example, "" hides the view and "Card" shows it.
     */
    private fun setTextOrHide(view: TextView, title: String?) {
        view.text = title
        val isVisible = !title.isNullOrEmpty()
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
        invalidate()
    }

    /**
     * The same toggle as the isLoading attribute in init.
     */
    fun setLoading(loading: Boolean) {
        if (loading) {
            findViewById<ProgressBar>(ResourceIds.loading_indicator).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(ResourceIds.loading_indicator).visibility = View.GONE
        }
    }

    private fun setIconPadding(view: ImageView, start: Int, top: Int) {
        // All four paddings are replaced: end and bottom become 0.
        view.setPadding(start, top, 0, 0)
    }
}
