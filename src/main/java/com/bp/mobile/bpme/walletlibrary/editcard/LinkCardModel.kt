package com.bp.mobile.bpme.walletlibrary.editcard

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.state.USFastLinkEvent
import f.a.b_2
import f.a.k_2
import f.a.q

/**
 * Tracks the nickname and link-toggle field states. Also wraps the loyalty link, unlink and
 * fast-link calls used by the link-card presenter.
 */
internal interface LinkCardModel: EditCardModel {
    fun setLinkToggleState(linkCardToggleState: FieldState)
    fun updateNicknameState(nicknameValue: String, cardIndex: Int)
    fun unlinkLoyaltyCard(loyaltyID: String): b_2
    fun setLinkEnabled(enabled: Boolean)
    fun checkLoyaltyLinked(loyaltyID: String): q<Boolean>
    fun hasPendingChanges(): Boolean
    fun observeFastLinkEligibility(): q<Boolean>
    fun isFastLinkAvailable(creditCard: PaymentCard): Boolean
    fun monitorFastLinkEvents(): k_2<USFastLinkEvent>
    fun addCreditCard(creditCard: PaymentCard)
    fun getNicknameState(): FieldState
    fun getLinkToggleState(): FieldState
}
