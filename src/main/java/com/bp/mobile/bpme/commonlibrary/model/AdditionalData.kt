/*
 * Holds one key-value pair of extra data, where the value may be null. The companion lists key
 * names as constants.
 */
package com.bp.mobile.bpme.commonlibrary.model

/**
 * As a data class, two entries with the same key and value compare equal and hash alike.
 */
data class AdditionalData(
    val key: String,
    val value: String?
) {
    /**
     * Each constant's value equals its own name, so a key string reads the same as the constant
     * that names it.
     */
    companion object {
        const val PIN_TYPE = "PIN_TYPE"
        const val LOYALTY_CARD_NUMBER = "LOYALTY_CARD_NUMBER"
        const val MASKED_CARD_NUMBER = "MASKED_CARD_NUMBER"
        const val BILLING_PHONE = "BILLING_PHONE"
        const val BILLING_EMAIL = "BILLING_EMAIL"
        const val MANAGEMENT_INFO = "MANAGEMENT_INFO"
        const val KOUNT_SESSION_ID = "KOUNT_SESSION_ID"
        const val ALTERNATE_ID = "ALTERNATE_ID"
        const val NICK_NAME = "NICK_NAME"
        const val ADDRESS_LINE1 = "ADDRESS_LINE1"
        const val ZIP_CODE = "ZIP_CODE"
        const val CITY = "CITY"
        const val STATE = "STATE"
        const val COUNTRY = "COUNTRY"
        const val FIRST_NAME = "FIRST_NAME"
        const val LAST_NAME = "LAST_NAME"
        const val EXPIRY_DATE = "EXPIRY_DATE"
        const val LOYALTY_NUMBER = "LOYALTY_NUMBER"
        const val EXPOSED_IIN = "EXPOSED_IIN"
        const val UNIQUE_CARD_ID = "UNIQUE_CARD_ID"
        const val IMAGE_PATH = "IMAGE_PATH"
    }
}
