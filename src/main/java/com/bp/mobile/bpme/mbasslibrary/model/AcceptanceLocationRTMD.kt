/*
 * Plain holder of a location's address, city, name, store code and zip code; the no-arg
 * constructor fills them with empty strings.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AcceptanceLocationRTMD(val address1: String,
                                  val city: String,
                                  val name: String,
                                  val storeCode: String,
                                  val zipCode: String) {
    constructor() : this("","","","","")
}
