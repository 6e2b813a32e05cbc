package com.bp.mobile.bpme.payforfuellibrary.ui.payment2;

import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.model.PaymentResult;
import com.bp.mobile.bpme.commonlibrary.model.Transaction;

/**
 * Transaction values plus rating and reward state for the completion screen. Methods that take a
 * Transaction derive a value from it; the others read or change state held by the implementation.
 */
public interface TransactionCompleteData {

    int getPoints(Transaction transaction);

    String getCurrency(Transaction transaction);

    boolean hasReward();

    void saveRating(String receipt, float rating, String comment);

    boolean isCompleted();

    int getRewardPoints();

    String getSubtitle(Transaction transaction);

    String getLabel(Transaction transaction);

    boolean isEligible(PaymentResult state, PaymentResult paymentResult);

    boolean isLoyaltyEnabled();

    boolean isEnabled();

    CarWashVoucher getPaymentDetails(Transaction transaction);

    void dismiss();

    /**
     * Boxed return, so callers must handle null.
     */
    Integer getPendingRating();

    void setSelectedRating(float value);

    int getMaxPoints(Transaction transaction);

    void reset();

    void setDisplayValue(String displayValue);

    MenuItem getMenuItem();

    void setRating(float stars);

}
