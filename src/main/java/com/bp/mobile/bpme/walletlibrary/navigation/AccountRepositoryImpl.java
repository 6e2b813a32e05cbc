/*
 * Implements AccountRepository by delegating to the WalletCardManager and FeatureToggle
 * singletons, TrackingManager and PaymentServiceGateway. It keeps no card state of its own. The
 * refresh-needed mark is the global feature toggle, which setRefreshNeeded turns on and the
 * presenter turns off after refreshing. The context from the constructor is used for card calls;
 * the two alert methods use the context passed to them.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import android.content.Context;

import com.bp.mobile.bpme.api.PaymentServiceGateway;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.commonlibrary.utils.state2.FeatureToggle;
import com.bp.mobile.bpme.walletlibrary.addcard.AddCardSession;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

class AccountRepositoryImpl implements AccountRepository {

    public Context context;

    AccountRepositoryImpl(Context context) {
        this.context = context;
    }

    @Override
    public void showAlertWithButtons(Context context, String description,
                                     String identifier, String title, String date) {
        // Both alert methods forward their arguments to TrackingManager in the order they receive
        // them.
        TrackingManager.getInstance().trackAll(context, description, identifier, title, date);
    }

    @Override
    public void showAlert(Context context, String description, String identifier, String title) {
        TrackingManager.getInstance().trackShare(context, description, identifier, title);
    }

    @Override
    public Single<Boolean> deleteCard(PaymentCard card) {
        // The Boolean from linkCreditCard is what the presenter treats as delete success or
        // failure.
        return WalletCardManager.getInstance().linkCreditCard(context, card);
    }

    @Override
    public void updateCard(PaymentCard card) {
        WalletCardManager.getInstance().addAccount(context, card);
    }

    @Override
    public void clearPendingCard() {
        // Replaces the pending add-card card in AddCardSession with a new card that has only a
        // fixed network-type URI set.
        PaymentCard creditCard = new PaymentCard();
        creditCard.setCardType("paydiant:payment-account-management.networktype#PayPalDiscover");
        AddCardSession.setCreditCard(creditCard);
    }

    @Override
    public boolean isAddCardBlocked() {
        // With the toggle off and loyalty checked this returns false, so the presenter shows
        // cached cards. With either condition not met, it returns true and the presenter refreshes
        // instead.
        return FeatureToggle.getInstance().isEnabled() || !WalletCardManager.getInstance().isLoyaltyChecked();
    }

    @Override
    public Observable<List<PaymentCard>> getCardsObservable() {
        return WalletCardManager.getInstance().observeAccounts();
    }

    @Override
    public List<PaymentCard> getCards() {
        return WalletCardManager.getInstance().getAccounts();
    }

    @Override
    public Single<ApiResponse> observeCardChanges() {
        // Fetches loyalty accounts; the presenter opens add card only when the response is a
        // GetTenderTypes result.
        return WalletCardManager.getInstance().fetchLoyaltyAccounts();
    }

    @Override
    public void setRefreshNeeded() {
        FeatureToggle.getInstance().setEnabled(true);
    }

    @Override
    public Single<ApiResponse> observeCardEvents() {
        return PaymentServiceGateway.INSTANCE.generateWalletBraintreeToken();
    }

    @Override
    public Single<ApiResponse> startAddCard(Context context) {
        // Until loyalty has been checked, the add-card flow starts from observeAccount; after that
        // it starts from observeToken.
        if (!WalletCardManager.getInstance().isLoyaltyChecked()) {
            return WalletCardManager.getInstance().observeAccount(context);
        }
        return WalletCardManager.getInstance().observeToken(context);
    }

}
