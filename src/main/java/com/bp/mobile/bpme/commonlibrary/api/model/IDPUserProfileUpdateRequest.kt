package com.bp.mobile.bpme.commonlibrary.api.model

import o.FieldName

/**
 * Contains user data to send to the IDP to update the user's profile.
 */
data class IDPUserProfileUpdateRequest(

    @FieldName("REIDP_Mobile_Wallet__c")
    var mobileWallet: Boolean? = null,

    @FieldName("FirstName")
    var firstName: String? = null,

    @FieldName("LastName")
    var lastName: String? = null,

    @FieldName("Email")
    var email: String? = null,

    @FieldName("title")
    var title: String? = null,

    @FieldName("Birthdate__c")
    var birthdate: String? = null,

    @FieldName("REIDP_General_Marketing_Info__c")
    var generalMarketing: Boolean? = null,

    @FieldName("REIDP_Personal_Marketing_Info__c")
    var personalMarketing: Boolean? = null,

    @FieldName("REIDP_T_C_Accepted__c")
    var termsAcceptedTimestamp: String? = null,

    @FieldName("REIDP_Loyalty_Card__c")
    var loyaltyCard: String? = null,

    @FieldName("Phone")
    var phone: String? = null,

    @FieldName("Street")
    var street: String? = null,

    @FieldName("City")
    var city: String? = null,

    @FieldName("PostalCode")
    var postalCode: String? = null,

    @FieldName("Address_Line_2__c")
    var addressLine: String? = null,

    @FieldName("REIDP_New_Email__c")
    var newEmail: String? = null,

    @FieldName("REIDP_New_Email_TimeStamp__c")
    var newEmailVerifiedTimeStamp: String? = null,

    @FieldName("REIDP_Unverified_Email__c")
    var marketingEmail: String? = null,

    @FieldName("REIDP_Country_of_App__c")
    var countryOfApp: String? = null,

    @FieldName("CreatedDate")
    var accountCreationDate: String? = null,

    @FieldName("REIDP_Verified_Email__c")
    var verifiedEmail: String? = null,

    @FieldName("REIDP_Preferred_Auth_Method__c")
    var preferredAuthMethod: String? = null

)
