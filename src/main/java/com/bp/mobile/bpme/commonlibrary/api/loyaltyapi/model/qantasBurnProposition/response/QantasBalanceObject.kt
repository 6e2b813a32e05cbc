/*
 * Gathers every "bo" entry that sits directly under "bop" into listOfBurnOptions, with no wrapper
 * element. If there are no entries, the list stays null.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.qantasBurnProposition.response

import o.getBuildType
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "bop", strict = false)
class QantasBalanceObject {
    @field:ElementList(entry = "bo", inline = true, required = false)
    var listOfBurnOptions: List<getBuildType>? = null
}
