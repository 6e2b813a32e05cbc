/*
 * Holds a network type and account entries; both are lateinit, so set them before reading.
 */
package com.bp.mobile.bpme.payment

class PaymentAccountDetails() {
    lateinit var networkType: String
    lateinit var account: MutableList<RewardCardEntry?>
}
