/*
 * Reads, creates and replaces the user's consents on one relative path, telling the calls apart by
 * HTTP verb. Each call takes the full Authorization header value.
 */
package com.bp.mobile.bpme.onboardinglibrary.auth

import com.bp.mobile.bpme.commonlibrary.model.ConsentRequestBatch
import com.bp.mobile.bpme.commonlibrary.model.RequestPayload
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/** The user's consents (marketing, terms, privacy). */
interface ConsentService {
    @GET("v1/consents")
    fun getUserConsents(@Header("Authorization") bearer: String, @Query("country") country: String): Single<UserConsentsResponse>

    /**
     * Completable ignores the reply body; with the RxJava 2 adapter, a non-2xx status arrives as
     * an error.
     */
    @POST("v1/consents")
    fun sendConsentBatch(@Header("Authorization") bearer: String, @Body batch: ConsentRequestBatch): Completable

    @PUT("v1/consents")
    fun sendConsents(@Header("Authorization") bearer: String, @Body payload: RequestPayload): Completable
}
