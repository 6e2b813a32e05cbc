/*
 * A compound view that inflates its layout directly into itself and offers one call to fill its
 * title and subtitle text views.
 */
package com.bp.mobile.bpme.commonlibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.appsflyer.R

class TitleSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Title/subtitle layout resource
        LayoutInflater.from(context).inflate(2131558785, this, true)
    }

    /**
     * Both arguments default to null, which clears the text. Both ids must exist in the inflated
     * layout, or setting text fails.
     */
    fun setAttributes(title: String? = null, subtitle: String? = null) {
        findViewById<TextView>(R.id.title).text = title
        findViewById<TextView>(com.bp.mobile.bpme.us.R.id.subtitle).text = subtitle
    }
}
