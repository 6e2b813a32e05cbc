/*
 * Lists the display calls the edit-card presenter makes on its screen: card fields, progress,
 * title, form state, errors and the end of editing.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.model.TpinCreditCard
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView
import java.util.Calendar

internal interface EditCardView : MvpView {

    fun showCardDetails(creditCard: PaymentCard)

    fun showNickname(nickname: String)

    fun showCardNumber(cardNumber: String)

    fun showExpiryDate(expiryDate: Calendar)

    fun showProgress()

    fun hideProgressBar()

    fun finishEditing()

    fun showCardUpdated(creditCard: PaymentCard, nickName: String)

    fun showScreenTitle(screenTitle: String)

    /**
     * setNicknameValid reports a non-blank check, while showNicknameChanged reports whether a name
     * also differs from the card's current nickname.
     */
    fun setNicknameValid(valid: Boolean)

    fun disableForm()

    fun showError()

    fun showNicknameChanged(changed: Boolean)

    fun showEditableCard(creditCard: PaymentCard)

    fun showFuelCard(creditCard: TpinCreditCard)
}
