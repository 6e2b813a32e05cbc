package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

/**
 * Contains user data to send to the IDP to update the user's profile.
 */
data class IDPUserProfileUpdateRequest(

    @SerializedName("REIDP_Mobile_Wallet__c")
    var mobileWallet: Boolean? = null,

    @SerializedName("FirstName")
    var firstName: String? = null,

    @SerializedName("LastName")
    var lastName: String? = null,

    @SerializedName("Email")
    var email: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("Birthdate__c")
    var birthdate: String? = null,

    @SerializedName("REIDP_General_Marketing_Info__c")
    var generalMarketing: Boolean? = null,

    @SerializedName("REIDP_Personal_Marketing_Info__c")
    var personalMarketing: Boolean? = null,

    @SerializedName("REIDP_T_C_Accepted__c")
    var termsAcceptedTimestamp: String? = null,

    @SerializedName("REIDP_Loyalty_Card__c")
    var loyaltyCard: String? = null,

    @SerializedName("Phone")
    var phone: String? = null,

    @SerializedName("Street")
    var street: String? = null,

    @SerializedName("City")
    var city: String? = null,

    @SerializedName("PostalCode")
    var postalCode: String? = null,

    @SerializedName("Address_Line_2__c")
    var addressLine: String? = null,

    @SerializedName("REIDP_New_Email__c")
    var newEmail: String? = null,

    @SerializedName("REIDP_New_Email_TimeStamp__c")
    var newEmailVerifiedTimeStamp: String? = null,

    @SerializedName("REIDP_Unverified_Email__c")
    var marketingEmail: String? = null,

    @SerializedName("REIDP_Country_of_App__c")
    var countryOfApp: String? = null,

    @SerializedName("CreatedDate")
    var accountCreationDate: String? = null,

    @SerializedName("REIDP_Verified_Email__c")
    var verifiedEmail: String? = null,

    @SerializedName("REIDP_Preferred_Auth_Method__c")
    var preferredAuthMethod: String? = null

)
