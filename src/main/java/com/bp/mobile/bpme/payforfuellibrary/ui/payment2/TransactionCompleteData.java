/*
 * Declares the data source for a completed transaction. Some methods take a Transaction and return
 * its figures as ints, strings or a CarWashVoucher. Others are boolean checks, take a float rating
 * to store, save or send, or report other events. Its implementation is not part of this code.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment2;

import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.model.PaymentResult;
import com.bp.mobile.bpme.commonlibrary.model.Transaction;

public interface TransactionCompleteData {

    int getPointsBurned(Transaction transaction);

    String getAmountPaid(Transaction transaction);

    boolean hasPaymentCard();

    void sendRating(String receipt, float rating, String comment);

    boolean shouldShowLoyaltyPrompt();

    int getCurrentPoints();

    String getLoyaltyCardMessage(Transaction transaction);

    String getPointsUsed(Transaction transaction);

    /**
     * Takes two PaymentResult arguments and returns a single boolean.
     */
    boolean hasLoyaltyPayment(PaymentResult state, PaymentResult paymentResult);

    boolean isLoyaltyEnabled();

    boolean canRedeemPoints();

    CarWashVoucher getCarWashVoucher(Transaction transaction);

    void onTransactionCompleted();

    Integer getLoyaltyPoints();

    void storeRating(float value);

    int getPointsEarned(Transaction transaction);

    void onRatingSubmitted();

    void reportError(String displayValue);

    MenuItem getSelectedMenuItem();

    void saveRating(float stars);

}
