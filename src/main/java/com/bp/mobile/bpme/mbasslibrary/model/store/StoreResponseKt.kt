/*
 * Helpers that StoreResponse uses to parse a check-in radius and to find attribute values by key.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store

internal fun getCheckInRadius(services: Services?): Double {
    return try {
        // Missing data throws NullPointerException; only an unparseable radius becomes 0.0.
        services?.checkIn?.radius?.toDouble() ?: throw NullPointerException()
    } catch (e: NumberFormatException) {
        0.0
    }
}

internal fun getCustomAttribute(attributes: List<CustomStoreAttributes>?, key: String) =
    attributes?.find { it.key == key }?.value ?: ""
