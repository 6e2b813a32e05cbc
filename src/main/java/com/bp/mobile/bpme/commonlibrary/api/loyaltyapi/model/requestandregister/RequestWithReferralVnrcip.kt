/*
 * Adds an optional "rc" referral code to the "vnrcip" body and passes the overridden ID and token
 * to the Vnrcip constructor. As a data class, its equality compares all three values.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.requestandregister

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "vnrcip", strict = false)
data class RequestWithReferralVnrcip(
    override var customerCipID: String,
    override var cipToken: String,
    @get:Element(name = "rc") @set:Element(name = "rc") var referralCodeCip: String? = null
) : RequestVnrGeneral.Vnrcip(customerCipID, cipToken)
