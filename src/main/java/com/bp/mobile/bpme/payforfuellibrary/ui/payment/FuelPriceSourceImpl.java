/*
 * Fetches a card's balance through two chained session cart source requests. The first returns the
 * linked cards, which are cached in LoyaltyCardCache. The card's loyalty number is then resolved
 * and its balance requested. All store behaviour comes from FuelPaymentStoreImpl.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.GetLinkedCardsResponse;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.state2.LoyaltyCardCache;

public class FuelPriceSourceImpl extends FuelPaymentStoreImpl implements FuelPriceSource {
    public FuelPriceSourceImpl(Context context) {
        super(context);
    }

    @Override
    public io.reactivex.Single<Double> getFuelPrice(final PaymentCard paymentCard) {
        return SessionManager.getInstance().getCartSource()
                .observeToasts(context)
                .flatMap(new io.reactivex.functions.Function<GetLinkedCardsResponse, io.reactivex.Single<Double>>() {
                    @Override
                    public io.reactivex.Single<Double> apply(GetLinkedCardsResponse getLinkedCardsResponse) {
                        final String mainCardNumber = resolveCardNumber(getLinkedCardsResponse, paymentCard);
                        // An empty number yields NaN instead of an error; loadFuelPrice turns NaN
                        // into a null amount.
                        if (mainCardNumber.equals("")) {
                            return io.reactivex.Single.just(Double.NaN);
                        }
                        return SessionManager.getInstance().getCartSource().getBalance(mainCardNumber);
                    }
                });
    }

    private String resolveCardNumber(GetLinkedCardsResponse getLinkedCardsResponse, PaymentCard paymentCard) {

        if (getLinkedCardsResponse.getLinkedCardList() != null) {
            // The linked cards are cached as a side effect each time a price is requested.
            LoyaltyCardCache.INSTANCE.setLoyaltyCards(getLinkedCardsResponse.getLinkedCardList().getLinkedCards());
            return CardUtils.getLoyaltyNumber(paymentCard);
        }
        // Without a linked card list the number is empty, which produces NaN above.
        return "";
    }
}
