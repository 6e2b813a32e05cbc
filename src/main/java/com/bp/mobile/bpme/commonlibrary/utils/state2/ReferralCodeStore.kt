/*
 * Holds the referral code that the deep link handler reads from a dynamic link.
 */
package com.bp.mobile.bpme.commonlibrary.utils.state2

object ReferralCodeStore {
    var referralCode: String? = null
}
