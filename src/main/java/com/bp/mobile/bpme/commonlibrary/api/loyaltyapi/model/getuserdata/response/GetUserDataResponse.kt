/*
 * Maps the "gud" XML element to loyalty user settings through Simple XML. Because strict is false,
 * unknown child elements are skipped, and every field is optional, so any missing element keeps
 * its initial value. Three helpers read preferences by comparing the raw codes with the companion
 * constants.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.getuserdata.response

import o.getCurrentCarrier
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "gud", strict = false)
class GetUserDataResponse : getCurrentCarrier() {
    companion object {
        val QANTAS_FLAG = "FF"
        val BP_FLAG = "BP"
        val OPTED_TO_BURN_POINTS = "1"
    }

    /**
     * A missing "ep" element leaves this null, and both preference checks then return false.
     */
    @field:Element(name = "ep", required = false)
    var earnPreference: String? = null

    @field:Element(name = "lp", required = false)
    var loyaltyPayment: String? = null

    /**
     * @return in a given calendar month, how many gifts a user can send
     */
    @field:Element(name = "gm", required = false)
    var numberOfGiftsPerMonth: Int = 0

    @field:Element(name = "qm", required = false)
    var qantasMembership: String? = null

    @field:Element(name = "rc", required = false)
    var referralCode: String? = null

    @field:Element(name = "rpm", required = false)
    var referralPointsMonthly: String? = null

    @field:Element(name = "rpy", required = false)
    var referralPointsYearly: String? = null

    /**
     * @return if it's possible to send more gifts
     */
    @field:Element(name = "ga", required = false)
    var isEligibleToGiftPoints: String = "0"

    /**
     * This is true only for exactly "FF". Null, empty, "ff" and "BP" all return false, so both
     * preference checks can be false together.
     */
    fun isQantasEarnPreference(): Boolean = !earnPreference.isNullOrEmpty() && earnPreference?.equals(QANTAS_FLAG) == true
    fun isBPEarnPreference(): Boolean = !earnPreference.isNullOrEmpty() && earnPreference?.equals(BP_FLAG) == true
    /**
     * This is true only when "lp" is exactly "1". Values such as "01" or "1 " count as not opted
     * in.
     */
    fun hasUserOptedToBurnPoints(): Boolean = !loyaltyPayment.isNullOrEmpty() && loyaltyPayment?.equals(OPTED_TO_BURN_POINTS) == true
}
