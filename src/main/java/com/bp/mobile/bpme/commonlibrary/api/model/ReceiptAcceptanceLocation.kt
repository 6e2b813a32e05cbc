package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Model in which a receipt's acceptance location is loaded.
 */
class ReceiptAcceptanceLocation (
    var address1: String? = "",
    var city: String = "",
    var name: String = "",
    var storeCode: String? = "",
    var zipCode: String? = "")
