/*
 * Declares one Retrofit POST with no body that fetches Braintree session details. Its path starts
 * with a slash, so it resolves from the host root rather than from the base URL's path.
 */
package com.bp.mobile.bpme.network.service

import com.bp.mobile.bpme.payment.AccessTokenResponse2

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.POST

interface BraintreeService {

    /**
     * Requests the session details for Braintree.
     */
    @POST("/v1/sessions/braintree")
    fun getBraintreeSession(): Single<Response<AccessTokenResponse2>>
}
