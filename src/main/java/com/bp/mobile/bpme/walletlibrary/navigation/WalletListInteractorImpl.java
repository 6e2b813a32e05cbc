/*
 * Implements WalletListInteractor by forwarding each asynchronous call to the SessionManager
 * singleton's cart source or user account, using the context inherited from AccountRepositoryImpl.
 * isFastLink and hasLoyaltyAccount answer at once from LoyaltyCardCache, WalletCardManager and the
 * list passed in. The busy flag is plain per-instance state, and isIdle reports its opposite.
 */
package com.bp.mobile.bpme.walletlibrary.navigation;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.GetLinkedCardsResponse;
import com.bp.mobile.bpme.commonlibrary.model.LinkedCard;
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrumentDetails;
import com.bp.mobile.bpme.commonlibrary.utils.state2.LoyaltyCardCache;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;

import io.reactivex.Single;

import java.util.List;

public class WalletListInteractorImpl extends AccountRepositoryImpl implements WalletListInteractor {

    /**
     * Starts false, so a new interactor reports itself idle until setBusy(true) is called.
     */
    private boolean busy = false;

    public WalletListInteractorImpl(final Context context) {
        super(context);
    }

    public Single<GetLinkedCardsResponse> observeWallet() {
        return SessionManager.getInstance().getCartSource().observeToasts(context);
    }

    public boolean isIdle() {
        return !busy;
    }

    public Single<Boolean> observeLinkedStatus() {
        return SessionManager.getInstance().getCartSource().checkAvailable(context);
    }

    public boolean isFastLink(PaymentCard paymentCard) {
        // When the loyalty cache is enabled, every card counts as fast-link. Otherwise the card's
        // loyalty id selects a LinkedCard from the cache, and a missing entry gives false.
        if (LoyaltyCardCache.INSTANCE.isEnabled()) {
            return true;
        } else {
            String loyaltyId = "";
            try {
                // If the lookup throws, loyaltyId keeps its initial value and the cache lookup
                // below still runs with it.
                loyaltyId = WalletCardManager.getInstance().getLoyaltyId(paymentCard);
            } catch (Throwable ignored) {
                // lookup failure leaves the id empty
            }

            LinkedCard card = (LinkedCard)LoyaltyCardCache.INSTANCE.getCardsById().get(loyaltyId);
            return card != null ? card.getFastLink() : false;
        }
    }

    public Single<Boolean> removeLinkedAccount(final String loyaltyId) {
        // The id is wrapped in a LoyaltyId, and the cart source's Single is returned without being
        // subscribed here.
        return SessionManager.getInstance().getCartSource().isDismissed(new LoyaltyId(loyaltyId));
    }

    public Single<PaymentResult.PayPalAccountAdded> fetchAccount(final String name) {
        return SessionManager.getInstance().getUserAccount().getAccountByName(name);
    }

    public boolean hasLoyaltyAccount(List<PaymentInstrumentDetails> paymentInstrumentDetails) {
        // A null list, null entries and entries with no type URI are skipped, so an empty or null
        // list gives false. The first entry whose URI contains the loyalty account-type marker
        // gives true; this is a substring test, not an equality test.
        if (paymentInstrumentDetails != null) {
            for(int i = 0; i < paymentInstrumentDetails.size(); ++i) {
                PaymentInstrumentDetails instrumentDetails = paymentInstrumentDetails.get(i);
                if (instrumentDetails != null && instrumentDetails.getPaymentAccountTypeUri() != null && instrumentDetails.getPaymentAccountTypeUri().contains("paydiant:payment-account-management.accounttype#Loyalty")) {
                    return true;
                }
            }
        }

        return false;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }
}
