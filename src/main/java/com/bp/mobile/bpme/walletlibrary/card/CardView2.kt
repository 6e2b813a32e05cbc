/*
 * Declares view callbacks for loading state and an added card.
 */
package com.bp.mobile.bpme.walletlibrary.card

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard

interface CardView2 {

    fun setLoading(isLoading: Boolean)

    fun onCardAdded(creditCard: PaymentCard)

}
