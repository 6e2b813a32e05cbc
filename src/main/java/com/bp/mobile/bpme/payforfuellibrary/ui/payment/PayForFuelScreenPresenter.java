/*
 * Extends the payment presenter with the fuel price load behind the review-order click. It fetches
 * the card's price on the IO scheduler and retries once. It then hides loading and calls the
 * callback, passing null for a missing card, a NaN price or an error. setFuelPrice stores the
 * result as the limit in PayForFuelState.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends the raw PayForFuelPresenter type, so viewRef.get() is cast to PaymentOptionsView for the
 * loading calls.
 */
public class PayForFuelScreenPresenter extends PayForFuelPresenter implements PayForFuelScreen {

    private final SchedulerProvider schedulers;

    public PayForFuelScreenPresenter(Context context, PaymentOptionsView view, FuelPriceSource priceSource, FillAmountStore fuelAmountStore, SchedulerProvider schedulers) {
        super(context, view, priceSource, fuelAmountStore);
        this.schedulers = schedulers;
    }

    @Override
    public void loadFuelPrice(final AmountCallback callback) {
        ((PaymentOptionsView) viewRef.get()).showLoading();
        PaymentCard paymentCard = priceSource.getPaymentCard();
        if (paymentCard != null) {
            // The counter is created per call, so each load gets its own retry.
            final AtomicInteger count = new AtomicInteger(0);
            // Retries the request once before reporting the error
            getDisposables().add(
                    priceSource.getFuelPrice(paymentCard)
                            .toObservable().retry(new io.reactivex.functions.Predicate<Throwable>() {
                        @Override
                        public boolean test(Throwable throwable) {
                            count.incrementAndGet();
                            // The first error gives count 1 and resubscribes; a second error gives
                            // 2 and reaches the error consumer, so the price is requested at most
                            // twice.
                            return (count.get() <= 1);
                        }
                    })
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.mainThread())
                            .subscribe(new io.reactivex.functions.Consumer<Double>() {
                                @Override
                                public void accept(Double aDouble) {
                                    ((PaymentOptionsView) viewRef.get()).hideLoading();
                                    // NaN, produced when no card number resolves, is reported as
                                    // null, the same as a failure.
                                    if (Double.isNaN(aDouble)) {
                                        callback.onAmountChanged(null);
                                    } else {
                                        callback.onAmountChanged(aDouble);
                                    }
                                }
                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    ((PaymentOptionsView) viewRef.get()).hideLoading();
                                    callback.onAmountChanged(null);
                                }
                            }));
        } else {
            ((PaymentOptionsView) viewRef.get()).hideLoading();
            // Without a card, loading ends at once and the callback gets null.
            callback.onAmountChanged(null);
        }
    }

    @Override
    public void setFuelPrice(Double amount) {
        // The fragment passes null here before each load, then the loaded amount.
        PayForFuelState.getInstance().setLimit(amount);
    }

}
