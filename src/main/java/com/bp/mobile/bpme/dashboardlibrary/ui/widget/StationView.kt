/*
 * Compound row view with an icon and two text lines, whose content and text appearances come from
 * XML attributes and can later be changed through the image, firstLine and secondLine properties.
 * Each property setter writes straight into the inflated child views, so the setters only work
 * after applyAttributes has inflated station_layout. Only secondLine also toggles its view's
 * visibility, hiding the line when it is empty.
 */
package com.bp.mobile.bpme.dashboardlibrary.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bp.mobile.bpme.commonlibrary.CommonResources
import com.bp.mobile.bpme.dashboardlibrary.DashboardLayouts
import com.bp.mobile.bpme.dashboardlibrary.DashboardStyleables
import kotlinx.android.synthetic.main.station_layout.view.*

class StationView : ConstraintLayout {

    // Assigning a drawable, or null, immediately updates the icon view.
    var image: Drawable? = null
        set(value) {
            field = value
            icon.setImageDrawable(field)
        }

    private var firstLineTextStyle: Int = 0
    private var secondLineTextStyle: Int = 0

    var firstLine: String = ""
        set(value) {
            field = value
            first_line_text_view.text = field
        }

    private var secondLineText: String = ""

    // Backed by secondLineText so the constructor can set the text without touching visibility.
    // Assigning here updates both text and visibility: "" collapses the line to GONE, and any
    // non-empty text makes it VISIBLE.
    var secondLine: String
        get() = secondLineText
        set(value) {
            secondLineText = value
            second_line_text_view.text = secondLineText
            updateSecondLineVisibility()
        }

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

    // Inflates the layout, reads the StationView styleable while honouring defStyleAttr, then
    // applies the text, the icon and the appearances. The first line falls back to
    // Subheading_Inverse and the second to Body1_Action_Inverse.
    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {

        inflate(
            context,
            DashboardLayouts.station_layout,
            this
        )

        val typedArray = context.obtainStyledAttributes(
            attrs,
            DashboardStyleables.StationView,
            defStyleAttr, 0
        )

        // Goes through the setter, which needs the inflated first_line_text_view.
        firstLine =
            if (typedArray.hasValue(DashboardStyleables.StationView_first_line_text)) {
                typedArray.getString(DashboardStyleables.StationView_first_line_text)!!
            } else {
                ""
            }

        // Assigned directly so the second line keeps its inflated visibility
        secondLineText =
            if (typedArray.hasValue(DashboardStyleables.StationView_second_line_text)) {
                typedArray.getString(DashboardStyleables.StationView_second_line_text)!!
            } else {
                ""
            }

        image =
            if (typedArray.hasValue(DashboardStyleables.StationView_left_icon)) {
                typedArray.getDrawable(DashboardStyleables.StationView_left_icon)!!
            } else {
                null
            }

        firstLineTextStyle = typedArray.getResourceId(
            DashboardStyleables.StationView_first_line_text_style,
            CommonResources.Subheading_Inverse
        )

        secondLineTextStyle = typedArray.getResourceId(
            DashboardStyleables.StationView_second_line_text_style,
            CommonResources.Body1_Action_Inverse
        )

        first_line_text_view.text = firstLine
        // Writes the text but leaves the visibility as inflated, matching the direct assignment
        // above.
        second_line_text_view.text = secondLine
        icon.setImageDrawable(image)


        if (SDK_INT >= Build.VERSION_CODES.M) {
            first_line_text_view.setTextAppearance(firstLineTextStyle)
            second_line_text_view.setTextAppearance(secondLineTextStyle)
        } else {
            first_line_text_view.setTextAppearance(context, firstLineTextStyle)
            second_line_text_view.setTextAppearance(context, secondLineTextStyle)
        }

        typedArray.recycle()
    }

    // Compares against the empty string, so text made only of whitespace still counts as visible
    // content.
    private fun updateSecondLineVisibility() {
        val visibility = if (secondLine != "") {
            View.VISIBLE
        } else {
            View.GONE
        }

        second_line_text_view.visibility = visibility
    }

    companion object
}
