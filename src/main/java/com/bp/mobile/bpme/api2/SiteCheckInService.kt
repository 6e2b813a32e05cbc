package com.bp.mobile.bpme.api2

import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse

import f.a.q

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SiteCheckInService {

    /**
     * Resolved from the host root; all three non-null query values are always sent.
     */
    @GET("/v1/site-check-in")
    fun getNearbySites(
        @Query("longitude") longitude: Double,
        @Query("latitude") latitude: Double,
        @Query("radius") radius: Double
    ): q<Response<List<StoreResponse>>>
}
