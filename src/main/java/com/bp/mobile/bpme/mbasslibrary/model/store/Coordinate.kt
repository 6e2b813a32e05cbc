/*
 * Store position with longitude and latitude kept as strings; only latitude can be reassigned.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store

data class Coordinate (
    val longitude: String,
    var latitude: String,
)
