/*
 * Makes a ViewPager as tall as its tallest page when the height is not fixed, instead of filling
 * the space it is offered. When the height is fixed by the parent, it measures like a plain
 * ViewPager.
 */
package com.bp.mobile.bpme.commonlibrary.ui.tutorial

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager.widget.ViewPager

class HeightWrappingViewPager : ViewPager {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    var newHeightMeasureSpec = heightMeasureSpec
    var mode = MeasureSpec.getMode(heightMeasureSpec)
    // Unspecified means that the ViewPager is in a ScrollView WRAP_CONTENT.
    // At Most means that the ViewPager is not in a ScrollView WRAP_CONTENT.
    if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
      var maxChildHeight = 0
      // Measuring through the parent first lets the pager attach its current pages, so childCount
      // counts them before the loop below.
      super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
      var i = 0
      while (i < childCount) {
        val view = getChildAt(i)
        // An unspecified height lets each page report its natural height rather than one capped by
        // the pager.
        view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        val h = view.measuredHeight
        if (h > maxChildHeight) maxChildHeight = h
        i++
      }
      // For example, pages measuring 200 and 350 pixels give an exact spec of 350.
      newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY)
    }
    // EXACTLY specs reach here unchanged.
    super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
  }
}
