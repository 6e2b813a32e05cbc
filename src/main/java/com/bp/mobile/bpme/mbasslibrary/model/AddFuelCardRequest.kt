package com.bp.mobile.bpme.mbasslibrary.model

class AddFuelCardRequest {
    val networkType: String = FuelCardDetail.write()
    /**
     * Must be assigned before reading, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var account: List<FuelCardDetail>
}
