package com.bp.mobile.bpme.mbasslibrary.model

/**
 * Only the network URI and split flag are non-null; mutating any field changes hashCode.
 */
data class TenderTypeDetails(
    /**
        The account type name.
     **/
    var accountTypeName: String?,
    /**
        The URI of the account type.
     **/
    var accountTypeUri: String?,
    /**
        The name of the network type.
     **/
    var networkTypeName: String?,
    /**
        The URI of the network type.
     **/
    var networkTypeUri: String,
    /**
        Whether split payment is enabled.
     **/
    var splitPaymentEnabled: Boolean
)
