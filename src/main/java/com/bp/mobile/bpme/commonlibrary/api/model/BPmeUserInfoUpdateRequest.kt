package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * The profile changes to send; the identity repositories copy each non-null field into their
 * provider's own request.
 */
data class BPmeUserInfoUpdateRequest(
    var title: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var unVerifiedEmail: String? = null,
    var dateOfBirth: String? = null,
    var mobileNumber: String? = null,
    var streetName: String? = null,
    var addressAdditionalDetails: String? = null,
    var city: String? = null,
    var postalCode: String? = null,
    var state: String? = null,
    var country: String? = null,
    var loyaltyCardNumber: String? = null,
    var isMobileWalletActivated: Boolean? = null,
    var countryOfAppPrefix: String? = null
)
