/*
 * Supplies ViewPager pages by inflating one layout resource id per position, and removes that view
 * when the pager discards it.
 */
package com.bp.mobile.bpme.commonlibrary.ui.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class TutorialPagerAdapter(
  private val context: Context,
  private val pages: List<Int>,
) : PagerAdapter() {

  override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
    container.removeView(view as View)
  }

  override fun getCount(): Int = pages.size

  override fun instantiateItem(collection: ViewGroup, position: Int): Any {
    val inflater = LayoutInflater.from(context)
    // Inflating without attaching, then calling addView, puts the page into the container exactly
    // once.
    val layout = inflater.inflate(pages[position], collection, false) as ViewGroup
    collection.addView(layout)
    return layout
  }

  /**
   * instantiateItem returns the view itself as the key, so matching is by identity.
   */
  override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj
}
