/*
 * Sends enrollment requests through PaymentServiceGateway and builds them with
 * PaydiantRequestBuilder.
 */
package com.bp.mobile.bpme.walletlibrary.cardentry.verify

import android.content.Context
import com.bp.mobile.bpme.api.PaymentServiceGateway
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.PaydiantEnrollment
import com.bp.mobile.bpme.walletlibrary.WalletCrypto
import com.bp.mobile.bpme.walletlibrary.cardsession.PaydiantRequestBuilder
import io.reactivex.Single

internal class EnrollmentServiceImpl : EnrollmentService {

    override fun submitEnrollment(continuePaymentAccountEnrollmentRequest: PaydiantEnrollment): Single<ApiResponse> {
        // The gateway's Single is returned as is, with no added scheduling or error handling.
        return PaymentServiceGateway.continueEnrollment(continuePaymentAccountEnrollmentRequest)
    }

    override fun buildEnrollmentRequest(context: Context, phoneNum: String, preferredDelivery: String): PaydiantEnrollment {
        // encryptFunc wraps WalletCrypto.encrypt with the caller's context, so the builder gets
        // encryption as a function and never holds a context itself.
        return PaydiantRequestBuilder.buildEnrollRequest(phoneNum, preferredDelivery, encryptFunc = { WalletCrypto.encrypt(context, it) })
    }

}
