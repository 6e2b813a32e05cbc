/*
 * Holds a partner merchant's details, with an optional StoreLocation2 as its acceptance location.
 */
package com.bp.mobile.bpme.commonlibrary.model

/**
 * Only name and uri are non-null; the other strings default to empty text, not null.
 */
class PartnerMerchant(
    var acceptanceLocation: StoreLocation2? = null,
    var logoUrl: String? = "",
    var modifiedTime: String? = "",
    var name: String = "",
    var partnerUri: String? = "",
    var uri: String = "",
    var cardSurfaceDiscountLabel: String? = ""
)
