/*
 * Compound view that inflates a loading layout into itself and shows a caption read once from XML
 * attributes, styled with a text appearance resource. Every constructor funnels into
 * applyAttributes, which must inflate first because the synthetic text_view lookup searches this
 * view's own children.
 */
package com.bp.mobile.bpme.dashboardlibrary.ui.widget

import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bp.mobile.bpme.commonlibrary.CommonResources
import com.bp.mobile.bpme.dashboardlibrary.DashboardLayouts
import com.bp.mobile.bpme.dashboardlibrary.DashboardStyleables
import kotlinx.android.synthetic.main.loading_layout.view.*

class LoadingView : ConstraintLayout {

    // Text appearance resource id, which falls back to CommonResources.Subheading_Inverse when the
    // attribute is absent.
    private var textStyle: Int = 0

    // Caption from the progress_text attribute, or an empty string when that attribute is not set.
    private var progressText: String = ""

    constructor(context: Context) : super(context) {
        applyAttributes(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(attrs, defStyleAttr)
    }

    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {

        inflate(
            context,
            DashboardLayouts.loading_layout,
            this
        )

        val typedArray = context.obtainStyledAttributes(
            attrs,
            DashboardStyleables.LoadingView,
            defStyleAttr, 0
        )

        progressText =
            if (typedArray.hasValue(DashboardStyleables.LoadingView_progress_text)) {
                typedArray.getString(DashboardStyleables.LoadingView_progress_text)!!
            } else {
                ""
            }

        textStyle = typedArray.getResourceId(
            DashboardStyleables.LoadingView_text_style,
            CommonResources.Subheading_Inverse
        )


        text_view.text = progressText
        // The int-only setTextAppearance overload exists from API 23, so older releases need the
        // overload that takes a Context.
        if (SDK_INT >= Build.VERSION_CODES.M) {
            text_view.setTextAppearance(textStyle)
        } else {
            text_view.setTextAppearance(context, textStyle)
        }

        // Returns the TypedArray to the framework, so it must not be read after this point.
        typedArray.recycle()
    }

    companion object
}
