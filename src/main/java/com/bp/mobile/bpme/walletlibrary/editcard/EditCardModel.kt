/*
 * Defines the data operations for editing a card: validating nicknames and card numbers, parsing
 * expiry text into a Calendar, looking up cards by index, and producing display text.
 * updateCreditCard returns a CardDetailsRequest, which is the type updateCard takes and sends as a
 * Single.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import com.bp.mobile.bpme.commonlibrary.model.CreditCard2
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.CardDetailsRequest
import io.reactivex.Single
import java.util.Calendar

internal interface EditCardModel {
    fun isValidNickname(nickname: String?, previousNickname: String?): Boolean
    fun parseExpiryDate(date: String): Calendar
    fun isValidCardNumber(cardNumber: String?): Boolean
    fun getCreditCard(cardIndex: Int): PaymentCard?
    fun updateCard(nickname: String, cardDetailsRequest: CardDetailsRequest): Single<ApiResponse>
    fun getFuelCard(cardIndex: Int): CreditCard2?
    fun getCardNumber(content: PaymentCard): String
    fun getStatusText(content: Boolean): String
    fun updateCreditCard(nickname: String, card: PaymentCard): CardDetailsRequest
}
