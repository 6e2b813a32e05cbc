/*
 * Phone update details; method defaults to the SMS OTP value.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class UpdatePhoneNumberBodyDetails(
    val method: String = OtpMethod.SMS.value,
    val phoneCountryCode: String = "",
    val phoneNumber: String = ""
) {
    /**
     * Omitted phone fields become empty strings, matching the primary constructor defaults.
     */
    constructor(method: String): this(method, "", "")
    constructor(method: String, phoneCountryCode: String): this(method, phoneCountryCode, "")
}
