/*
 * Store location record; only storeCode is non-nullable, and all fields but acceptancePartner
 * default to empty strings.
 */
package com.bp.mobile.bpme.commonlibrary.model

class StoreLocation(

    var uri: String? = "",
    var acceptancePartner: AcceptancePartner? = null,
    var address1: String? = "",
    var city: String? = "",
    var country: String? = "",
    var name: String? = "",
    var state: String? = "",
    var storeCode: String = "",
    var zipCode: String? = ""
)
