/*
 * A ConstraintLayout row inflates a card with an image, four text views and a checkbox, then fills
 * them from XML attributes when any are given. In the XML path each attribute is read as a
 * resource reference, and a view whose attribute is absent is hidden. After construction, each
 * public setter stores its value in a private field and updates the matching child view. Text
 * setters show the view when the text is non-empty and hide it when it is empty. All child lookups
 * go through a per-instance cache, so each id is searched in the view tree only until it is found
 * once.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bp.mobile.bpme.us.R
import o.PartnerOfferStyleable
import androidx.core.content.ContextCompat

/**
 * This View Group is a customized layout for each row[offer] that is displayed in the Partner Offer screen.
 */
class PartnerOfferRowItem @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Each field records the last value passed to its matching setter.
     */
    private var drawableRes: Int = R.drawable.ic_pay_with_point
    private var titleText: String = ""
    private var titleValueText: String = ""
    private var subTitleText: String = ""
    private var messageText: String = ""
    private var checkBoxValue: Boolean = false

    /**
     * Maps a view id to the child found for it. Only non-null results are stored, so an id with no
     * child is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        // Passing true attaches the inflated views to this row, which is the tree that
        // findViewById searches inside the cache helper.
        LayoutInflater.from(context).inflate(R.layout.custom_card_view_pay_for_fuel, this, true)

        if (attributeSet != null) {
            // Zero default style attribute and style resource mean values come only from the XML
            // attributes and the theme.
            val attributes = context.obtainStyledAttributes(attributeSet, PartnerOfferStyleable.RowItem.attrs, 0, 0)

            // If an attribute is absent, or is a plain literal rather than a resource reference,
            // the lookup returns -1, and the branches below treat that as unset.
            val drawableResId = attributes.getResourceId(PartnerOfferStyleable.RowItem.drawable, INVALID_RESOURCE_ID)
            // This attribute references a boolean resource, which is resolved with getBoolean
            // further down.
            val checkBoxId = attributes.getResourceId(PartnerOfferStyleable.RowItem.checked, INVALID_RESOURCE_ID)
            val titleResId = attributes.getResourceId(PartnerOfferStyleable.RowItem.title, INVALID_RESOURCE_ID)
            val offerResId = attributes.getResourceId(PartnerOfferStyleable.RowItem.offer, INVALID_RESOURCE_ID)
            val pointsResId = attributes.getResourceId(PartnerOfferStyleable.RowItem.pointsBalance, INVALID_RESOURCE_ID)
            val descResId = attributes.getResourceId(PartnerOfferStyleable.RowItem.desc, INVALID_RESOURCE_ID)

            // Without a drawable attribute, the image keeps whatever the inflated layout gives it.
            if (drawableResId != INVALID_RESOURCE_ID) {
                (findCachedViewById(R.id.iv_scoreCard) as AppCompatImageView)
                        .setImageDrawable(ContextCompat.getDrawable(context, drawableResId))
            }

            (findCachedViewById(R.id.tv_scoreCard_title) as AppCompatTextView).apply {
                // A missing title hides the view rather than leaving the layout's own text
                // visible.
                if (titleResId == INVALID_RESOURCE_ID) {
                    this.visibility = View.GONE
                } else {
                    this.text = resources.getText(titleResId)
                }
            }

            (findCachedViewById(R.id.tv_scoreCard_offer) as AppCompatTextView).apply {
                if (offerResId == INVALID_RESOURCE_ID) {
                    this.visibility = View.GONE
                } else {
                    this.text = resources.getText(offerResId)
                }
            }

            (findCachedViewById(R.id.tv_scoreCard_points_balance) as AppCompatTextView).apply {
                if (pointsResId == INVALID_RESOURCE_ID) {
                    this.visibility = View.GONE
                } else {
                    this.text = resources.getText(pointsResId)
                }
            }

            (findCachedViewById(R.id.tv_scoreCard_desc) as AppCompatTextView).apply {
                if (descResId == INVALID_RESOURCE_ID) {
                    this.visibility = View.GONE
                } else {
                    this.text = resources.getText(descResId)
                }
            }

            // An absent checked attribute hides the checkbox entirely. For example, checked
            // pointing to a bool resource set to true shows it ticked.
            if (checkBoxId == INVALID_RESOURCE_ID) {
                (findCachedViewById(R.id.cb_scorecard) as AppCompatCheckBox)
                        .visibility = View.GONE
            } else {
                (findCachedViewById(R.id.cb_scorecard) as AppCompatCheckBox)
                        .isChecked = resources.getBoolean(checkBoxId)
            }

            // Returns the TypedArray for reuse; it must not be read after this call.
            attributes.recycle()
        }
    }

    /**
     * The cast throws if the layout has no iv_scoreCard, because the lookup then returns null.
     */
    fun setImageDrawable(@DrawableRes resId: Int) {
        drawableRes = resId
        (findCachedViewById(R.id.iv_scoreCard) as AppCompatImageView)
                .setImageDrawable(ContextCompat.getDrawable(context, resId))
        invalidate()
    }

    /**
     * Unlike the XML path, an empty string here hides the view, and a later non-empty string shows
     * it again.
     */
    fun setTitle(value: String) {
        titleText = value
        setTextOrHide(findCachedViewById(R.id.tv_scoreCard_title) as AppCompatTextView, value)
    }

    fun setTitleValue(value: String) {
        titleValueText = value
        setTextOrHide(findCachedViewById(R.id.tv_scoreCard_offer) as AppCompatTextView, value)
    }

    fun setSubTitle(value: String) {
        subTitleText = value
        setTextOrHide(findCachedViewById(R.id.tv_scoreCard_points_balance) as AppCompatTextView, value)
    }

    fun setMessage(value: String) {
        messageText = value
        setTextOrHide(findCachedViewById(R.id.tv_scoreCard_desc) as AppCompatTextView, value)
    }

    fun setCheckBoxValue(value: Boolean) {
        checkBoxValue = value
        (findCachedViewById(R.id.cb_scorecard) as AppCompatCheckBox).isChecked = value
    }

    /**
     * Null or empty text gives GONE and anything else gives VISIBLE, so a view hidden earlier
     * reappears once it is given text.
     */
    private fun setTextOrHide(view: TextView, text: String?) {
        view.apply {
            this.text = text
            this.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The labelled this makes invalidate apply to the row itself, not to the text view.
            this@PartnerOfferRowItem.invalidate()
        }
    }

    /**
     * Returns null when no child has resId; a found child is cached, so later calls skip the tree
     * search.
     */
    private fun findCachedViewById(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return view
    }

    companion object {
        /**
         * Passed to getResourceId as the default, so a result of -1 marks an attribute as unset.
         */
        private const val INVALID_RESOURCE_ID = -1
    }
}
