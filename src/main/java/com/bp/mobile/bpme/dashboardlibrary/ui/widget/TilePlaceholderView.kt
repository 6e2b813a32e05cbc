/*
 * Placeholder tile that only inflates tile_placeholder_layout into itself. All three constructors
 * route through applyAttributes, so the placeholder content is present whether the view is created
 * from code or from XML.
 */
package com.bp.mobile.bpme.dashboardlibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bp.mobile.bpme.dashboardlibrary.DashboardLayouts

class TilePlaceholderView : ConstraintLayout {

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

    /**
     * Adds the layout's children directly to this ConstraintLayout.
     */
    private fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {

        inflate(
            context,
            DashboardLayouts.tile_placeholder_layout,
            this
        )
    }

}
