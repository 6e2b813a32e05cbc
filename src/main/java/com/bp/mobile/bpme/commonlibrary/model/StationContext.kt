/*
 * Singleton holding mutable details of the current station; values persist for every caller until
 * reassigned.
 */
package com.bp.mobile.bpme.commonlibrary.model

object StationContext {

    var mobileEnabled: Boolean = false
    var externalId: String? = null
    var stationAddress: String? = null
    var stationFullAddress: String? = null
    var stationTitle: String? = null
    var isAmocoFuelBrand: Boolean = false

}
