/*
 * Mutable key and value pair, with companion constants naming known key strings.
 */
package com.bp.mobile.bpme.payment

class ProfileAttribute {
    /**
     * Reading either field before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var key: String
    lateinit var value: String

    companion object {

        const val FIS_PROFILE_ID = "FIS_PROFILE_ID"
        const val SALESFORCE_REGISTRATION = "SALESFORCE_REGISTRATION"
        const val CUSTOMER_EMAIL = "CUSTOMER_EMAIL"
        const val PHONE_NUMBER = "PHONE_NUMBER"

        /**
         * Not const, because its value is read from an enum property at runtime.
         */
        val US_LOYALTY = CardNetworkType.US_LOYALTY.value

        const val METHOD_NAME = "METHOD_NAME"
        const val FIRST_NAME = "FIRST_NAME"
        const val LAST_NAME = "LAST_NAME"
    }
}
