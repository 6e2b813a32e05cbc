/*
 * Picks which contact field the CIP update request carries; exactly one of email or phone is set.
 */
package com.bp.mobile.bpme.registrationlibrary.data.useridentity

object UpdateMobileNumberDataSealedFactory {
    fun getUpdateMobileNumberDataSealed(
        email: String, phoneNumber: String, countryCode:String, language: String
    ): UpdateEmailOrMobileNumberDataSealed {

        return if (email.isNotEmpty()) {
            UpdateEmailOrMobileNumberDataSealed.UpdateEmailOrMobileNumberRequestCIP(email, null, null)
        } else {
            // Spaces are removed and the country code prefixed: "+1" with "555 0100" gives
            // "+15550100".
            UpdateEmailOrMobileNumberDataSealed.UpdateEmailOrMobileNumberRequestCIP(null, countryCode.plus(phoneNumber.replace(" ", "")), null)

        }

    }
}
