/*
 * Pairs an account type with a network type; both start null.
 */
package com.bp.mobile.bpme.commonlibrary.model

class PaymentAccount(

    var paymentAccountType: PaymentAccountType? = null,
    var paymentAccountNetworkType: PaymentAccountNetworkType? = null
)
