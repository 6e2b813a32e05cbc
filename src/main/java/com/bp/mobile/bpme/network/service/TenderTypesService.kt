/*
 * Declares one Retrofit GET that returns the list of supported tender types, wrapped in the raw
 * HTTP response.
 */
package com.bp.mobile.bpme.network.service

import com.bp.mobile.bpme.payment.SupportedTenderType

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET

interface TenderTypesService {

    @GET("v1/supported-tenders")
    fun getSupportedTenders(): Single<Response<List<SupportedTenderType>>>
}
