/*
 * Carries the list of fuel card details for an update request.
 */
package com.bp.mobile.bpme.mbasslibrary.model

class UpdateFuelCardRequest {
    lateinit var cardDetails: List<FuelCardDetail>
}
