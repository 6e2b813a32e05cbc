/*
 * Holds a store's identity and address, which PartnerMerchant uses as its acceptance location.
 */
package com.bp.mobile.bpme.commonlibrary.model

/**
 * Only address2, state, storeCode and zipCode are nullable; the rest default to empty strings.
 */
class StoreLocation2(
    var uri: String = "",
    var address1: String = "",
    var address2: String? = "",
    var city: String = "",
    var country: String = "",
    var name: String = "",
    var state: String? = "",
    var storeCode: String? = "",
    var zipCode: String? = ""
)
