/*
 * Holds a user profile that Gson fills from the JSON keys named in each SerializedName annotation,
 * and maps it into a BPmeUserInfo. Several properties differ from their keys: addressLine1 becomes
 * streetName, postCode becomes postalCode, and isActive becomes isUserActive. The conversion only
 * reads this instance's fields, so it can be called any number of times after deserialization.
 */
package com.bp.mobile.bpme.commonlibrary.api.model.cip

import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserInfo
import o.Configuration
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; missing keys
 * then keep these defaults. isUserActive is nullable, so an explicit JSON null yields null rather
 * than false.
 */
data class CIPUserInfoResponse (
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("firstName")
    var firstName: String? = null,

    @SerializedName("lastName")
    var lastName: String? = null,

    @SerializedName("nickName")
    var nickName: String? = null,

    @SerializedName("dateOfBirth")
    var dateOfBirth: String? = null,

    @SerializedName("email")
    var email: String? = null,

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null,

    @SerializedName("addressLine1")
    var streetName: String? = null,

    @SerializedName("addressLine2")
    var addressLine2: String? = null,

    @SerializedName("city")
    var city: String? = null,

    @SerializedName("postCode")
    var postalCode: String? = null,

    @SerializedName("state")
    var state: String? = null,

    @SerializedName("country")
    var country: String? = null,

    @SerializedName("countryOfAppRequest")
    var countryOfAppRequest: String? = null,

    @SerializedName("loyaltyCardNumber")
    var loyaltyCardNumber: String? = null,

    @SerializedName("caseSafeuserId")
    var caseSafeUserId: String? = null,

    @SerializedName("unVerifiedEmail")
    var unVerifiedEmail: String? = null,

    @SerializedName("legacyId")
    var legacyId: String? = null,

    @SerializedName("mobileWalletActivated")
    var mobileWalletActivated: Boolean = false,

    @SerializedName("customerHasUserIdentity")
    var customerHasUserIdentity: Boolean = false,

    @SerializedName("languageKey")
    var languageKey: String? = null,

    @SerializedName("mobileNumber")
    var mobileNumber: String? = null,

    @SerializedName("isActive")
    var isUserActive: Boolean? = false,

    @SerializedName("identityExternalId")
    var identityExternalId: String? = null

) : Configuration {

    /*
        This method carries out property mapping between the model returned by the API and the standard
        internal class BPmeUserInfo
     */
    fun convertIdentityProviderResponseToInternalClass(): BPmeUserInfo {

        // Names fall back to empty strings, but title, address parts and dob pass through as null.
        // isEmailVerified is always false and apiEndPoint always null here.
        return BPmeUserInfo(
            title = this.title,
            idpUserId = this.identityExternalId,
            firstName = this.firstName ?: "",
            lastName = this.lastName ?: "",
            nickName = this.nickName ?: "",
            detailsVerifiedEmail = if (this.email.isNullOrEmpty()){
                this.unVerifiedEmail ?: ""
            } else {
                // Smart-cast to non-null by the isNullOrEmpty check above.
                this.email
            },
            streetName = this.streetName,
            addressLine2 = this.addressLine2,
            state = this.state,
            country = this.country,
            city = this.city,
            postCode = this.postalCode,
            mobileNumber = if (this.phoneNumber.isNullOrEmpty()) {
                // Falls back to mobileNumber only when phoneNumber is null or empty; the
                // phoneNumber argument below always takes the raw mobileNumber, so the two outputs
                // can differ.
                this.mobileNumber ?: ""
            } else {
                // phoneNumber is non-empty here, so mobileNumber is ignored for this field.
                this.phoneNumber
            },
            languageKey = this.languageKey,
            userActiveState = this.isUserActive,
            walletActivated = this.mobileWalletActivated,
            loyaltyCardNumber = this.loyaltyCardNumber,
            hasUserIdentity = this.customerHasUserIdentity,
            caseSafeUserId = this.caseSafeUserId,
            unVerifiedEmail = this.unVerifiedEmail ?: "",
            isEmailVerified = false,
            dob = this.dateOfBirth,
            apiEndPoint = null,
            registrationCountry = this.countryOfAppRequest,
            phoneNumber = this.mobileNumber
        )
    }
}
