/*
 * Shows a row of tappable images inside an inflated layout, one for each RatingFeedback value in
 * declaration order. Each image is tagged with its enum name. A tap assigns that value to
 * selectedRating, whose setter toggles the choice and marks only the matching image as selected.
 */
package com.bp.mobile.bpme.commonlibrary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bp.mobile.bpme.commonlibrary.DimenRes
import com.bp.mobile.bpme.commonlibrary.LayoutIds
import com.bp.mobile.bpme.commonlibrary.ResourceIds
import com.bp.mobile.bpme.commonlibrary.state.RatingFeedback

class RatingBarView : ConstraintLayout {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  // Selecting the current rating again clears the selection
  var selectedRating: RatingFeedback? = null
    set(value) {
      // Tapping X when nothing is chosen stores X, tapping X again stores null, and tapping Y
      // while X is chosen stores Y.
      field = if (value == selectedRating) null else value
      ratingImages.forEach {
        // This compares against the tag set in createRatingImage, so at most one image ends up
        // selected.
        it.isSelected = (it.tag == selectedRating?.name)
      }
    }
  /**
   * This is declared above init, so it is already created when inflateLayout fills it; moving it
   * below init would leave it null during construction.
   */
  private val ratingImages: MutableList<ImageView> = mutableListOf()

  init {
    inflateLayout()
  }


  private fun addRatingImages() {
    RatingFeedback.values().forEach {
      val ratingImage = createRatingImage(it)
      ratingImages += ratingImage
      // The container comes from the layout inflated just before, so inflation has to come first.
      findViewById<LinearLayout>(ResourceIds.rating_bar_container).addView(ratingImage)
    }
  }

  private fun inflateLayout() {
    LayoutInflater.from(context).inflate(LayoutIds.rating_bar_view_layout, this)
    addRatingImages()
  }

  private fun createRatingImage(ratingFeedback: RatingFeedback): ImageView {
    return ImageView(context).apply {
      setImageResource(ratingFeedback.titleRes)
      layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, 1f
      )
      context.resources.getDimensionPixelSize(DimenRes.drawable_padding).run {
        setPadding(this, this, this, this)
      }
      tag = ratingFeedback.name
      setOnClickListener {
        selectedRating = ratingFeedback
      }
    }
  }

}
