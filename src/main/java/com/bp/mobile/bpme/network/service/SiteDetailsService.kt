/*
 * Declares one Retrofit GET that fetches discovery details for a single site, looked up by its ID.
 */
package com.bp.mobile.bpme.network.service

import com.bp.mobile.bpme.cardinal.annotation.CountryRestriction
import com.bp.mobile.bpme.payment.SiteDetailsResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SiteDetailsService {

    /**
     * Retrofit places siteId in the path and URL-encodes it. The annotation tags this call with
     * the two listed country keys.
     */
    @CountryRestriction(countries = ["bpmeau", "bpmeuk"])
    @GET("v1/site-discovery-info/{siteId}")
    fun getSiteDiscoveryInfo(@Path("siteId") siteId: String): Single<Response<SiteDetailsResponse>>
}
