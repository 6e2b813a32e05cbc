/*
 * Presents the edit-card screen's nickname and link-toggle flow. Each user change records a
 * FieldState in the interactor, then refreshView enables the save indicator from
 * interactor.hasPendingChanges(). On save, the presenter either saves the nickname or submits the
 * card's link change. Reactive calls subscribe on the io scheduler and deliver on the main thread.
 * One-off requests go into the base class's disposables, while the fast-link event stream lives in
 * linkDisposables, so resetState and startSaving can clear it on its own. When the link toggle is
 * FIELD_CHANGED, resetEditState and handleUpdateResponse skip the base behaviour and submit the
 * card instead.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import android.content.Context
import android.text.Editable
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus.FAST_LINK_ALREADY_LINKED
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus.FAST_LINK_SUCCESS
import com.bp.mobile.bpme.commonlibrary.utils.CreditCardUtils
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.payment.UpdatePaymentCardResponse
import com.bp.mobile.bpme.walletlibrary.editcard.FieldState.FIELD_CAN_BE_IGNORED
import com.bp.mobile.bpme.walletlibrary.editcard.FieldState.FIELD_CHANGED
import io.reactivex.disposables.CompositeDisposable

internal class EditCardPresenter2(
    context: Context,
    view: EditCardView2,
    interactor: LinkCardModel,
    private val schedulerProvider: SchedulerProvider
) : BaseEditCardPresenter(context, view, interactor, schedulerProvider), LinkCardPresenter {

    //region fields

    private val linkCardView: EditCardView2 = view
    private val interactor: LinkCardModel = interactor
    /**
     * Holds only the monitorFastLinkEvents subscription. Keeping it apart from the base
     * disposables lets resetState and startSaving drop it without cancelling other in-flight
     * requests.
     */
    private val linkDisposables = CompositeDisposable()

    //endregion

    //region api

    override fun unlinkCard(creditCard: PaymentCard) {
        linkCardView.hideProgress()
        // Checks whether the card's loyalty id is still linked. A false result or any error clears
        // the form back to its unlinked layout, and a true result goes on to refreshAfterLink.
        disposables.add(
            interactor.checkLoyaltyLinked(CreditCardUtils.getLoyaltyId(creditCard))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    when (it) {
                        false -> {
                            clearForm()
                        }
                        true -> {
                            refreshAfterLink()
                        }
                    }
                }, {
                    clearForm()
                }))
    }

    fun refreshAfterLink() {
        disposables.add(interactor.observeFastLinkEligibility()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                linkCardView.hideLoading()
                linkCardView.showSaveError()
            }, {
                linkCardView.hideLoading()
                linkCardView.showSaveError()
            }))
    }

    /**
     * Must run after every interactor state update, because the nickname-changed indicator simply
     * mirrors the interactor's pending-change flag.
     */
    private fun refreshView() {
        val shouldEnable = interactor.hasPendingChanges()
        linkCardView.showNicknameChanged(shouldEnable)
    }

    /**
     * True only for FIELD_CHANGED, so FIELD_CAN_BE_IGNORED, FIELD_NOT_CHANGED and FIELD_INVALID
     * all count as unchanged.
     */
    fun isFieldChanged(): Boolean {
        return (interactor.getLinkToggleState() == FIELD_CHANGED)
    }

    override fun startSaving() {
        // Drops the event subscription made in resetState, so fast-link results arriving after
        // saving starts are no longer shown.
        linkDisposables.clear()
    }

    override fun loadCardState(creditCard: PaymentCard) {
        linkCardView.showProgress2()
        // Decided synchronously by the interactor. An unavailable fast link shows the save error,
        // and an available one shows the linked-card views.
        when (interactor.isFastLinkAvailable(creditCard)) {
            false -> {
                linkCardView.showSaveError()
            }
            true -> {
                linkCardView.showLinkedCardViews()
            }
        }
    }

    override fun resetEditState(creditCard: PaymentCard) {
            // A pending link-toggle change takes precedence over the base reset. The error is
            // shown and the card is submitted instead.
            if (isFieldChanged()) {
                linkCardView.showError()
                submitCard(creditCard)
            } else {
                super.resetEditState(creditCard)
            }
    }

    override fun onNicknameChanged(nickname: Editable, position: Int) {
        // Trimmed before storing, so spaces alone never count as a change. For example, " Home "
        // is stored as "Home".
        interactor.updateNicknameState(nickname.trim().toString(), position)
        refreshView()
    }

    override fun saveCard(creditCard: PaymentCard, nickname: String, position: Int) {

        val nicknameState = interactor.getNicknameState()
        val linkState = interactor.getLinkToggleState()


        // The nickname wins. When both fields are FIELD_CHANGED, only saveNickname is called here.
        // When neither is, nothing happens.
        when (nicknameState) {
            FIELD_CHANGED -> saveNickname(nickname, position)
            else -> when (linkState) {
                FIELD_CHANGED -> submitCard(creditCard)
                else -> Unit
            }
        }

    }

    override fun saveCreditCard(fieldState: FieldState) {
        interactor.setLinkToggleState(fieldState)
        refreshView()
    }

    /**
     * Checking marks the toggle as changed. Unchecking marks it ignorable and, when fast link is
     * available for this card, asks the user through the discard prompt.
     */
    override fun onLinkToggled(isChecked: Boolean, creditCard: PaymentCard) {
        when(isChecked) {
            true -> {
                interactor.setLinkToggleState(FIELD_CHANGED)
            }
            false -> {
                interactor.setLinkToggleState(FIELD_CAN_BE_IGNORED)
                when (interactor.isFastLinkAvailable(creditCard)) {
                    true -> {
                        linkCardView.showDiscardPrompt()
                    }
                    false -> {}
                }
            }
        }
        refreshView()
    }

    override fun resetState() {
        // Clearing first keeps at most one event subscription alive when resetState is called
        // repeatedly.
        linkDisposables.clear()
        linkDisposables.add(interactor.monitorFastLinkEvents()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                linkCardView.hideLoading()
                // Only FAST_LINK_SUCCESS enables the link in the interactor. Every status other
                // than success or already-linked is reported as a failure, and stream errors are
                // only logged.
                when (it) {
                    FAST_LINK_SUCCESS -> {
                        linkCardView.showLinkSuccess()
                        interactor.setLinkEnabled(true)
                    }
                    FAST_LINK_ALREADY_LINKED -> linkCardView.showAlreadyLinked()
                    else -> linkCardView.showLinkFailed()
                }
            }, {
                Logger.formatMessage(tag, "something went wrong trying to link the card")
            }))
    }

    /**
     * Sets the toggle to FIELD_CAN_BE_IGNORED, so isFieldChanged returns false after the form is
     * cleared.
     */
    private fun clearForm() {
        linkCardView.clearFields()
        linkCardView.hideLoading()
        linkCardView.showLinkedCardViews(true)
        interactor.setLinkToggleState(FIELD_CAN_BE_IGNORED)
    }

    fun submitCard(creditCard: PaymentCard) {
        val loyaltyNumber = CreditCardUtils.getLoyaltyId(creditCard)

        linkCardView.hideProgress()
        // With a loyalty id, the card is unlinked from it; the success result is ignored and a
        // failure is only logged. Without a loyalty id, the card is added through the interactor
        // instead.
        when(loyaltyNumber != null) {
            true -> disposables.add(interactor.unlinkLoyaltyCard(loyaltyNumber)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ }, {
                    Logger.formatMessage(tag, "something went wrong trying to unlink the card")
                }))
            false -> interactor.addCreditCard(creditCard)
        }
    }

    override fun handleUpdateResponse(response: UpdatePaymentCardResponse, creditCard: PaymentCard, nickName: String) {
        // When the toggle changed, the response only chooses between showing the updated card info
        // and the error. The card is submitted in either case; otherwise the base handling
        // applies.
        if (isFieldChanged()) {
            if (response.isSuccessCodeValid()) {
                linkCardView.showCardInfo(creditCard, nickName)
            } else {
                linkCardView.showError()
            }
            submitCard(creditCard)
        } else {
            super.handleUpdateResponse(response, creditCard, nickName)
        }
    }

    //endregion

}
