/*
 * Declares the send and check calls of phone verification, which post the same request body type
 * to paths relative to the base URL.
 */
package com.bp.mobile.bpme.onboardinglibrary.auth

import com.bp.mobile.bpme.onboardinglibrary.api.verification.PhoneVerificationRequest
import com.bp.mobile.bpme.onboardinglibrary.auth.response.PhoneVerificationResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** Sends an SMS code to a number and checks the code entered. */
interface PhoneVerificationApi {
    @POST("v1/phone-verification/send")
    fun sendVerificationCode(@Body request: PhoneVerificationRequest): Single<PhoneVerificationResponse>

    /**
     * Gson by default omits null fields, so a body whose code is unset carries no code key.
     */
    @POST("v1/phone-verification/check")
    fun checkVerificationCode(@Body request: PhoneVerificationRequest): Single<PhoneVerificationResponse>
}
