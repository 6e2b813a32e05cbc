/*
 * MVP view contract for editing card details: title and number, save-button enabling, a loading
 * indicator, a retry option, and outcome messages for nickname, link, unlink, removal and save.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.view

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

interface EditCardDetailsView : MvpView {
    fun showCardDetails(number: String, date: String)
    fun setSaveEnabled(saveChanges: Boolean)
    fun showNicknameError()
    fun showRetry()
    fun hideLoadingIndicator()
    fun showLinkError()
    fun showUnlinkError()
    fun showCardRemoved()
    fun showLoadingIndicator()
    fun showUnlinkPrompt()
    fun showCardSaved()
    fun showCardTitle(title: String, number: String)
}
