/*
 * Holds one key/value entry from a receipt's additional data, with both parts as non-null strings.
 * The companion lists known key names as constants.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Model in which a key/value entry of a receipt's additional data is loaded.
 */
class ReceiptAdditionalData (
    val key: String,
    val value: String
){
    /**
     * Each constant's value is exactly its own name, so comparing an entry's key against a
     * constant matches the raw key string as received.
     */
    companion object{
        const val POS_TRANS_NUMBER = "POS_TRANS_NUMBER"
        const val FUEL_GRADE_DESCRIPTION = "FUEL_GRADE_DESCRIPTION"
        const val FUEL_UNIT_PRICE = "FUEL_UNIT_PRICE"
        const val FUEL_UNITS_PUMPED = "FUEL_UNITS_PUMPED"
        const val FUEL_AMOUNT = "FUEL_AMOUNT"
        const val CAR_WASH_AMOUNT = "CAR_WASH_AMOUNT"
        const val WASH_CODE = "WASH_CODE"
        const val WASH_CODE_EXPIRATION_DATE = "WASH_CODE_EXPIRATION_DATE"
        const val WASH_SITE_ADDITIONAL_DATA_VALUE_WASH_SITE_ITEM_PRICE =
            "WASH_SITE_ADDITIONAL_DATA_VALUE_WASH_SITE_ITEM_PRICE"
        const val FUEL_RECEIPT_ADDITIONAL_DATA_VALUE_1 = "FUEL_RECEIPT_ADDITIONAL_DATA_VALUE_1"
        const val WASH_SITE_DESCRIPTION = "WASH_SITE_DESCRIPTION"
        const val RECEIPT_TEXT = "RECEIPT_TEXT"
    }
}
