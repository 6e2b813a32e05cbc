package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName
import o.UserMappedModel

/**
 * This model represents the response from identity provider
 * since the key names are different for each property currently we're using here
 * the annotations.
 */
data class IDPUserProfileResponse(
    @field:SerializedName("REIDP_New_Email__c")
    var newEmail: String? = null,
    @field:SerializedName("REIDP_Unverified_Email__c")
    var marketingEmail: String? = null,
    @field:SerializedName("REIDP_New_Email_TimeStamp__c")
    var newEmailTimestamp: String? = null,
    @field:SerializedName("CreatedDate")
    var accountCreatedDate: String? = null,
    @field:SerializedName("Email")
    var email: String? = null,
    @field:SerializedName("Phone")
    var phone: String? = null
) : UserMappedModel {
    /**
     * Copies each field unchanged, so absent values stay null and the timestamp and created date
     * remain raw strings. Note that marketingEmail holds the unverified email key.
     */
    fun convertIdentityProviderResponseToInternalClass(): BPmeUserInfo {
        // Named arguments keep these same-typed String values from being swapped silently if
        // parameter order changes.
        return BPmeUserInfo(
            email = email,
            phone = phone,
            newEmail = newEmail,
            accountCreatedDate = accountCreatedDate,
            marketingEmail = marketingEmail,
            newEmailTimestamp = newEmailTimestamp
        )
    }
}
