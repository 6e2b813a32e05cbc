/*
 * Declares the presenter operations the link-card fragment calls: saving the card and nickname,
 * reacting to switch and nickname changes, loading state on resume, and unlinking.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import android.text.Editable
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard

internal interface LinkCardPresenter: EditCardPresenter {
    fun saveCard(creditCard: PaymentCard, nickname: String, cardIndex: Int)
    fun onLinkToggled(isLinked: Boolean, creditCard: PaymentCard)
    fun onNicknameChanged(nickname: Editable, cardIndex: Int)
    fun saveCreditCard(fieldState: FieldState)
    fun loadCardState(creditCard: PaymentCard)
    fun unlinkCard(creditCard: PaymentCard)
    fun resetState()
    fun startSaving()
}
