package com.bp.mobile.bpme.payforfuellibrary.ui.payment2;

import com.bp.mobile.bpme.commonlibrary.state.RatingFeedback;
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;
import com.bp.mobile.bpme.payforfuellibrary.ui.widget.TransactionCompleteHeader;

/**
 * Common interface for all transactional task flow fragments implementing a pay for fuel activity view.
 */
public interface PayForFuelView extends MvpView {

    /**
     * Clear the screen.
     */
    void clearScreen();

    /**
     * Show loyalty points redeem prompt
     */
    void showPointsRedemptionPrompt();

    /**
     * Set the close button to visible or hidden depending on need
     *
     * @param visible flag indicating visibility of close button
     */
    void setCloseButtonVisible(boolean visible);


    /**
     * Show the default menu.
     */
    void showDefaultMenu();

    /**
     * Cancel enabled or not
     *
     * @param enabled
     */
    void setCancelEnabled(boolean enabled);

    /**
     * Show the loyalty error.
     */
    void showLoyaltyError();


    /**
     * Called from onFinish after the service is unbound and the timeout is cancelled. It is the
     * last step of every payment result, success or error.
     */
    void finishTransactionView();

    /**
     * Show the message for no points earned.
     */
    void showNoPointsMessage();

    /**
     * Shown by onPaymentInstrumentRequested when the helper has no payment card. Otherwise the
     * card last passed to setHeaderType is shown instead.
     */
    void showPaymentInstrumentPicker();

    /**
     * Show ratings feedback.
     *
     * @param rating
     * @param pumpName
     */
    void showRatingFeedback(float rating, String pumpName);

    /**
     * Show points spent
     *
     * @param pointsBurned        number of points spent
     * @param pointsUsed          formatted string of point spent for display to the user
     * @param loyaltyCardMessage  loyalty card message for display to the user
     */
    void showPointsIssuance(int pointsBurned, String pointsUsed, String loyaltyCardMessage);

    /**
     * Show the payment card.
     *
     * @param paymentCard
     */
    void setHeaderType(RatingFeedback paymentCard);

    /**
     * Set the header type
     *
     * @param headerType
     */
    void setHeaderType(TransactionCompleteHeader.HeaderState headerType);

    /**
     * Show current loyalty points if exists.
     *
     * @param loyaltyPoints number of points
     */
    void showLoyaltyPointsCount(final Integer loyaltyPoints);

    /**
     * Show the amount.
     *
     * @param amount amount formatted amount string
     */
    void showAmount(String amount, boolean isPoints);

    /**
     * Sets the progress based on whether it should be visible.
     *
     * @param visible
     */
    void setProgressVisible(boolean visible);

    /**
     * Called when a loyalty payment ends with status 204, or when a loyalty payment is present but
     * loyalty is disabled. It is not called for an ordinary card-only success.
     */
    void showTransactionComplete();

    /**
     * Update the menu bar to show selected menu item
     */
    void setSelectedMenuItem(int item);

    /**
     * Show an error dialog.
     *
     * @param errorMessage error message text
     */
    void showErrorDialog(String titleMessage, String errorMessage);

    /**
     * Show points earned, supports loyalty flows
     *
     * @param pointsEarned
     */
    void showPointsEarned(int pointsEarned);

    /**
     * Show the card type icon
     *
     * @param cardTypeIcon drawable id
     */
    void setCardTypeIcon(int cardTypeIcon);

    /**
     * Show the notice for no points spent.
     */
    void showNoPointsNotice();

    /**
     * Show pump prompt.
     */
    void showPumpPrompt();

    /**
     * Show carwash prompt dialog.
     */
    void showCarWashPrompt();

    /**
     * Show the given message
     *
     * @param message
     */
    void showMessage(String message);

    /**
     * Set the fragment title
     *
     * @param title
     */
    void setTitle(String title);

    /**
     * Hide the loading indicator
     */
    void hideLoader();

    /**
     * Show feedback once it's saved successfully
     */
    void showRatingSaved();

    /**
     * Show the receipt with success message
     *
     * @param successMessage
     */
    void showReceipt(final String successMessage);

    /**
     * show loyalty prompt dialog and copy.
     */
    void showLoyaltyPrompt();

    /**
     * Show an info box with the given text.
     *
     * @param message
     */
    void showInfo(String message);

    /**
     * Show points error if only there's an error on loyalty side.
     */
    void showPointsError();

    /**
     * Show the timeout message.
     */
    void showTimeoutMessage();

}
