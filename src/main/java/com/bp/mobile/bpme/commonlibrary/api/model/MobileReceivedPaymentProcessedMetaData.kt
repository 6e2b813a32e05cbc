/*
 * Carries one key/value pair of metadata from a received, processed payment. The companion
 * constants list the key strings to compare against. Both fields are nullable, so callers must
 * handle a missing key or value.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

class MobileReceivedPaymentProcessedMetaData(
    val key: String?,
    val value: String?
) {
    /**
     * Each constant's value is the key string itself, and several names differ from their values,
     * so matching must use the constant rather than its name.
     */
    companion object {
        const val AUTH_CODE = "AUTH_CODE"
        const val ODOMETER = "ODOMETER"
        const val VEHICLE_REGISTRATION = "VEHICLE_REGISTRATION"
        const val VEHICLE_CODE = "VEHICLE_CODE"
        const val STAN = "STAN"
        const val REF_NUM = "REF_NUM"
        const val LOYALTY_CARD_NUMBER = "LOYALTY_CARD_NUMBER"
        /**
         * For example, STAMPS_EARNED matches the key "COFFEE_STAMPS", not "STAMPS_EARNED".
         */
        const val STAMPS_EARNED = "COFFEE_STAMPS"
        const val DRINKS_REDEEMED = "DRINKS_REDEEMED"
        const val LOYALTY_POINTS_BEFORE = "LOYALTY_POINTS_BEFORE"
        const val LOYALTY_POINTS_AFTER = "LOYALTY_POINTS_AFTER"
        const val LOYALTY_POINTS_EARNED = "LOYALTY_POINTS_EARNED"
        const val LOYALTY_POINTS_REDEEMED = "LOYALTY_POINTS_REDEEMED"
        /**
         * The three partner constants also differ from their names; for example,
         * PARTNER_POINTS_REDEEMED is "FF_LOYALTY_POINTS_REDEEMED".
         */
        const val PARTNER_BONUS_POINTS_EARNED = "LOYALTY_QFF_BONUS_POINTS_EARNED"
        const val PARTNER_POINTS_REDEEMED = "FF_LOYALTY_POINTS_REDEEMED"
        const val PARTNER_POINTS_EARNED = "LOYALTY_QFF_BASE_POINTS_EARNED"
        const val LOYALTY_MASKED_CARD = "LOYALTY_MASKED_CARD"
        const val LOYALTY_BONUS_POINTS_EARNED = "LOYALTY_BONUS_POINTS_EARNED"
        const val LOYALTY_BASE_POINTS_EARNED = "LOYALTY_BASE_POINTS_EARNED"
        const val LOYALTY_MESSAGE = "LOYALTY_MESSAGE"
        const val FLEET_MASK_CARD_NUMBER = "FLEET_MASK_CARD_NUMBER"
        const val RESP_CODE = "RESP_CODE"
        const val MISSED_OPPTY = "MISSED_OPPTY"
        const val CUSTOMER_PAYER_EMAIL = "CUSTOMER_PAYER_EMAIL"
        const val EXTERNAL_TRANSACTION_ID = "EXTERNAL_TRANSACTION_ID"

        const val ADDITIONAL_INFO = "ADDITIONAL_INFO"
    }
}
