package com.bp.mobile.bpme.mbasslibrary.model

/**
 * All fields are non-null, unlike TenderTypeDetails, and there is no split flag.
 */
data class TenderTypeRTMD(
    /**
        The URI of the account type.
     **/
    var accountTypeUri: String,
    /**
        The name of the network type.
     **/
    var networkTypeName: String,
    /**
        The URI of the network type.
     **/
    var networkTypeUri: String
)
