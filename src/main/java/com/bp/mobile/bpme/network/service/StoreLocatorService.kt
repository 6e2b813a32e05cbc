/*
 * Declares one Retrofit GET that asks for sites near a point, sending longitude, latitude and
 * radius as query parameters.
 */
package com.bp.mobile.bpme.network.service

import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface StoreLocatorService {

    /**
     * Longitude comes before latitude, and both are Doubles, so swapped arguments still compile.
     * The leading slash resolves the path from the host root.
     */
    @GET("/v1/site-check-in")
    fun getNearbySites(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("radius") radius: Double
    ): Single<Response<List<StoreResponse>>>
}
