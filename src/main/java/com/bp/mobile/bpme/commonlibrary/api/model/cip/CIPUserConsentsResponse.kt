/*
 * Converts the records list of a JSON consents reply into BPmeUserConsents, copying six fields of
 * each CIPConsent one to one and keeping their order.
 */
package com.bp.mobile.bpme.commonlibrary.api.model.cip

import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserConsent
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserConsents
import o.ConsentsResponse
import com.google.gson.annotations.SerializedName

data class CIPUserConsentsResponse(
    @SerializedName("records") var consentsList: List<CIPConsent>
): ConsentsResponse {
    /**
     * Builds a new list on every call, so repeated calls give equal but separate results.
     */
    fun convertConsentsProviderResponseToInternalClass(): BPmeUserConsents {
        val userConsentsList = arrayListOf<BPmeUserConsent>()
        // An empty records list yields an empty BPmeUserConsents.
        for (consent in consentsList) {
            // Only consentID changes name here, becoming consentId.
            val userConsent = BPmeUserConsent(
                isConsentAccepted = consent.isConsentAccepted,
                consentType = consent.consentType,
                consentId = consent.consentID,
                consentAcceptedTime = consent.consentAcceptedTime,
                consentChannels = consent.consentChannels,
                consentVersion = consent.consentVersion
            )
            userConsentsList.add(userConsent)
        }
        return BPmeUserConsents(userConsentsList = userConsentsList)
    }
}
