/*
 * Shows a row with an icon and three text views from an inflated layout, filled from XML
 * attributes in init and later by public setters. Every child lookup goes through findCachedView.
 * An absent attribute, or null or empty setter text, hides the matching view with GONE.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bp.mobile.bpme.us.R

import o.Lifecycle
import o.SharedPrefConstants

 class ExtendedCustomRowItem @JvmOverloads constructor(
     context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
 ) : ConstraintLayout(context, attrs, defStyle) {
     /**
      * Id-to-view map filled lazily by findCachedView; nothing removes entries, so a child stays
      * cached for this view's life.
      */
     private val viewCache = mutableMapOf<Int, View>()


    private var titleText :String = ""
    private var subTitleText :String = ""
    private var messageText :String = ""

    /**
     * Changes only in setImageDrawable; the XML icon read in init goes into a local of the same
     * name, not here.
     */
    private var imageRes: Int = R.drawable.ic_pay_with_point
    private var messageStyle: Int? = null

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this view makes the inflated children its own, which findViewById in
        // findCachedView relies on.
        inflater.inflate(R.layout.mobile_partner_redemption_custom_layout, this, true)

        // Without attrs, as when built in code, no view is filled or hidden and the layout's
        // defaults stay.
        attrs?.let { attributeSet ->
            val styledAttributes = context.obtainStyledAttributes(
                attributeSet, SharedPrefConstants.RemoteActionCompatParcelizer.write, 0, 0
            )
            // -1 is the default returned for an absent attribute, and each check below treats it
            // as not set.
            val imageRes = styledAttributes.getResourceId(SharedPrefConstants.RemoteActionCompatParcelizer.IconCompatParcelizer, -1)
            val title = styledAttributes.getResourceId(
                SharedPrefConstants.RemoteActionCompatParcelizer.`MediaBrowserCompat$CustomActionResultReceiver`, -1
            )
            val description =
                styledAttributes.getResourceId(SharedPrefConstants.RemoteActionCompatParcelizer.read, -1)
            val learnMore = styledAttributes.getResourceId(
                SharedPrefConstants.RemoteActionCompatParcelizer.RemoteActionCompatParcelizer, -1
            )

            if (imageRes != -1) {
                (findCachedView(R.id.img_icon_mobile_partner_redemption) as AppCompatImageView).setImageDrawable(
                    Lifecycle.getDrawable(context, imageRes)
                )
            }
            val titleTextView = findCachedView(R.id.tv_title_mobile_partner_redemption) as AppCompatTextView
            if (title == -1) {
                titleTextView.visibility = GONE
            } else {
                titleTextView.text = resources.getText(title)
            }
            val descriptionTextView = findCachedView(R.id.tv_description_mobile_partner_redemption) as AppCompatTextView
            if (description == -1) {
                descriptionTextView.visibility = GONE
            } else {
                descriptionTextView.text = resources.getText(description)
            }
            if (learnMore == -1) {
                (findCachedView(R.id.tv_learn_more_mobile_partner_redemption) as AppCompatTextView).visibility = GONE
            } else {
                (findCachedView(R.id.tv_learn_more_mobile_partner_redemption) as AppCompatTextView).text = resources.getText(learnMore)
            }

            styledAttributes.recycle()
        }
    }


    fun setImageDrawable(imageRes: Int) {
        this.imageRes = imageRes
        (findCachedView(R.id.img_icon_mobile_partner_redemption) as AppCompatImageView).setImageDrawable(
            Lifecycle.getDrawable(this.context, imageRes)
        )
        invalidate()
    }

    fun setTitle(title: String) {
        this.titleText = title
        setTextOrHide(findCachedView(R.id.tv_title_mobile_partner_redemption) as AppCompatTextView, title)
    }

    fun setSubTitle(subtitle: String?) {
        // A null subtitle keeps the previous subTitleText but still clears and hides the view
        // through setTextOrHide.
        subtitle?.let {
            this.subTitleText = it
        }
        setTextOrHide(
            findCachedView(R.id.tv_description_mobile_partner_redemption) as AppCompatTextView, subtitle
        )
    }

    fun setMessage(message: String) {
        this.messageText = message
        setTextOrHide(findCachedView(R.id.tv_learn_more_mobile_partner_redemption) as AppCompatTextView, message)
    }

    fun setMessageStyle(messageStyle: Int?) {
        if (messageStyle != null) {
            this.messageStyle = messageStyle
            (findCachedView(R.id.tv_learn_more_mobile_partner_redemption) as AppCompatTextView).setTextAppearance(messageStyle)
        }
    }

    private fun setTextOrHide(textView: TextView, text: String?) {
        textView.text = text
        // Only null or "" hides: a single space counts as text, so " " stays visible.
        textView.visibility = if (!text.isNullOrEmpty()) VISIBLE else GONE
        invalidate()
    }

    // Looks up a child view once and keeps it for later calls
    private fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            // Misses are not cached, so a later call retries; callers cast to a non-null type, so
            // an id absent from the layout throws there.
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }
}
