/*
 * Retrofit endpoint that sends an OfferRequest as the body of a POST to the relative path offers
 * and emits the OfferResponse.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.offers2

import com.bp.mobile.bpme.rewardsmanagerlibrary.offers.OfferRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.offers.OfferResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

internal interface OffersService {

    @POST("offers")
    fun getOffers(@Body request: OfferRequest): Observable<OfferResponse>

}
