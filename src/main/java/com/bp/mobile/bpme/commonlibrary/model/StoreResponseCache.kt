/*
 * Caches a store's external ID, name, city, address and postal code, all required and mutable.
 */
package com.bp.mobile.bpme.commonlibrary.model

data class StoreResponseCache(
    var stationExternalId: String,
    var stationName: String,
    var stationCity: String,
    var stationAddress: String,
    var stationPostalCode: String
)
