/*
 * Maps a consent create-or-update reply from JSON onto the app's internal consent result, reading
 * the success flag and only the first error into one entry of a BPmeCreateOrUpdateUserConsents
 * list.
 */
package com.bp.mobile.bpme.commonlibrary.api.model.cip

import com.bp.mobile.bpme.commonlibrary.api.model.BPmeCreateOrUpdateUserConsent
import com.bp.mobile.bpme.commonlibrary.api.model.BPmeCreateOrUpdateUserConsents
import o.ApiResponse
import com.google.gson.annotations.SerializedName

data class CIPCreateOrUpdateUserConsentResponse (
    @SerializedName("consentId") var consentId: String,
    @SerializedName("success") var isUpdateOrCreateSuccess: Boolean,
    @SerializedName("errors") var errors: List<CIPCreateOrUpdateError>?
): ApiResponse {
    /**
     * The result is true if isUpdateOrCreateSuccess is true or the first error's statusCode is
     * exactly DUPLICATE_VALUE (case-sensitive); success false with no errors gives false.
     */
    fun convertCreateOrUpdateUserConsentsProviderResponseToInternalClass(): BPmeCreateOrUpdateUserConsents {
        val createOrUpdateUserConsentsList = arrayListOf<BPmeCreateOrUpdateUserConsent>()
        // A duplicate consent counts as a successful create or update
        val createOrUpdateUserConsent = BPmeCreateOrUpdateUserConsent(
            isConsentUpdateOrCreateSuccessful = errors.isNullOrEmpty() && isUpdateOrCreateSuccess ||
                    errors?.firstOrNull()?.statusCode.equals("DUPLICATE_VALUE", false) || isUpdateOrCreateSuccess,
            consentId = consentId,
            errorMessage = errors?.firstOrNull()?.message,
            errorStatusCode = errors?.firstOrNull()?.statusCode
        )

        // The list always holds this single entry.
        createOrUpdateUserConsentsList.add(createOrUpdateUserConsent)
        return BPmeCreateOrUpdateUserConsents(createOrUpdateUserConsentsList)
    }
}
