package com.bp.mobile.bpme.commonlibrary.api.model.cip

import com.bp.mobile.bpme.commonlibrary.api.model.BPmeUserInfo
import o.Configuration
import o.ResponseField

/**
 * Wire keys differ from property names for addressLine1, postCode, caseSafeuserId and isActive, so
 * renaming a property leaves the key read unchanged. Booleans default to false.
 */
data class CIPUserInfoResponse (
    @ResponseField(read = "title")
    var title: String? = null,

    @ResponseField(read = "firstName")
    var firstName: String? = null,

    @ResponseField(read = "lastName")
    var lastName: String? = null,

    @ResponseField(read = "nickName")
    var nickName: String? = null,

    @ResponseField(read = "dateOfBirth")
    var dateOfBirth: String? = null,

    @ResponseField(read = "email")
    var email: String? = null,

    @ResponseField(read = "phoneNumber")
    var phoneNumber: String? = null,

    @ResponseField(read = "addressLine1")
    var streetName: String? = null,

    @ResponseField(read = "addressLine2")
    var addressLine2: String? = null,

    @ResponseField(read = "city")
    var city: String? = null,

    @ResponseField(read = "postCode")
    var postalCode: String? = null,

    @ResponseField(read = "state")
    var state: String? = null,

    @ResponseField(read = "country")
    var country: String? = null,

    @ResponseField(read = "countryOfAppRequest")
    var countryOfAppRequest: String? = null,

    @ResponseField(read = "loyaltyCardNumber")
    var loyaltyCardNumber: String? = null,

    @ResponseField(read = "caseSafeuserId")
    var caseSafeUserId: String? = null,

    @ResponseField(read = "unVerifiedEmail")
    var unVerifiedEmail: String? = null,

    @ResponseField(read = "legacyId")
    var legacyId: String? = null,

    @ResponseField(read = "mobileWalletActivated")
    var mobileWalletActivated: Boolean = false,

    @ResponseField(read = "customerHasUserIdentity")
    var customerHasUserIdentity: Boolean = false,

    @ResponseField(read = "languageKey")
    var languageKey: String? = null,

    @ResponseField(read = "mobileNumber")
    var mobileNumber: String? = null,

    @ResponseField(read = "isActive")
    var isUserActive: Boolean? = false,

    @ResponseField(read = "identityExternalId")
    var identityExternalId: String? = null

) : Configuration {

    /*
        This method carries out property mapping between the model returned by the API and the standard
        internal class BPmeUserInfo
     */
    fun convertIdentityProviderResponseToInternalClass(): BPmeUserInfo {

        // Names become "" when null, while title, address fields and dob stay nullable.
        return BPmeUserInfo(
            title = this.title,
            idpUserId = this.identityExternalId,
            firstName = this.firstName ?: "",
            lastName = this.lastName ?: "",
            nickName = this.nickName ?: "",
            detailsVerifiedEmail = if (this.email.isNullOrEmpty()){
                // An email that is null or "" falls back to unVerifiedEmail and then to "", so
                // detailsVerifiedEmail is never null. For example, email "" with unVerifiedEmail
                // "a@x" gives "a@x".
                this.unVerifiedEmail ?: ""
            } else {
                // isNullOrEmpty lets the compiler treat email as a non-null String here.
                this.email
            },
            streetName = this.streetName,
            addressLine2 = this.addressLine2,
            state = this.state,
            country = this.country,
            city = this.city,
            postCode = this.postalCode,
            mobileNumber = if (this.phoneNumber.isNullOrEmpty()) {
                // A phoneNumber that is null or "" falls back to mobileNumber, then "". The
                // phoneNumber field further down takes the raw mobileNumber, which may be null.
                this.mobileNumber ?: ""
            } else {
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
            apiEndPoint = this.unVerifiedEmail ?: "",
            registrationCountry = this.countryOfAppRequest,
            phoneNumber = this.mobileNumber
        )
    }
}
