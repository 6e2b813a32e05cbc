/*
 * Key-value attribute attached to a store provider; the companion holds the attribute key names
 * and the expected values, such as TRUE or AM, to compare pairs against.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store

data class CustomStoreAttributes(val key: String, val value: String) {
    companion object {
        const val EXTERNAL_ID: String = "externalId"
        const val LOYALTY_SUPPORTED: String = "LoyaltySupported"
        const val SUPPORTED_TRUE: String = "TRUE"
        const val FUEL_BRAND: String = "FuelBrand"
        const val FUEL_BRAND_AMOCO: String = "AM"
        const val MOBILE_ENABLED: String = "MobileEnabled"
    }
}
