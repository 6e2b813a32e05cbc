/*
 * Holds one loyalty detail as a key/value pair keyed by the constants below; the US loyalty
 * network type is private and read only through usLoyalty().
 */
package com.bp.mobile.bpme.mbasslibrary.model

class UnverifiedLoyaltyDetails {
    /**
     * Reading either lateinit property before assignment throws.
     */
    lateinit var key: String
    lateinit var value: String
    companion object {
        @Suppress("MemberVisibilityCanBePrivate")
        const val SALESFORCE_REGISTRATION = "SALESFORCE_REGISTRATION"
        const val CUSTOMER_EMAIL = "CUSTOMER_EMAIL"
        const val PHONE_NUMBER = "PHONE_NUMBER"
        const val FIRST_NAME = "FIRST_NAME"
        const val LAST_NAME = "LAST_NAME"
        const val FIS_PROFILE_ID = "FIS_PROFILE_ID"
        const val METHOD_NAME = "METHOD_NAME"
        private val US_LOYALTY = NetworkTypes.US_LOYALTY.value

        fun usLoyalty(): String {
            return US_LOYALTY
        }
    }
}
