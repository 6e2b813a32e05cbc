/*
 * Contract for building an enrollment request from a phone number and delivery preference, and for
 * submitting that request to get a Single of ApiResponse.
 */
package com.bp.mobile.bpme.walletlibrary.cardentry.verify

import android.content.Context
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.PaydiantEnrollment
import io.reactivex.Single

internal interface EnrollmentService {

    fun submitEnrollment(continuePaymentAccountEnrollmentRequest: PaydiantEnrollment): Single<ApiResponse>

    fun buildEnrollmentRequest(context: Context, phoneNum: String, preferredDelivery: String): PaydiantEnrollment

}
