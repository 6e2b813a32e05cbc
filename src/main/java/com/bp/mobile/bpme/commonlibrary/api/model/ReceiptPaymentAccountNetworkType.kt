package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Model in which a receipt's payment account network type is loaded.
 */
class ReceiptPaymentAccountNetworkType(
    var paymentAccountNetworkTypeUri: String = "",
    var paymentAccountNetworkTypeName: String = "")
