/*
 * Callbacks through which the presenter shows a card's label or passes a looked-up card, possibly
 * null, back to the screen.
 */
package com.bp.mobile.bpme.walletlibrary.editpaypal

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard

interface PayPalCardView {
    fun showCardNumber(cardNumber: String)
    fun showCard(card: PaymentCard?)
    fun showCardActions(card: PaymentCard?)
}
