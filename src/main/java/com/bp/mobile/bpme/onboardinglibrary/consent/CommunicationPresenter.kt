/*
 * Presenter contract for saving email and SMS choices, presetting marketing consent and checking
 * privacy text.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent

interface CommunicationPresenter : CommunicationConsentPresenter {
    override fun saveConsents(marketingChecked: Boolean, smsChecked: Boolean)
    fun prepareMarketingConsent()

    fun containsPrivacyText(string: String): Boolean
}
