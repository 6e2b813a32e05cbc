/*
 * Pairs a receipt key with its text value; the companion holds the key names for POS, tax, fuel
 * and car wash entries.
 */
package com.bp.mobile.bpme.commonlibrary.model

/**
 * Both key and value are immutable strings, so numeric entries such as FUEL_UNIT_PRICE or
 * FUEL_UNITS_PUMPED are kept as text and must be parsed by whoever reads them.
 */
class ReceiptEntry(val key: String, val value: String) {
    /**
     * Each constant's string equals its own name, and as a const val it is inlined wherever it is
     * used, so changing one string changes the key matched at every use.
     */
    companion object {
        const val POS_TIMESTAMP = "POS_TIMESTAMP"
        const val TAX_PERCENTAGE = "TAX_PERCENTAGE"
        const val RECEIPT_TEXT = "RECEIPT_TEXT"
        const val POS_TRANS_NUMBER = "POS_TRANS_NUMBER"
        const val FUEL_DISCOUNT = "FUEL_DISCOUNT"
        const val FUEL_GRADE_AVAILABLE = "FUEL_GRADE_AVAILABLE"
        const val FUEL_GRADE_DESCRIPTION = "FUEL_GRADE_DESCRIPTION"
        const val FUEL_GRADE_ID = "FUEL_GRADE_ID"
        const val FUEL_GRADE_PRICE = "FUEL_GRADE_PRICE"
        const val FUEL_RECEIPT_ADDITIONAL_DATA_VALUE_1 = "FUEL_RECEIPT_ADDITIONAL_DATA_VALUE_1"
        const val FUEL_SAVINGS = "FUEL_SAVINGS"
        const val FUEL_TOTAL_DISCOUNT = "FUEL_TOTAL_DISCOUNT"
        const val FUEL_TAX = "FUEL_TAX"
        const val FUEL_UNITS_PUMPED = "FUEL_UNITS_PUMPED"
        const val FUEL_UNIT_PRICE = "FUEL_UNIT_PRICE"
        const val FUEL_AMOUNT = "FUEL_AMOUNT"
        const val WASH_CODE = "WASH_CODE"
        const val CAR_WASH_AMOUNT = "CAR_WASH_AMOUNT"
        const val WASH_CODE_EXPIRATION_DATE = "WASH_CODE_EXPIRATION_DATE"
        const val WASH_SITE_ADDITIONAL_DATA_VALUE_WASH_SITE_ITEM_PRICE = "WASH_SITE_ADDITIONAL_DATA_VALUE_WASH_SITE_ITEM_PRICE"
        const val WASH_SITE_DESCRIPTION = "WASH_SITE_DESCRIPTION"
    }
}
