/*
 * Declares two Retrofit POST calls for Cardinal 3-D Secure. One sends an OrderRequest and gets an
 * access token back, and the other sends a PreAuthorizeRequest and gets a preauthorization result.
 */
package com.bp.mobile.bpme.network.service

import com.bp.mobile.bpme.payment.AccessTokenResponse
import com.bp.mobile.bpme.payment.OrderRequest
import com.bp.mobile.bpme.payment.PreAuthorizeRequest
import com.bp.mobile.bpme.payment.PreAuthorizeResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Each Single emits the Response even for non-2xx statuses, so callers must check for success
 * themselves. The preauthorization path starts with a slash, so it resolves from the host root.
 */
interface Secure3DService {
    /**
     * Retrieves accessToken for Cardinal session.
     *
     * @return AccessTokenResponse
     */
    @POST("v1/3dsecure/cardinal/token")
    fun requestCardinalToken(@Body body: OrderRequest): Single<Response<AccessTokenResponse>>

    /**
     * Performs preauthorization check for 3-D Secure
     *
     * @return PreAuthorizeResponse
     */
    @POST("/v1/3dsecure/cardinal/preauthorization")
    fun preauthorizeCardinal(@Body body: PreAuthorizeRequest): Single<Response<PreAuthorizeResponse>>

}
