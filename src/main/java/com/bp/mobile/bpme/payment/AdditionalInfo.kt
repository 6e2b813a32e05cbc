/*
 * Pairs one string key with one string value, and its companion names the known keys as string
 * constants along with the values they carry on success.
 */
package com.bp.mobile.bpme.payment

data class AdditionalInfo(val key: String, val value: String) {
    companion object {
        const val PARES_STATUS = "PARES_STATUS"
        const val SIGNATURE_VERIFICATION = "SIGNATURE_VERIFICATION"
        const val ENROLLED = "ENROLLED"
        const val THREE_DS_SERVER_TRANSACTION_ID = "THREE_DS_SERVER_TRANSACTION_ID"
        const val DF_REFERENCE_ID = "DF_REFERENCE_ID"
        /**
         * The three success constants all equal "Y".
         */
        const val ENROLLED_SUCCESS = "Y"
        const val PARES_STATUS_SUCCESS = "Y"
        const val SIGNATURE_STATUS_SUCCESS = "Y"
        const val LOYALTY_MAX_AMOUNT_KEY = "LOYALTY_MAX_AMOUNT"
        const val LOYALTY_TYPE_KEY = "LOYALTY_TYPE"
        /**
         * Value expected under LOYALTY_TYPE_KEY.
         */
        const val LOYALTY_TYPE_VALUE = "POINTS"

        const val AMOUNT = "AMOUNT"
        const val ACS_URL = "ACS_URL"
        const val XID = "XID"
        const val CAVV = "CAVV"
        const val UCAFINDICATOR = "UCAFINDICATOR"
        const val ECI_FLAG = "ECI_FLAG"
        /**
         * The constant name lacks an underscore, but the key value is THREE_DS_VERSION.
         */
        const val THREEDS_VERSION = "THREE_DS_VERSION"
        const val ALTERNATE_ID = "ALTERNATE_ID"
        const val PAYLOAD = "PAYLOAD"
        const val TRANSACTION_ID = "TRANSACTION_ID"
    }
}
