package com.bp.mobile.bpme.commonlibrary.utils

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

object GeoDistance {

    /**
     * Calculates the haversine distance between two geocoordinate
     * and returns the value in Meters
     *
     * @return Haversine distance between the two cooridinate
     */
    @JvmStatic
    fun haversineDistance(lat1: Double, lat2: Double, lon1: Double, lon2: Double): Double {
        // This is the mean radius in km. The final * 1000 converts the result to metres.
        val earthRadius = 6371 // km
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val haversineVal =
            sin(dLat / 2) * sin(dLat / 2) + (cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2))
                    * sin(dLon / 2) * sin(dLon / 2))

        // For example, one degree of latitude comes to about 111,195 m.
        val c = 2 * atan2(sqrt(haversineVal), sqrt(1 - haversineVal))
        return earthRadius * c * 1000
    }
}
