/*
 * Pairs a receipt payment's account type and network type, both nullable.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

class ReceiptPaymentTender(
    var paymentAccountType: ReceiptPaymentAccountType? = null,
    var paymentAccountNetworkType: ReceiptPaymentAccountNetworkType? = null
)
