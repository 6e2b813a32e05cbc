/*
 * Adds an optional referral code, mapped by Simple XML to the "rc" element under the "vnrcr" root,
 * to the Vnrcr request; the IDP ID and token go to the parent constructor.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.requestandregister

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "vnrcr", strict = false)
data class RequestWithReferralVnrcr (
                                   override var customerIdpID: String,
                                   override var idpToken: String,
                                   @get:Element(name = "rc") @set:Element(name = "rc") var referralCodeIdp: String? = null
) : RequestVnrGeneral.Vnrcr(customerIdpID, idpToken)
