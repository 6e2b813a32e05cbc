/*
 * Holds one card detail as a key/value pair, while the companion offers string constants whose
 * values equal their own names, usable as keys.
 */
package com.bp.mobile.bpme.mbasslibrary.model

class PaymentCardDetail {
    /**
     * Both fields are lateinit, so reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var key: String
    lateinit var value: String
    companion object {
        const val FIRST_NAME = "FIRST_NAME"
        const val LAST_NAME = "LAST_NAME"
        const val EXPIRY_DATE = "EXPIRY_DATE"
        const val BILLING_PHONE = "BILLING_PHONE"
        const val BILLING_EMAIL = "BILLING_EMAIL"
        const val COUNTRY = "COUNTRY"
        const val CITY = "CITY"
        const val ZIP_CODE = "ZIP_CODE"
        const val ADDRESS_LINE1 = "ADDRESS_LINE1"
        const val NICK_NAME = "NICK_NAME"
    }
}
