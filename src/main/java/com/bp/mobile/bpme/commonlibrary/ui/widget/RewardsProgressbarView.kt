/*
 * A progress bar with a text label on each side, built from an inflated layout. Each constructor
 * calls applyAttributes, which reads the XML attributes and copies text, colour and text style
 * into the two TextViews. Setting progressPercentage updates the bar and decides whether the
 * separate progress indicator shows.
 */
package com.bp.mobile.bpme.commonlibrary.ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.bp.mobile.bpme.commonlibrary.CommonResources
import com.bp.mobile.bpme.commonlibrary.LayoutIds
import com.bp.mobile.bpme.commonlibrary.ResourceIds
import com.bp.mobile.bpme.commonlibrary.StyleableRes

class RewardsProgressbarView : ConstraintLayout {

  /**
   * The initializer does not run the setter, so the indicator starts as the layout declares until
   * the first assignment.
   */
  var progressPercentage: Int = 0
    set(value) {
      field = value
      updateProgressIndicator()
    }
  /**
   * These four are copied into the TextViews only during construction, and later assignments do
   * not change what is displayed.
   */
  var leftText: String = ""
  var leftColor: Int = Color.BLACK
  var rightText: String = ""
  var rightColor: Int = Color.BLACK

  @StyleRes
  private var rightTextStyle: Int = 0

  constructor(context: Context) : super(context) {
    applyAttributes(null, 0)
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    applyAttributes(attrs, 0)
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    applyAttributes(attrs, defStyleAttr)
  }

  private fun applyAttributes(attributeSet: AttributeSet?, defStyleAttr: Int) {
    // Inflating first ensures the findViewById calls below find the label views.
    LayoutInflater.from(context).inflate(LayoutIds.rewards_progressbar_view, this)
    val typedArray: TypedArray = context.obtainStyledAttributes(
      attributeSet, StyleableRes.RewardsProgressbarView, defStyleAttr, 0
    )
    // An attribute that is absent leaves the text empty.
    leftText = if (typedArray.hasValue(StyleableRes.RewardsProgressbarView_left_text)) {
      typedArray.getString(StyleableRes.RewardsProgressbarView_left_text)!!
    } else {
      ""
    }
    rightText = if (typedArray.hasValue(StyleableRes.RewardsProgressbarView_right_text)) {
      typedArray.getString(StyleableRes.RewardsProgressbarView_right_text)!!
    } else {
      ""
    }
    leftColor = typedArray.getColor(
      StyleableRes.RewardsProgressbarView_left_text_color,
      Color.BLACK
    )
    rightColor = typedArray.getColor(
      StyleableRes.RewardsProgressbarView_left_text_color,
      Color.BLACK
    )
    // Without an attribute, both sides fall back to CommonResources.Body1_ColorPrimary.
    rightTextStyle = typedArray.getResourceId(
      StyleableRes.RewardsProgressbarView_right_text_style,
      CommonResources.Body1_ColorPrimary
    )
    val leftTextStyle = typedArray.getResourceId(
      StyleableRes.RewardsProgressbarView_left_text_style,
      CommonResources.Body1_ColorPrimary
    )

    // The text appearance is applied before setTextColor, so the explicit colour replaces any
    // colour in the style.
    findViewById<TextView>(ResourceIds.left_text).setTextAppearance(leftTextStyle)
    findViewById<TextView>(ResourceIds.left_text).text = leftText
    findViewById<TextView>(ResourceIds.left_text).setTextColor(leftColor)
    findViewById<TextView>(ResourceIds.right_text).setTextAppearance(rightTextStyle)
    findViewById<TextView>(ResourceIds.right_text).text = rightText
    findViewById<TextView>(ResourceIds.right_text).setTextColor(rightColor)
    // The TypedArray is recycled only after every attribute has been read.
    typedArray.recycle()
  }

  // The indicator is shown only while there is no progress yet
  private fun updateProgressIndicator() {
    // For example, 0 shows the indicator with an empty bar, while 45 hides it and sets the bar to
    // 45. ProgressBar clamps values outside its range.
    if (progressPercentage != 0) {
      findViewById<View>(ResourceIds.progress_indicator).visibility = View.GONE
      findViewById<ProgressBar>(ResourceIds.progressbar_view).progress = progressPercentage
    } else {
      findViewById<View>(ResourceIds.progress_indicator).visibility = View.VISIBLE
      findViewById<ProgressBar>(ResourceIds.progressbar_view).progress = progressPercentage
    }
  }

  companion object

}
