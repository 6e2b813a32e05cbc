/*
 * Combines an inner AppCenterEventButton and a ProgressBar into one button that can swap its label
 * for a spinner. The styled attributes are read once at construction and set the label, text size,
 * tint style, spinner colour and an optional leading icon. `spannableText` is the shared label
 * state. The `buttonText` setter and `init` build it, `updateIcon` attaches the icon span and
 * writes it to the button, and the `loading` setter hides or restores it. `iconResId` must be
 * known before the label is built, because it decides whether the icon placeholder prefix is
 * added.
 */
package com.bp.mobile.bpme.commonlibrary.ui.custom

import android.content.Context
import android.graphics.PorterDuff
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.appsflyer.R
import com.bp.mobile.bpme.commonlibrary.ui.widget.AppCenterEventButton
import com.bp.mobile.bpme.us.R as AppR

import o.ButtonEventSender
import o.ColorStateHelper
import o.DrawableHelper
import o.DrawableImageSpan
import o.ResourceHelper
import o.Styleables.Companion.LoadingButtonAttrs

class CustomLoadingButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * -1 means no icon. It is only ever assigned from the attributes in init.
     */
    private var iconResId: Int = -1
    /**
     * Keeps the label while it is hidden, so that turning loading off can put it back after the
     * button text was cleared.
     */
    private var spannableText = SpannableString("")
    var loading: Boolean = false
        set(value) {
            field = value
            // Loading clears the label, shows the spinner and makes the container unclickable. Not
            // loading reverses each of these.
            if (value) {
                findViewById<AppCenterEventButton>(AppR.id.button).text = ""
                findViewById<ProgressBar>(AppR.id.loading).visibility = View.VISIBLE
                isClickable = false
            } else {
                findViewById<ProgressBar>(AppR.id.loading).visibility = View.GONE
                findViewById<AppCenterEventButton>(AppR.id.button).text = spannableText
                isClickable = true
            }
        }

    var buttonText: String = ""
        set(value) {
            field = value
            findViewById<TextView>(AppR.id.button).text = value
            // For example, "Pay" with an icon becomes ".   Pay", and updateIcon replaces that
            // first dot with the drawable.
            spannableText = if (iconResId != -1) SpannableString(".   $value") else SpannableString(value)
            updateIcon(isEnabled)
        }

    /**
     * Only read at the end of init to apply the enabled attribute. setEnabled changes it only
     * while loading.
     */
    private var buttonEnabled: Boolean = false

    /**
     * Name handed to the inner AppCenterEventButton.
     */
    var buttonName: String? = null
        set(value) {
            field = value
            findViewById<AppCenterEventButton>(AppR.id.button).buttonName = value
        }

    private var filledStyle: Boolean = false
    private var secondaryStyle: Boolean = false
    init {
        // Attached to this view so that every findViewById below resolves the inflated children.
        LayoutInflater.from(context).inflate(2131558498, this, true)
        // Runs only when attributes are given. A button built in code without them keeps an empty
        // label and no icon.
        attrs?.let {
            val a = context.obtainStyledAttributes(it, LoadingButtonAttrs.buttonStyleAttrs, 0, 0)
            val b = context.obtainStyledAttributes(it, LoadingButtonAttrs.labelAttrs, 0, 0)
            val text = a.getResourceId(LoadingButtonAttrs.attrTextRes, 2131886764)
            val buttonText = resources.getText(text).toString()
            val color = ResourceHelper.getColor(context, a.getResourceId(LoadingButtonAttrs.attrColorRes, 2131100762))
            buttonEnabled = a.getBoolean(LoadingButtonAttrs.attrEnabled, true)
            val textSize = a.getDimension(LoadingButtonAttrs.attrTextSize, resources.getDimension(R.dimen.abc_text_size_body_1_material))
            // A missing label attribute becomes an empty string rather than null.
            this.buttonName = b.getString(LoadingButtonAttrs.attrLabel) ?: ""

            iconResId = a.getResourceId(LoadingButtonAttrs.attrIconRes, -1)
            findViewById<TextView>(AppR.id.button).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

            filledStyle = a.getBoolean(LoadingButtonAttrs.attrFilled, false)
            if (filledStyle) {
                findViewById<AppCenterEventButton>(AppR.id.button).backgroundTintList = ColorStateHelper.getColorStateList(context, 2131099755)
            }

            secondaryStyle = a.getBoolean(LoadingButtonAttrs.attrSecondary, false)
            // Applied after the filled tint, so when both flags are set the secondary tint is the
            // one that remains.
            if (secondaryStyle) {
                findViewById<AppCenterEventButton>(AppR.id.button).backgroundTintList = ColorStateHelper.getColorStateList(context, 2131099772)
                findViewById<AppCenterEventButton>(AppR.id.button).setTextColor(ResourceHelper.getColor(context, 2131099779))
            }
            // The leading dot is the placeholder later replaced by the icon span
            spannableText = if (iconResId != -1) {
                SpannableString(".   $buttonText")
            } else {
                SpannableString(buttonText)
            }

            // Always tints as enabled here. The setEnabled call at the end of init calls
            // updateIcon again with the real state.
            updateIcon(true)

            isClickable = true
            isFocusable = true

            findViewById<ProgressBar>(AppR.id.loading).indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY)

            a.recycle()
            b.recycle()
            // Goes through the overridden setEnabled below, so the icon tint follows the
            // attribute.
            isEnabled = buttonEnabled
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // While loading, the inner button stays enabled, the requested state is stored and the
        // spinner is recoloured. Otherwise only the container state changes.
        if (loading) {
            findViewById<AppCenterEventButton>(AppR.id.button).isEnabled = true
            buttonEnabled = enabled
            findViewById<ProgressBar>(AppR.id.loading).indeterminateDrawable.setColorFilter(ResourceHelper.getColor(context, 2131099742), PorterDuff.Mode.MULTIPLY)
        }
        // Reads back the state that super just set.
        updateIcon(this.isEnabled)
    }

    private fun updateIcon(isEnabled: Boolean) {
        // -1 means no icon. The text is still written to the button unless loading.
        if (iconResId != -1) {
            // If the drawable is not found, no span is added, but the text is still written below.
            ResourceHelper.getDrawable(context, iconResId)?.apply {
                // Without bounds the span would draw the drawable at zero size.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                val wrappedDrawable = DrawableHelper.wrap(this)
                DrawableHelper.setTint(wrappedDrawable, ResourceHelper.getColor(context, if (isEnabled) { 2131100763 } else { 2131099742 }))

                val ds = DrawableImageSpan(this)
                // Covers only index 0, the placeholder dot added by the label builders.
                spannableText.setSpan(ds, 0, 1, 0)
            }
        }

        // Skipped while loading so that the cleared label stays hidden. Turning loading off writes
        // it back.
        if (!loading) findViewById<AppCenterEventButton>(AppR.id.button).text = spannableText

    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The wrapper sends the inner button's event before calling the listener, and only when an
        // event name is set. A null listener still installs a wrapper that does nothing.
        return super.setOnClickListener {
            listener?.apply {
                findViewById<AppCenterEventButton>(AppR.id.button).apply {
                    eventName?.let {
                        ButtonEventSender.send(it, context)
                    }
                }
                onClick(it)
            }
        }
    }
}
