/*
 * Receipt network type: the URI is required and the display name is nullable.
 */
package com.bp.mobile.bpme.payment

data class ReceiptPaymentAccountNetworkType(val paymentAccountNetworkTypeUri: String,
                                            val paymentAccountNetworkTypeName: String?) {

}
