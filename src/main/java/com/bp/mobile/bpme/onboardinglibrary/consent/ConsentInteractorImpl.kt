/*
 * Answers marketing-consent questions from the user consents cached in the UserConsentState
 * singleton, which must be filled beforehand, e.g. by CommunicationPresenterImpl.saveConsents.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent

import com.bp.mobile.bpme.commonlibrary.model.UserConsentState

class ConsentInteractorImpl : UserConsentProvider(), ConsentInteractor {

    /**
     * Missing when no "General Marketing" entry exists, including when no response or consent list
     * is cached.
     */
    override fun isMarketingConsentMissing(): Boolean {
        val consents = UserConsentState.getInstance().responseGetUserConsents?.userConsents
        consents?.let {
            for (consent in it) {
                if ("General Marketing" == consent.consentType) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Only the first "General Marketing" entry counts: it must be accepted with channel "email",
     * so accepted with "sms" gives false.
     */
    override fun isMarketingConsentGiven(): Boolean {
        val consents = UserConsentState.getInstance().responseGetUserConsents?.userConsents
        consents?.let {
            for (consent in it) {
                if ("General Marketing" == consent.consentType) {
                    return consent.isAccepted &&
                            consent.channelConsent != null && consent.channelConsent == "email"
                }
            }
        }
        return false
    }

}
