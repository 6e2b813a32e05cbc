/*
 * Actions the PayPal card screen sends to its presenter, each keyed by card list index.
 */
package com.bp.mobile.bpme.walletlibrary.editpaypal

interface PayPalCardPresenter {
    fun loadCard(cardIndex: Int)
    fun setPrimary(cardIndex: Int)
    fun unlinkCard(cardIndex: Int)
}
