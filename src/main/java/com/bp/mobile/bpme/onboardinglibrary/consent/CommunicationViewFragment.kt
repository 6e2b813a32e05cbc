/*
 * Shows the communication-consent screen. initViews binds the privacy text, confirm button and
 * marketing checkbox, then asks the presenter to load and preset marketing consent. After
 * setupPrivacyText, the privacy text is styled in order: the terms title is bolded and linked,
 * then the STOP and HELP SMS phrases are bolded. Each step rebuilds spans from the view's current
 * text, so earlier spans carry over. Confirm sends both checkbox states to the presenter. The
 * casts to CommunicationPresenter hold because createPresenter returns CommunicationPresenterImpl.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.onboardinglibrary.R

class CommunicationViewFragment : AbstractCommunicationConsentFragment(), CommunicationView {

    // Turns the terms title inside the privacy text into a link to the terms page
    private fun registerBackStackListener() {
        var privacy =  getString(R.string.terms_title)
        // Skipped when the title is absent, since indexOf would return -1 and setSpan would reject
        // the range.
        if ((presenter as CommunicationPresenter).containsPrivacyText(privacy)) {
            val spannableString = buildPrivacyText(privacy)
            val privacyInformation: String = getString(R.string.communication_privacy_info_details)
            // Offsets come from the resource string but are applied to the view's text, so that
            // text must match the resource up to the title.
            val termsIndex = privacyInformation.indexOf(privacy) + privacy.length
            // The link covers the same end-exclusive range as the bold span, e.g. a title at index
            // 10 of length 5 spans [10, 15).
            spannableString.setSpan(
                    createPrivacyLink(
                            privacy,
                            getString(R.string.terms_url)
                    ),
                    privacyInformation.indexOf(privacy), termsIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            infoDetailsView.text = spannableString
            infoDetailsView.movementMethod = LinkMovementMethod.getInstance()
        }

    }

    private fun buildPrivacyText(termsOfUseTitle : String): android.text.SpannableString {
        val privacyInformation: String = getString(R.string.communication_privacy_info_details)
        // Starts from the view's current text rather than the resource, so spans from earlier
        // steps are kept.
        val spannableString = SpannableString(infoDetailsView.text)
        // End is exclusive: a 5-character title found at 10 gives 15, so characters 10 to 14 are
        // bolded.
        var termsIndex = privacyInformation.indexOf(termsOfUseTitle) + termsOfUseTitle.length
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            privacyInformation.indexOf(
                termsOfUseTitle
            ), termsIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Bolds the string only if it occurs in the privacy details; otherwise the view text is left
     * as is.
     */
    private fun setPrivacyText(textId : Int) {
        val privacySms: String = getString(textId)
        if ((presenter as CommunicationPresenter).containsPrivacyText(privacySms)) {
            infoDetailsView.text = buildPrivacyText(privacySms)
        }
    }

    override fun initViews(root: View) {
        infoDetailsView = root.findViewById(R.id.info_details_text_view)
        setupPrivacyText()
        // Must come before the SMS phrases are bolded, which copy its link span forward.
        registerBackStackListener()
        setPrivacyText(R.string.communication_privacy_stop_sms)
        setPrivacyText(R.string.communication_privacy_help_sms)
        confirmButton = root.findViewById(R.id.confirm_button)
        confirmButton.setOnClickListener(this)
        marketingCheckBox = root.findViewById(R.id.marketing_check_box)
        // prepareMarketingConsent follows loadMarketingConsent and can only tick the box.
        presenter.loadMarketingConsent()
        (presenter as CommunicationPresenter).prepareMarketingConsent()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The SMS box is not kept as a field; it is looked up on each click from the
            // fragment's root view, which must exist.
            R.id.confirm_button -> {
                exitOnBack = false
                (presenter as CommunicationPresenter).saveConsents(marketingCheckBox.isChecked
                        , view!!.findViewById<AppCompatCheckBox>(R.id.sms_check_box).isChecked)
            }
        }
    }

    override fun createPresenter(): CommunicationConsentPresenter {
        // context!! requires the fragment to be attached; ConsentInteractorImpl here satisfies the
        // presenter's ConsentInteractor cast.
        return CommunicationPresenterImpl(context!!,
                this, ConsentInteractorImpl(), ConsentManager(context),
                SchedulerProviderImpl.getInstance())
    }
}
