/*
 * Receipt account type with a required URI and a nullable name.
 */
package com.bp.mobile.bpme.payment

data class ReceiptPaymentAccountType(
    val paymentAccountTypeUri: String,
    val paymentAccountTypeName: String?
)
