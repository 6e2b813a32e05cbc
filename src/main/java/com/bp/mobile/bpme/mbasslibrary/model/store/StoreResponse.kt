/*
 * Holds one store's details and derives its external id, brand, loyalty and mobile flags and
 * check-in radius from the first provider's attributes and services.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store

data class StoreResponse(
    val name: String,
    val coordinate: Coordinate?,
    val address: Address,
    val providers: List<Providers> = arrayListOf(),
    private val distance: String?,
    var relevance_score: String?
) {

    /**
     * Every derived property indexes providers[0], so an empty providers list, which is the
     * default, throws IndexOutOfBoundsException.
     */
    val externalId: String
        get() = getCustomAttribute(providers[0].customAttributes, "externalId")

    @get:JvmName("getIsAmocoFuelBrand")
    val isAmocoFuelBrand: Boolean
        get() = getCustomAttribute(providers[0].customAttributes, "FuelBrand")
            .equals("AM", true)

    val loyaltySupported: Boolean
        get() = getCustomAttribute(providers[0].customAttributes, "LoyaltySupported").equals(
            "TRUE",
            true
        )

    val mobileEnabled: Boolean
        get() = getCustomAttribute(providers[0].customAttributes, "MobileEnabled").equals(
            "TRUE",
            true
        )

    val radius: Double
        get() = getCheckInRadius(providers[0].services)

    /**
     * A null or non-numeric distance yields 0.0; for example "1.5" gives 1.5 but "n/a" gives 0.0.
     */
    fun storeDistance(): Double =
        try {
            distance?.toDouble() ?: 0.0
        } catch (e: NumberFormatException) {
            0.0
        }
}
