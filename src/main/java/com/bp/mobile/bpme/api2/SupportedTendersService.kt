package com.bp.mobile.bpme.api2

import com.bp.mobile.bpme.payment.SupportedTenderType

import f.a.q

import retrofit2.Response
import retrofit2.http.GET

interface SupportedTendersService {

    /**
     * This relative path is resolved against the base URL's path.
     */
    @GET("v1/supported-tenders")
    fun getSupportedTenders(): q<Response<List<SupportedTenderType>>>
}
