/*
 * Looks up a payment card, or its display label, by list index; getCard may return null.
 */
package com.bp.mobile.bpme.walletlibrary.editpaypal

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard

interface CardProvider {
    fun getCard(cardIndex: Int): PaymentCard?
    fun getCardLabel(cardIndex: Int): String
}
