/*
 * One key/value metadata entry for a processed payment, where the value may be null.
 */
package com.bp.mobile.bpme.payment2

data class MobileReceivedPaymentProcessedMetaData(val key: String, val value: String?) {
    /**
     * Known key names to compare against when looking up an entry; key is a plain String, so
     * entries with other keys are still accepted.
     */
    companion object {
        const val AMOUNT_MINUS_TAX = "AMOUNT_MINUS_TAX"
        const val AUTH_CODE = "AUTH_CODE"
        const val FLEET_MASK_CARD_NUMBER = "FLEET_MASK_CARD_NUMBER"
        const val ODOMETER = "ODOMETER"
        const val POS_LOCAL_DATE_TIME = "POS_LOCAL_DATE_TIME"
        const val PRE_AUTH_AMOUNT = "PRE_AUTH_AMOUNT"
        const val PRE_AUTH_RECEIPT_NUM = "PRE_AUTH_RECEIPT_NUM"
        const val RECEIPT_NUMBER = "RECEIPT_NUMBER"
        const val TERMINAL_ID = "TERMINAL_ID"
        const val VEHICLE_REGISTRATION = "VEHICLE_REGISTRATION"
    }
}
