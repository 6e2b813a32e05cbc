/*
 * Contract the OTP screen uses to build verify and OTP requests, submit or continue enrollment and
 * load the enrollment. Each network call returns a Single of ApiResponse.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification

import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.PaydiantEnrollment
import com.bp.mobile.bpme.walletlibrary.card.CardInteractor
import io.reactivex.Single

/**
 * Provides functionality for OTP screen.
 */
internal interface CardEnrollmentInteractor : CardInteractor {

    fun submitEnrollment(continuePaymentAccountEnrollmentRequest: PaydiantEnrollment): Single<ApiResponse>

    fun buildVerifyRequest(phoneNumber: String, contactMethod: String): PaydiantEnrollment

    fun loadEnrollment(): Single<ApiResponse>

    fun continueEnrollment(continuePaymentAccountEnrollmentRequest: PaydiantEnrollment): Single<ApiResponse>

    /**
     * The request is built from the entered OTP code alone.
     */
    fun buildOtpRequest(otpCode: String): PaydiantEnrollment
}
