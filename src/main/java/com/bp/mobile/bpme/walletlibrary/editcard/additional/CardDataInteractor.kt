package com.bp.mobile.bpme.walletlibrary.editcard.additional

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.CardDetailsRequest
import io.reactivex.Single

/**
 * Base interface to support card editing.
 */
interface CardDataInteractor {
    /**
     * Get the current card at the given index - or null if no cards are available.
     * @param index The index of the card to retrieve.
     * @return A [PaymentCard] object or null.
     */
    fun getCardAt(index: Int): PaymentCard?

    fun updateCard(paymentAccountURI: String, updateFuelCardRequest: CardDetailsRequest): Single<ApiResponse>

    /**
     * Builds the body sent by updateCard to the URI returned from getPaymentAccountUri.
     */
    fun createUpdateRequest(): CardDetailsRequest

    fun getPaymentAccountUri(creditCard: PaymentCard): String

    /**
     * Contact field validators; the presenter applies the phone and postcode checks only for some
     * countries.
     */
    fun isValidEmail(email: String): Boolean
    fun isValidPhone(phoneNumber: String): Boolean
    fun isValidPostcode(postalCode: String): Boolean
}
