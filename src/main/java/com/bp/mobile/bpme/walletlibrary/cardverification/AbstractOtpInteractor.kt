/*
 * Base interactor for the OTP screen that sends enrollment, phone-verification and cancel requests
 * through PaymentServiceGateway and builds requests with PaydiantRequestBuilder. The correlation
 * id is read from the FuelCardSession singleton at construction and reused when cancelling phone
 * verification. Subclasses choose how verify request values are transformed by implementing
 * withCorrelationId, which is passed to the builder as its encryptFunc.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification

import android.content.Context
import com.bp.mobile.bpme.api.PaymentServiceGateway
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.PaydiantEnrollment
import com.bp.mobile.bpme.walletlibrary.card.CardInteractorImpl
import com.bp.mobile.bpme.walletlibrary.cardsession.PaydiantRequestBuilder
import com.bp.mobile.bpme.walletlibrary.cardsession.FuelCardSession
import io.reactivex.Single

/**
 * Provides functionality for OTP screen.
 */
internal abstract class AbstractOtpInteractor(context: Context) :
    CardInteractorImpl(context),
    CardEnrollmentInteractor {

    open val paydiantCorrelationId: String

    init {
        // Read once here, so a later change to the session's card number is not seen by this
        // instance.
        paydiantCorrelationId = FuelCardSession.getInstance().cardNumber
    }

    override fun submitEnrollment(continuePaymentAccountEnrollmentRequest: PaydiantEnrollment): Single<ApiResponse> {
        return PaymentServiceGateway.continueEnrollment(continuePaymentAccountEnrollmentRequest)
    }

    override fun continueEnrollment(continuePaymentAccountEnrollmentRequest: PaydiantEnrollment): Single<ApiResponse> {
        // continueEnrollment goes to the gateway's verifyPhone call, while submitEnrollment above
        // goes to the gateway's continueEnrollment.
        return PaymentServiceGateway.verifyPhone(continuePaymentAccountEnrollmentRequest)
    }

    override fun buildOtpRequest(otpCode: String): PaydiantEnrollment {
        return PaydiantRequestBuilder.buildOtpRequest(otpCode)
    }

    override fun buildVerifyRequest(phoneNumber: String, contactMethod: String): PaydiantEnrollment {
        return PaydiantRequestBuilder.buildEnrollRequest(phoneNumber, contactMethod, encryptFunc = { withCorrelationId(it) })
    }

    override fun loadEnrollment(): Single<ApiResponse> {
        return PaymentServiceGateway.cancelPhoneVerification(paydiantCorrelationId)
    }

    /**
     * Encodes a value of the enrollment request before it is sent to the backend.
     */
    abstract protected fun withCorrelationId(value: String): String

}
