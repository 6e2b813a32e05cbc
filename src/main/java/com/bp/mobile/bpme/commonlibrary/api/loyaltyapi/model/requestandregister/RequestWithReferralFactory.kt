/*
 * Works like RequestVnrFactory but builds the referral variants. Note that referralCode comes
 * first here, while the constructors take it last.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.requestandregister

import o.`Field$device`

object RequestWithReferralFactory {
    fun getRequestWithReferral(referralCode: String, customerID: String, token: String): RequestVnrGeneral =
        `Field$device`.write(
            { RequestWithReferralVnrcip(customerID, token, referralCode) },
            { RequestWithReferralVnrcr(customerID, token, referralCode) }
        )
}
