/*
 * Extends EditCardView with the link callbacks EditCardPresenter2 drives: link outcomes,
 * linked-card views, discard prompt, field clearing and save errors.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard

internal interface EditCardView2 : EditCardView {

    //region api

    fun showAlreadyLinked()
    fun showLinkSuccess()
    fun showCardInfo(creditCard: PaymentCard, nickname: String)
    fun showProgress2()
    /**
     * clearForm passes true; loadCardState passes nothing, so the view receives null.
     */
    fun showLinkedCardViews(updated: Boolean? = null)
    fun showLinkFailed()
    fun showDiscardPrompt()
    fun clearFields()
    fun showSaveError()

    //endregion
}
