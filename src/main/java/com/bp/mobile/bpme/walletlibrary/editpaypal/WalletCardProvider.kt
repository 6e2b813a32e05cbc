package com.bp.mobile.bpme.walletlibrary.editpaypal

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.utils.CreditCardUtils
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager

class WalletCardProvider(private val context: Context): CardProvider {

    // region api

    override fun getCard(cardIndex: Int): PaymentCard? {
        // Returns null when the manager or account list is missing or empty. An index outside a
        // non-empty list also returns null.
        WalletCardManager.getInstance()?.accounts?.also {
            if (it.isNotEmpty()) {
                return it.getOrNull(cardIndex)
            }
        }

        return null
    }

    override fun getCardLabel(cardIndex: Int): String {
        // The label is built from whatever getCard returns, including null.
        val label = context.getString(R.string.transaction_summary_paypal_discover_card_row, CreditCardUtils.getMaskedCardNumber(getCard(cardIndex)))

        return label
    }

    // endregion
}
