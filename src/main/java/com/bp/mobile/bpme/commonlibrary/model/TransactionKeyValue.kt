/*
 * Pairs a nullable key with a nullable value, and defines the string keys that label transaction
 * details such as masked cards, loyalty points, terminal and authorization data, and vehicle or
 * pre-auth information.
 */
package com.bp.mobile.bpme.commonlibrary.model

class TransactionKeyValue(
    val key: String?,
    val value: String?
) {
    /**
     * Each constant's string equals its own name except the two partner-points keys, so code
     * matching stored keys has to compare against the string value, not the constant name.
     */
    companion object {
        const val MASKED_CARD_NUMBER = "MASKED_CARD_NUMBER"
        const val PARTNER_POINTS_EARNED = "LOYALTY_QFF_BASE_POINTS_EARNED"
        const val PARTNER_BONUS_POINTS_EARNED = "LOYALTY_QFF_BONUS_POINTS_EARNED"
        const val EXTERNAL_TRANSACTION_ID = "EXTERNAL_TRANSACTION_ID"
        const val LOYALTY_MASKED_CARD = "LOYALTY_MASKED_CARD"
        const val LOYALTY_POINTS_EARNED = "LOYALTY_POINTS_EARNED"
        const val LOYALTY_POINTS_BEFORE = "LOYALTY_POINTS_BEFORE"
        const val LOYALTY_POINTS_AFTER = "LOYALTY_POINTS_AFTER"
        const val LOYALTY_POINTS_REDEEMED = "LOYALTY_POINTS_REDEEMED"
        /**
         * These base and bonus keys are separate from the partner keys above, so a value stored
         * under one is not found under the other.
         */
        const val LOYALTY_BASE_POINTS_EARNED = "LOYALTY_BASE_POINTS_EARNED"
        const val LOYALTY_BONUS_POINTS_EARNED = "LOYALTY_BONUS_POINTS_EARNED"
        const val TERMINAL_ID = "TERMINAL_ID"
        const val REF_NUM = "REF_NUM"
        const val RESP_CODE = "RESP_CODE"
        const val AUTH_CODE = "AUTH_CODE"
        const val MISSED_OPPTY = "MISSED_OPPTY"
        const val STAN = "STAN"
        const val POS_LOCAL_DATE_TIME = "POS_LOCAL_DATE_TIME"
        const val FLEET_MASK_CARD_NUMBER = "FLEET_MASK_CARD_NUMBER"
        const val LOYALTY_MESSAGE = "LOYALTY_MESSAGE"
        const val FUEL_GRADE_DESC = "FUEL_GRADE_DESC"
        const val AMOUNT_MINUS_TAX = "AMOUNT_MINUS_TAX"
        const val CUSTOMER_PAYER_EMAIL = "CUSTOMER_PAYER_EMAIL"
        const val ODOMETER = "ODOMETER"
        const val VEHICLE_CODE = "VEHICLE_CODE"
        const val VEHICLE_REGISTRATION = "VEHICLE_REGISTRATION"
        const val PRE_AUTH_AMOUNT = "PRE_AUTH_AMOUNT"
        const val PRE_AUTH_RECEIPT_NUM = "PRE_AUTH_RECEIPT_NUM"
        const val ADDITIONAL_INFO = "ADDITIONAL_INFO"
        const val RECEIPT_NUMBER = "RECEIPT_NUMBER"
    }
}
