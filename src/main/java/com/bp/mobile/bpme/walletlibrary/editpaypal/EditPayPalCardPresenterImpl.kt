/*
 * Maps the fragment's actions to card lookups: each method fetches the card or label at the given
 * index from the CardProvider and hands it back to the PayPalCardView.
 */
package com.bp.mobile.bpme.walletlibrary.editpaypal

import android.content.Context

class EditPayPalCardPresenterImpl(view: PayPalCardView, cardProvider: CardProvider, context: Context): PayPalCardPresenter {

    // region fields

    private val view: PayPalCardView = view
    private val cardProvider: CardProvider = cardProvider

    // endregion
    // region api

    override fun setPrimary(cardIndex: Int) {
        // -1 marks a missing index argument, and no callback is made for it.
        if (cardIndex != -1) {
            view.showCardActions(cardProvider.getCard(cardIndex))
        }
    }

    override fun unlinkCard(cardIndex: Int) {
        if (cardIndex != -1) {
            view.showCard(cardProvider.getCard(cardIndex))
        }
    }

    override fun loadCard(cardIndex: Int) {
        view.showCardNumber(cardProvider.getCardLabel(cardIndex))
    }

    // endregion
}
