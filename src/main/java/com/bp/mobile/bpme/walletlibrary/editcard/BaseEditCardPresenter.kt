/*
 * Drives an edit-card screen: it reads wallet cards by list index from an EditCardModel and pushes
 * their fields to an EditCardView. Renaming runs through saveNickname, which builds an update
 * request, sends it on the io scheduler and routes the result to handleUpdateResponse or
 * resetEditState, both open so subclasses can change the outcome. Nickname checks go to the
 * model's isValidNickname, and the TPIN and expiry clearing helpers change the passed card before
 * it is shown. Only loadCard and loadEditableCard treat an index of -1 as no selection.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.CreditCard2
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.model.TpinCreditCard
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.payment.PaymentResult
import com.bp.mobile.bpme.payment.UpdatePaymentCardResponse
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.paypal.items.AccountActionListener
import com.bp.mobile.bpme.walletlibrary.editcard.additional.AbstractEditCardFragment
import io.reactivex.functions.Consumer

internal abstract class BaseEditCardPresenter constructor(
        private val context: Context,
        private val baseEditCardView: EditCardView,
        private val baseEditCardInteractor: EditCardModel,
        private val schedulerProvider: SchedulerProvider
) : BasePresenter<EditCardView>(), EditCardPresenter {

    /**
     * Log tag taken from the class literal, so subclasses log under this base class's name rather
     * than their own.
     */
    val tag: String = BaseEditCardPresenter::class.java.simpleName

    override fun loadCard(selectedItem: Int) {
        // -1 means nothing is selected; any other index is used as is, and a null card from the
        // model throws at the !! below.
        if (selectedItem != -1) {
            val creditCard = baseEditCardInteractor.getCreditCard(selectedItem)
            baseEditCardView.showCardDetails(creditCard!!)
        }
    }

    override fun saveCreditCard(creditCard: TpinCreditCard) {
        clearFuelCardTpin(creditCard)
        baseEditCardView.showFuelCard(creditCard)
    }

    override fun saveNickname(nickName: String, creditCardIndex: Int) {
        baseEditCardView.hideProgress()
        // Keyboard closed and form disabled before the request so the nickname cannot be edited
        // while the update is pending; the form is handed back only through finishEditing in the
        // result handlers.
        baseEditCardView.hideKeyboard()
        baseEditCardView.disableForm()

        val creditCard = baseEditCardInteractor.getCreditCard(creditCardIndex)
        // The request is built from the stored card, and the card's paymentAccountURI, returned by
        // getCardNumber, addresses it.
        val updateFuelCardRequest = baseEditCardInteractor.updateCreditCard(nickName, creditCard!!)
        val paymentCardUri = baseEditCardInteractor.getCardNumber(creditCard)
        // subscribeOn puts the network call on the io scheduler wherever it sits in the chain, and
        // observeOn delivers results on the main thread so the view calls below run there.
        disposables.add(baseEditCardInteractor
                .updateCard(paymentCardUri, updateFuelCardRequest)
                .observeOn(schedulerProvider.mainThread())
                .subscribeOn(schedulerProvider.io())
                .subscribe(Consumer<ApiResponse> {
                    // Only an updated-card result or an HTTP error changes the view; any other
                    // ApiResponse takes no action.
                    when (it) {
                        is PaymentResult.PaymentCardUpdated -> handleUpdateResponse(it.response, creditCard, nickName)
                        is PaymentError.HttpError -> resetEditState(creditCard)
                        else -> {}
                    }
                }, Consumer<Throwable> { throwable ->
                    Logger.debug(tag, throwable.message)
                    // A thrown error is logged and then handled the same way as an HTTP error.
                    resetEditState(creditCard)
                }))
    }

    /**
     * Runs on the main thread after the call returns; the response's own success code still
     * decides between confirming the new nickname and showing an error, and editing is finished
     * either way.
     */
    protected open fun handleUpdateResponse(response: UpdatePaymentCardResponse, creditCard: PaymentCard, nickName: String) {
        baseEditCardView.hideLoading()
        if (response.isSuccessCodeValid()) {
            baseEditCardView.showCardUpdated(creditCard, nickName)
        } else {
            baseEditCardView.showError()
        }
        baseEditCardView.finishEditing()
    }

    protected open fun resetEditState(creditCard: PaymentCard) {
        baseEditCardView.hideLoading()
        baseEditCardView.showError()
        baseEditCardView.finishEditing()
    }

    override fun loadEditableCard(card: Int): CreditCard2? {
        var editableCard: CreditCard2? = null
        // Returns null for -1 or when no card sits at the index; otherwise the masked copy from
        // getFuelCard is returned after its expiry, number and nickname are shown.
        if (card != -1) {
            editableCard = baseEditCardInteractor.getFuelCard(card)
            if (editableCard != null) {
                val expiryDate = editableCard.expiryDate
                val calendar = baseEditCardInteractor.parseExpiryDate(expiryDate)
                baseEditCardView.showExpiryDate(calendar)
                baseEditCardView.showCardNumber(editableCard.cardNumber)
                baseEditCardView.showNickname(editableCard.nickname)
            }
        }

        return editableCard
    }

    /**
     * The index must point at an existing card; there is no -1 check here, and a null result
     * throws at the !!.
     */
    override fun showCard(index: Int) {
        val creditCard = baseEditCardInteractor.getCreditCard(index)
        baseEditCardView.showEditableCard(creditCard!!)
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            baseEditCardView.showProgress()
        } else {
            baseEditCardView.hideProgressBar()
        }
    }

    override fun setScreenTitle(editMode: Boolean) {
        val title = baseEditCardInteractor.getStatusText(editMode)
        baseEditCardView.showScreenTitle(title)
    }

    override fun validateNickname(nickName: String) {
        // This uses the nickname rule with no current nickname, so only a non-blank name counts as valid.
        baseEditCardView.setNicknameValid(baseEditCardInteractor.isValidNickname(nickName, null))
    }

    /**
     * The listener is attached before the dialog is handed to the session listener from MainAPI;
     * true and the gradient drawable are passed straight to showFragment.
     */
    override fun showCardItemDialog(nickName: String, index: Int, itemListener: AccountActionListener) {
        val dialog = AbstractEditCardFragment.newInstance(nickName, index)
        dialog.setItemListener(itemListener)
        MainAPI.getInstance().sessionListener
                .showFragment(dialog, true, R.drawable.gradient_background)
    }

    /**
     * Clears both TPIN and expiry before showing, while saveCreditCard clears only the TPIN; both
     * change the passed card itself.
     */
    override fun saveFuelCard(fuelCard: TpinCreditCard) {
        clearFuelCardExpiry(fuelCard)
        baseEditCardView.showFuelCard(fuelCard)
    }

    override fun refreshDefaultCard(creditCard: PaymentCard?) {
        var defaultCard = MainAPI.getInstance().userAccount.getCurrentAccount(context)
        // Matches the stored current account by creditCardUri; when it is the edited card, its
        // nickname is copied over and the account is written back through addAccount. A null
        // creditCard compares the uri against null.
        if (defaultCard.creditCardUri == creditCard?.creditCardUri) {
            defaultCard.nickname = creditCard?.nickname
            MainAPI.getInstance().userAccount.addAccount(context, defaultCard)
        }
    }

    private fun clearFuelCardExpiry(fuelCard: TpinCreditCard) {
        clearFuelCardTpin(fuelCard)
        fuelCard.expiryDate = ""
    }

    private fun clearFuelCardTpin(fuelCard: TpinCreditCard) {
        fuelCard.tpin = ""
    }

    /**
     * Passes the stored nickname as the current one, so a name counts as changed only if it is
     * non-blank and differs after trimming; for example, " Car " against "Car" gives false.
     */
    override fun showNicknameChange(nickName: String, creditCardIndex: Int) {
        val creditCard = baseEditCardInteractor.getCreditCard(creditCardIndex)
        baseEditCardView.showNicknameChanged(baseEditCardInteractor.isValidNickname(nickName, creditCard?.nickname))
    }
}
