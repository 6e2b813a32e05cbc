/*
 * Extends the enrollment interactor with checks for whether an HTTP payment error carries error
 * code 866 or 862.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification

import com.bp.mobile.bpme.payment.PaymentError

/**
 * Provides functionality for OTP validation screen.
 */
internal interface OtpValidationInteractor : CardEnrollmentInteractor {

    fun isErrorCode866(error: PaymentError.HttpError): Boolean

    fun isErrorCode862(error: PaymentError.HttpError): Boolean

}
