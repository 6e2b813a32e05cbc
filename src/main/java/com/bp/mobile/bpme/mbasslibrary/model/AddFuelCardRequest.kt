/*
 * Fuel card request body; networkType is fixed when the object is built, and account is lateinit,
 * so reading it before assignment throws.
 */
package com.bp.mobile.bpme.mbasslibrary.model

class AddFuelCardRequest {
    val networkType: String = FuelCardDetail.fuelCardNetworkType()
    lateinit var account: List<FuelCardDetail>
}
