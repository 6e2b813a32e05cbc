/*
 * Holds one mutable key and value string pair; each companion constant's value is the same text as
 * its own name.
 */
package com.bp.mobile.bpme.payment

class PaymentFieldKey {
    companion object {
        const val FIRST_NAME = "FIRST_NAME"
        const val LAST_NAME = "LAST_NAME"
        const val NICK_NAME = "NICK_NAME"
        const val BILLING_PHONE = "BILLING_PHONE"
        const val BILLING_EMAIL = "BILLING_EMAIL"
        const val ADDRESS_LINE1 = "ADDRESS_LINE1"
        const val COUNTRY = "COUNTRY"
        const val CITY = "CITY"
        const val ZIP_CODE = "ZIP_CODE"
        const val EXPIRY_DATE = "EXPIRY_DATE"
    }

    /**
     * Reading key or value before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var key: String
    lateinit var value: String
}
