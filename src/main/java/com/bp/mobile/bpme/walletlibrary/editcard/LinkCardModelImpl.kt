/*
 * Implements the link-card model on top of DefaultEditCardInteractor. Two FieldState fields record
 * whether the nickname and the link switch have changed, and hasPendingChanges combines them.
 * Loyalty and fast-link calls go to MainAPI's cartSource and userAccount. The fast-link flag and
 * the per-card flags are read from and written to the shared LoyaltyCardCache.
 */
package com.bp.mobile.bpme.walletlibrary.editcard

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils
import com.bp.mobile.bpme.commonlibrary.utils.state2.LoyaltyCardCache
import com.bp.mobile.bpme.payment.CardDetailsRequest
import com.bp.mobile.bpme.payment.PaymentFieldKey
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

internal class LinkCardModelImpl(private val context: Context): DefaultEditCardInteractor(context), LinkCardModel {
    /**
     * Both states start as not changed, and only updateNicknameState and setLinkToggleState change
     * them.
     */
    private var nicknameState: FieldState = FieldState.FIELD_NOT_CHANGED
    private var linkToggleState: FieldState = FieldState.FIELD_NOT_CHANGED

    override fun getNicknameState(): FieldState {
        return nicknameState
    }

    override fun updateCreditCard(nickname: String, creditCard: PaymentCard): CardDetailsRequest {
        val request = CardDetailsRequest()
        // Keeps the text after the first slash and turns any later slash into a dash, so "1/2/3"
        // becomes "2-3". With no slash, the whole string is kept.
        val expiry = creditCard.expiryDate.substringAfter("/").replace("/", "-")
        val cardDetails = arrayListOf<PaymentFieldKey?>().apply {
            add(createKeyValue(nickname, "NICK_NAME"))
            add(createKeyValue(expiry, "EXPIRY_DATE"))
            // The postal code is added only for Amex cards.
            if (CardUtils.isAmex(creditCard)) {
                add(createKeyValue(creditCard.postalCode, "ZIP_CODE"))
            }
        }
        request.cardDetails = cardDetails
        return request
    }

    override fun updateNicknameState(nicknameValue: String, cardIndex: Int) {
        val selectedCard = super.getCreditCard(cardIndex)
        // Empty text is invalid, and text equal to the card's stored nickname is unchanged.
        // Anything else counts as changed, including any non-empty text when no card exists at the
        // index.
        nicknameState = when(nicknameValue) {
            "" -> FieldState.FIELD_INVALID
            selectedCard?.nickname -> FieldState.FIELD_NOT_CHANGED
            else ->  FieldState.FIELD_CHANGED
        }
    }

    override fun getLinkToggleState(): FieldState {
        return linkToggleState
    }

    override fun setLinkToggleState(linkCardToggleState: FieldState) {
        linkToggleState = linkCardToggleState
    }

    override fun unlinkLoyaltyCard(loyaltyID: String): Completable {
        return MainAPI.getInstance().cartSource.removeInstrument(LoyaltyId(loyaltyID))
    }

    private fun isFastLinkEnabled(): Boolean {
        return LoyaltyCardCache.isEnabled
    }

    override fun observeFastLinkEligibility(): Single<Boolean> {
        return MainAPI.getInstance().cartSource.checkAvailable(context)
    }

    override fun monitorFastLinkEvents(): Observable<FastLinkStatus> {
        // With no user account, emits a single FAST_LINK_ERROR instead of failing.
        if (MainAPI.getInstance().userAccount != null) {
            return MainAPI.getInstance().userAccount.observeRefresh()
        }
        return Observable.just(FastLinkStatus.FAST_LINK_ERROR)
    }

    override fun addCreditCard(creditCard: PaymentCard) {
        MainAPI.getInstance()
            .userAccount.observeAccountState(context, creditCard)
    }

    override fun checkLoyaltyLinked(loyaltyID: String): Single<Boolean> {
        return MainAPI.getInstance().cartSource.isEligible(LoyaltyId(loyaltyID))
    }

    override fun isFastLinkAvailable(creditCard: PaymentCard): Boolean {
        var loyaltyId = ""
        // A failed lookup is swallowed, and the default id is used for the cache lookup.
        try {
            loyaltyId = WalletCardManager.getInstance().getLoyaltyId(creditCard)
        } catch (e: Throwable) {
        }
        // True when the global flag is on or the card's cached entry has fastLink true; a missing
        // entry counts as false.
        return isFastLinkEnabled() || LoyaltyCardCache.cardsById[loyaltyId]?.fastLink == true
    }

    override fun setLinkEnabled(enabled: Boolean) {
        LoyaltyCardCache.isEnabled = enabled
    }

    override fun hasPendingChanges(): Boolean {
        // A changed nickname alone is enough. An invalid nickname blocks pending changes even if
        // the switch changed, and otherwise the switch decides.
        return when(nicknameState) {
            FieldState.FIELD_CHANGED -> true
            FieldState.FIELD_INVALID -> false
            else -> linkToggleState == FieldState.FIELD_CHANGED
        }
    }
}
