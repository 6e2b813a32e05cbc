/*
 * Binds the required "st" child of "ig" to status, which holds -1 until parsing sets it.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.gifting

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "ig", strict = false)
data class IndividualGiftingResponse(
    @get:Element(name = "st")
    @set:Element(name = "st")
    var status: Int? = -1
)
