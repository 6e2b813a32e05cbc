/*
 * Closed set of request shapes for updating contact details, so callers can branch over both
 * subclasses exhaustively.
 */
package com.bp.mobile.bpme.registrationlibrary.data.useridentity

sealed class UpdateEmailOrMobileNumberDataSealed {

    /**
     * Every field defaults to null; the factory fills in just one.
     */
    data class UpdateEmailOrMobileNumberRequestCIP(
            val email: String? = null,
            val phoneNumber: String? = null,
            val language: String? = null
    ) : UpdateEmailOrMobileNumberDataSealed()

    data class UpdateMobileNumberRequestSalesforce(
            val number: String, val countryCode: String, val method: String
    ) : UpdateEmailOrMobileNumberDataSealed()

}
