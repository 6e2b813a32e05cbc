/*
 * Declares the model contract for the link-card screen: it tracks nickname and link-switch states
 * as FieldState values and reports pending changes. It also exposes loyalty and fast-link
 * operations as RxJava Completable, Single and Observable results.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal interface LinkCardModel: EditCardModel {
    fun setLinkToggleState(linkCardToggleState: FieldState)
    fun updateNicknameState(nicknameValue: String, cardIndex: Int)
    fun unlinkLoyaltyCard(loyaltyID: String): Completable
    fun setLinkEnabled(enabled: Boolean)
    fun checkLoyaltyLinked(loyaltyID: String): Single<Boolean>
    fun hasPendingChanges(): Boolean
    fun observeFastLinkEligibility(): Single<Boolean>
    fun isFastLinkAvailable(creditCard: PaymentCard): Boolean
    fun monitorFastLinkEvents(): Observable<FastLinkStatus>
    fun addCreditCard(creditCard: PaymentCard)
    fun getNicknameState(): FieldState
    fun getLinkToggleState(): FieldState
}
