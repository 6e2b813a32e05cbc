/*
 * Holds one key and value string pair and the shared string constants used as its keys and
 * expected values. Keys and values live side by side in one companion object, and nothing in the
 * class ties a key to its value constant.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AdditionalInfo(
    val key: String,
    val value: String
) {
    companion object {
        const val SIGNATURE_VERIFICATION = "SIGNATURE_VERIFICATION"
        const val DF_REFERENCE_ID = "DF_REFERENCE_ID"
        const val THREEDS_VERSION = "THREE_DS_VERSION"
        const val UCAFINDICATOR = "UCAFINDICATOR"
        const val CAVV = "CAVV"
        const val XID = "XID"
        const val ECI_FLAG = "ECI_FLAG"
        const val PAYLOAD = "PAYLOAD"
        const val PARES_STATUS = "PARES_STATUS"
        const val PAYMENT_METHOD_NONCE = "PAYMENT_METHOD_NONCE"
        const val THREE_DS_SERVER_TRANSACTION_ID = "THREE_DS_SERVER_TRANSACTION_ID"
        const val ACS_URL = "ACS_URL"
        const val ENROLLED = "ENROLLED"
        /**
         * PARES_STATUS_SUCCESS, ENROLLED_SUCCESS and SIGNATURE_STATUS_SUCCESS all hold "Y" but
         * stay separate, so each one can change alone.
         */
        const val PARES_STATUS_SUCCESS = "Y"
        const val ENROLLED_SUCCESS = "Y"
        const val SIGNATURE_STATUS_SUCCESS = "Y"
        /**
         * Pairs with ThreeDS2_REQUEST_TYPE_VALUE, the value sent under this key.
         */
        const val ThreeDS2_REQUEST_TYPE = "3DS2_REQUEST_TYPE"
        const val ThreeDS2_REQUEST_TYPE_VALUE = "PROVISIONING"
        const val STATUS_REASON = "STATUS_REASON"
        const val CHANNEL = "CHANNEL"
        /**
         * Value for the CHANNEL key.
         */
        const val CHANNEL_VALUE = "sdk"
        const val TRANSACTION_ID = "TRANSACTION_ID"
        const val ALTERNATE_ID = "ALTERNATE_ID"
        const val CURRENCY_CODE = "CURRENCY_CODE"
        const val AMOUNT = "AMOUNT"
        /**
         * LOYALTY_TYPE_KEY pairs with LOYALTY_TYPE_VALUE; LOYALTY_MAX_AMOUNT_KEY has no value
         * constant here.
         */
        const val LOYALTY_TYPE_KEY = "LOYALTY_TYPE"
        const val LOYALTY_TYPE_VALUE = "POINTS"
        const val LOYALTY_MAX_AMOUNT_KEY = "LOYALTY_MAX_AMOUNT"
    }
}
