/*
 * Mutable holder pairing a payment account network type URI with its name.
 */
package com.bp.mobile.bpme.commonlibrary.model

class PaymentAccountNetworkType (
    var paymentAccountNetworkTypeUri: String = "",
    var paymentAccountNetworkTypeName: String = "" )
