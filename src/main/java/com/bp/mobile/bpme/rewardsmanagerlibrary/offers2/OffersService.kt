package com.bp.mobile.bpme.rewardsmanagerlibrary.offers2

import com.bp.mobile.bpme.rewardsmanagerlibrary.offers.OfferRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.offers.OfferResponse
import f.a.k_2
import retrofit2.x.m

/**
 * Kept internal, so only this module's code can call this interface directly.
 */
internal interface OffersService {

    @m("offers")
    fun getOffers(@retrofit2.x.a_2 request: OfferRequest): k_2<OfferResponse>

}
