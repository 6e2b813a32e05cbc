/*
 * Mutable holder for a payment account type's URI and name, both defaulting empty.
 */
package com.bp.mobile.bpme.commonlibrary.model

class PaymentAccountType(
    var paymentAccountTypeUri: String = "" ,
    var paymentAccountTypeName: String = "" )
