package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Model in which a receipt's payment instrument is loaded.
 */
class ReceiptPaymentInstrument(
    var maskedCardNumber: String? = "",
    var paymentTender: ReceiptPaymentTender? = null)
