/*
 * Declares the one Retrofit endpoint that posts an AllOffersRequest to the alloffers path and
 * returns a Single of the response.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.api

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.AllOffersRequest
import com.bp.mobile.bpme.rewardsmanagerlibrary.model.AllOffersResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

internal interface OffersApi {

    // Offers
    @POST("alloffers")
    fun getAllOffers(@Body body: AllOffersRequest): Single<AllOffersResponse>
}
