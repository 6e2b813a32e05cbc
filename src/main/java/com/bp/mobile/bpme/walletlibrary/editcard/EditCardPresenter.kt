/*
 * Lists the actions an edit-card screen asks of its presenter: loading a card by index, checking
 * and saving a nickname, toggling progress, setting the title and showing the card action dialog.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import com.bp.mobile.bpme.commonlibrary.model.CreditCard2
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.model.TpinCreditCard
import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter
import com.bp.mobile.bpme.walletlibrary.paypal.items.AccountActionListener

internal interface EditCardPresenter : Presenter {

    fun loadCard(selectedItem: Int)

    fun saveNickname(nickName: String, creditCardIndex: Int)

    fun showNicknameChange(nickName: String, creditCardIndex: Int)

    fun loadEditableCard(card: Int): CreditCard2?

    fun setProgressVisible(visible: Boolean)

    fun setScreenTitle(editMode: Boolean)

    fun validateNickname(nickName: String)

    fun showCardItemDialog(nickName: String, index: Int, itemListener: AccountActionListener)

    fun showCard(index: Int)

    /**
     * saveFuelCard and saveCreditCard both take a TpinCreditCard; in BaseEditCardPresenter the
     * first clears TPIN and expiry, the second only the TPIN.
     */
    fun saveFuelCard(updatedFuelCard: TpinCreditCard)

    fun refreshDefaultCard(creditCard: PaymentCard?)

    fun saveCreditCard(creditCard: TpinCreditCard)

}
