/*
 * Search centre as longitude and latitude plus a radius, all as doubles.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store

data class StoreRequest (
    val longitude: Double,
    val latitude: Double,
    val radius: Double
)
