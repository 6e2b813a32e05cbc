/*
 * Data operations for the wallet list on top of AccountRepository: RxJava Single sources for
 * linked cards, linked status, removing a linked account and looking up a PayPal account, plus
 * synchronous checks for a busy flag, fast-link status and loyalty-account presence.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import com.bp.mobile.bpme.commonlibrary.model.GetLinkedCardsResponse;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrumentDetails;
import com.bp.mobile.bpme.payment.PaymentResult;

import io.reactivex.Single;

import java.util.List;

public interface WalletListInteractor extends AccountRepository {
    void setBusy(boolean busy);

    Single<GetLinkedCardsResponse> observeWallet();

    Single<Boolean> observeLinkedStatus();

    boolean isIdle();

    Single<Boolean> removeLinkedAccount(final String loyaltyId);

    Single<PaymentResult.PayPalAccountAdded> fetchAccount(final String name);

    boolean isFastLink(final PaymentCard paymentCard);

    boolean hasLoyaltyAccount(final List<PaymentInstrumentDetails> paymentInstrumentDetails);
}
