package com.bp.mobile.bpme.payforfuellibrary.ui.payment2;

import com.bp.mobile.bpme.commonlibrary.model.Transaction;
import com.bp.mobile.bpme.commonlibrary.state.RatingFeedback;
import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;

/**
 * Common presenter interface to be shared between all the transaction fragments.
 */
public interface PayForFuelPresenter extends Presenter {

    /**
     * Clear the screen.
     */
    void clearScreen();

    /**
     * Perform clean up operations and finish the view.
     */
    void onFinish();

    /**
     * Get the completed transaction.
     *
     * @return null or transaction information
     */
    Transaction finishTransactionView();

    /**
     * Payment starts once the bound service connects. onFinish unbinds it, and the implementation
     * only unbinds when a bind was made.
     */
    void bindToService();

    /**
     * Store the rating.
     *
     * @param rating current rating
     * @param storeRating status whether user has previously selected a rating
     */
    void storeRating(float rating, boolean storeRating);

    /**
     * Set the payment card.
     *
     * @param paymentCard payment card object
     */
    void storeFeedback(RatingFeedback paymentCard);

    /**
     * Submit the rating.
     *
     * @param rating
     * @param ratingPreserved
     */
    void submitRating(float rating, boolean ratingPreserved);

    /**
     * A null selection is ignored. Otherwise the feedback event named by the selection is engaged.
     */
    void saveFeedback(RatingFeedback selectedStation);

    /**
     * Set the current rating.
     *
     * @param rating
     */
    void setRating(float rating);

    /**
     * Show the stored payment card or the payment instrument picker.
     */
    void onPaymentInstrumentRequested();

    /**
     * Update the menu on the top.
     *
     * @param visibility
     */
    void onMenuPressed(boolean visibility);

    /**
     * Called when a payment has been completed
     */
    void onPaymentComplete();

    /**
     * Show the car wash prompt or the pump prompt.
     */
    void showPaymentPrompt();

}
