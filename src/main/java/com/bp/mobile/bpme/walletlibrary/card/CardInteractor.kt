/*
 * Declares the card operations a presenter needs: network typing, request building, remote add
 * calls returning RxJava Singles, and duplicate-error detection.
 */
package com.bp.mobile.bpme.walletlibrary.card

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.payment.AccountNetworkInfo
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.PaymentError
import io.reactivex.Single

interface CardInteractor {

    fun getNetworkType(cardNumber: String): String

    fun fetchCardRequests(): Single<ApiResponse>

    fun addFuelCard(addFuelCardRequest: AccountNetworkInfo): Single<ApiResponse>

    fun buildPaymentRequest(creditCard: PaymentCard, requiredCardFields: Set<String>, deviceData: String, nonce: String): AccountNetworkInfo

    /**
     * Tells a duplicate-card HTTP error apart from other failures.
     */
    fun isDuplicateCard(e: PaymentError.HttpError): Boolean

    fun addCard(creditCard: PaymentCard): Single<Any>

}
