/*
 * Same shape as PaymentAccountDetails, but its list holds ProfileAttribute entries.
 */
package com.bp.mobile.bpme.payment

class PaymentAccountList() {
    lateinit var networkType: String
    lateinit var account: MutableList<ProfileAttribute?>
}
