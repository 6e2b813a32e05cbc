package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Model in which a receipt's payment account type is loaded.
 */
class ReceiptPaymentAccountType (
    var paymentAccountTypeUri: String = "",
    )
