package com.bp.mobile.bpme.api2

import com.bp.mobile.bpme.payment.AccessTokenResponse2

import f.a.q

import retrofit2.Response
import retrofit2.http.POST

/**
 * The leading slash makes Retrofit resolve this path from the host root.
 */
interface BraintreeSessionService {

    /**
     * Requests the session details for Braintree.
     */
    @POST("/v1/sessions/braintree")
    fun getBraintreeSession(): q<Response<AccessTokenResponse2>>
}
