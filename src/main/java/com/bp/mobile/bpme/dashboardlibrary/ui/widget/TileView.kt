/*
 * Compound tile view with an icon and two text lines, configured from TileView XML attributes and
 * adjustable afterwards through the image, firstLine and secondLine properties. Each setter pushes
 * its value into the matching inflated child view, so applyAttributes inflates tile_layout before
 * any property is assigned. Unlike the station row, neither line's visibility is changed here.
 */
package com.bp.mobile.bpme.dashboardlibrary.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bp.mobile.bpme.commonlibrary.CommonResources
import com.bp.mobile.bpme.dashboardlibrary.DashboardLayouts
import com.bp.mobile.bpme.dashboardlibrary.DashboardStyleables
import kotlinx.android.synthetic.main.tile_layout.view.*

class TileView : ConstraintLayout {

    // Setting null clears the tile icon.
    var image: Drawable? = null
        set(value) {
            field = value
            tile_icon.setImageDrawable(field)
        }

    private var firstLineTextStyle: Int = 0
    private var secondLineTextStyle: Int = 0

    var firstLine: String = ""
        set(value) {
            field = value
            tile_first_line_text_view.text = field
        }

    // Only updates the text, so an empty string leaves the view blank but keeps its inflated
    // visibility.
    var secondLine: String = ""
        set(value) {
            field = value
            tile_second_line_text_view.text = field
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

    // Reads the TileView styleable with the caller's defStyleAttr. Missing text attributes become
    // empty strings, and a missing icon becomes null.
    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {

        inflate(
            context,
            DashboardLayouts.tile_layout,
            this
        )

        val typedArray = context.obtainStyledAttributes(
            attrs,
            DashboardStyleables.TileView,
            defStyleAttr, 0
        )

        firstLine =
            if (typedArray.hasValue(DashboardStyleables.TileView_tile_first_line_text)) {
                typedArray.getString(DashboardStyleables.TileView_tile_first_line_text)!!
            } else {
                ""
            }

        secondLine =
            if (typedArray.hasValue(DashboardStyleables.TileView_tile_second_line_text)) {
                typedArray.getString(DashboardStyleables.TileView_tile_second_line_text)!!
            } else {
                ""
            }

        image =
            if (typedArray.hasValue(DashboardStyleables.TileView_tile_left_icon)) {
                typedArray.getDrawable(DashboardStyleables.TileView_tile_left_icon)!!
            } else {
                null
            }

        // When the style attributes are absent, the first line defaults to Body1 and the second to
        // Title.
        firstLineTextStyle = typedArray.getResourceId(
            DashboardStyleables.TileView_tile_first_line_text_style,
            CommonResources.Body1
        )

        secondLineTextStyle = typedArray.getResourceId(
            DashboardStyleables.TileView_tile_second_line_text_style,
            CommonResources.Title
        )

        tile_first_line_text_view.text = firstLine
        tile_second_line_text_view.text = secondLine
        tile_icon.setImageDrawable(image)


        // setTextAppearance(int) requires API 23, so older devices use the overload that takes a
        // Context.
        if (SDK_INT >= Build.VERSION_CODES.M) {
            tile_first_line_text_view.setTextAppearance(firstLineTextStyle)
            tile_second_line_text_view.setTextAppearance(secondLineTextStyle)
        } else {
            tile_first_line_text_view.setTextAppearance(context, firstLineTextStyle)
            tile_second_line_text_view.setTextAppearance(context, secondLineTextStyle)
        }

        // Recycling releases the array, and it comes last because every read above uses it.
        typedArray.recycle()
    }

    companion object
}
