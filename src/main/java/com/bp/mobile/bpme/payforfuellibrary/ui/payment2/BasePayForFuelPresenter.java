package com.bp.mobile.bpme.payforfuellibrary.ui.payment2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.model.PaymentResult;
import com.bp.mobile.bpme.commonlibrary.model.Transaction;
import com.bp.mobile.bpme.commonlibrary.state.RatingFeedback;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.CardIconMapper;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.appsflyer.AppsFlyerTracker;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.delay.DelayedTaskRunner;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.commonlibrary.utils.state2.AppSession;
import com.bp.mobile.bpme.commonlibrary.utils.status.CaptureStatusCodes;
import com.bp.mobile.bpme.commonlibrary.utils.status.PaymentStatusCodes;
import com.bp.mobile.bpme.payforfuellibrary.DimenResources;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.service.TransactionBackgroundService;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.ui.widget.TransactionCompleteHeader;
import com.bp.mobile.bpme.mapping.TransactionMetadataMapper;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.RetrieveMetadataResponse;
import com.bp.mobile.bpme.payment.SessionState;
import com.bp.mobile.bpme.payment.PaymentResult.GetTransactionEvents;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base presenter handling all transaction behaviours
 *
 */
public abstract class BasePayForFuelPresenter<V extends PayForFuelView> extends BasePresenter<PayForFuelView> implements PayForFuelPresenter {

    protected static final String LOG_TAG = "com.bp.mobile.bpme.payforfuellibrary.ui.i.d";

    protected V view;
    protected Context context;
    protected Transaction transaction;
    protected Runnable timeoutRunnable;
    protected DelayedTaskRunner delayedHandler = new DelayedTaskRunner();
    /**
     * This flag is shared between the result callbacks and the timeout runnable.
     */
    protected AtomicBoolean paymentCompleted = new AtomicBoolean(false);
    private SchedulerProvider schedulerProvider;
    private boolean isServiceBound;
    private TransactionBackgroundService transactionService;
    private RatingFeedback paymentCard;
    protected TransactionCompleteInteractor transactionHelper;


    /**
     * Payment starts only once the bound service connects. The binder is cast to
     * TransactionBackgroundService.LocalBinder, and startPayment always asks for the pump held in
     * PayForFuelState with SessionState.CLOSED.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            TransactionBackgroundService.LocalBinder binder = (TransactionBackgroundService.LocalBinder) service;
            transactionService = binder.getService();
            // The context is attached before startPayment because startPayment subscribes to this
            // service straight away.
            transactionService.attachContext(context);
            startPayment(PayForFuelState.getInstance().getPumpName(), SessionState.CLOSED);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the service reference is cleared here. isServiceBound stays true, so onFinish
            // still unbinds.
            transactionService = null;
        }
    };

    public BasePayForFuelPresenter(Context context, TransactionCompleteInteractor transactionHelper, V view, SchedulerProvider schedulerProvider) {
        this.context = context;
        this.view = view;
        this.transactionHelper = transactionHelper;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Helper to get the current payment result from the transaction detail
     *
     * @return current payment result, or null if there is no transaction detail
     */
    private PaymentResult findCurrentPaymentResult() {


        // transaction must already be set; handleMetadataResponse assigns it before calling this.
        if (transaction.getTransactionDetail() != null) {
            return transaction.getTransactionDetail().getCurrentPaymentResult();
        }

        return null;
    }

    /**
     * Helper to find the points payment result among the previous payment results
     *
     * @return payment result paid with points, or null if there is none
     */
    private PaymentResult findPointsPaymentResult() {

        if (transaction.getTransactionDetail() != null) {
            List<PaymentResult> previousPaymentResults = transaction.getTransactionDetail().getPreviousPaymentResults();
            if (previousPaymentResults != null && previousPaymentResults.size() > 0) {
                for (PaymentResult result : previousPaymentResults) {
                    // The first previous result with this exact network type URI is returned.
                    if (result.getPaymentInstrument().getTenderType().getNetworkTypeUri()
                            .contentEquals("paydiant:payment-account-management.networktype#PBPOINTS")) {
                        return result;
                    }

                }
            }
        }

        return null;
    }

    /**
     * Show the payment processing state
     */
    private void showPaymentProcessing() {
        view.setTitle(context.getString(PayForFuelStringIds.pff_payment_processing_title));
        view.setCancelEnabled(Boolean.FALSE);
        view.setProgressVisible(Boolean.FALSE);
    }

    /**
     * Show the payment processing state with the close button visible
     */
    private void showPaymentProcessingWithClose() {
        view.setTitle(context.getString(PayForFuelStringIds.pff_payment_processing_title));
        view.setCloseButtonVisible(Boolean.TRUE);
        view.setCancelEnabled(Boolean.FALSE);
        view.setProgressVisible(Boolean.FALSE);
    }

    /**
     * Complete the transaction by showing the amount, points and loyalty details of the transaction.
     */
    private void completeTransaction() {
        ApptentiveFeedback.engage("transaction_success", context);

        String fuelInfo = transactionHelper.getAmountPaid(transaction);
        int pointsEarned = transactionHelper.getPointsEarned(transaction);
        int pointsBurned = transactionHelper.getPointsBurned(transaction);
        String pointsUsed = transactionHelper.getPointsUsed(transaction);
        String loyaltyCardMessage = transactionHelper.getLoyaltyCardMessage(transaction);

        // requireNonNull throws a NullPointerException when metadata is missing. This happens
        // after the Apptentive event but before any view update.
        AppSession.getInstance().getDetails()
                .customerUri = Objects.requireNonNull(transaction.getMetaData()).getCustomerUri();

        // The done state is shown before analytics and onTransactionCompleted. The header, loyalty
        // prompt and points messages follow.
        showAllDone(fuelInfo);
        logPurchaseAnalytics(pointsEarned);
        transactionHelper.onTransactionCompleted();

        showTransactionHeader(pointsEarned, pointsBurned, pointsUsed, fuelInfo);
        showLoyaltyDialog();
        showEarnedPointsMessage(pointsEarned);
        showPointsMessage(pointsBurned, pointsUsed, loyaltyCardMessage);
    }

    /**
     * Update the card type icon from the user's default account.
     */
    private void updateCardType() {
        int cardImageResId = CardIconMapper.getCardIconRes(
                SessionManager.getInstance().getUserAccount().getCurrentAccount(context).getCardType());
        // -1 means no icon is mapped, and the icon already shown is kept.
        if (cardImageResId != -1) {
            view.setCardTypeIcon(cardImageResId);
        }
    }

    /**
     * Show any recently earned loyalty points for the user if present.
     */
    private void showLoyaltyPoints() {
        Integer loyaltyPoints = transactionHelper.getLoyaltyPoints();
        // A null or non-positive count leaves the count hidden.
        if (loyaltyPoints != null && loyaltyPoints > 0) {
            view.showLoyaltyPointsCount(loyaltyPoints);
        }
    }


    @Override
    public void clearScreen() {
        view.clearScreen();
    }

    @Override
    public Transaction finishTransactionView() {
        return transaction;
    }

    /**
     * Schedule the timeout message after the default payment processing delay.
     */
    protected void postDelayedProcessing() {
        // The delay comes from an integer resource, in whatever unit DelayedTaskRunner expects.
        delayedHandler.schedule(getTimeoutRunnable(),
                context.getResources().getInteger(DimenResources.default_delay_payment_processing));
    }

    /**
     * Build a message for the transaction using the amount paid for fuel and any points earned
     *
     * @return success message to display
     */
    protected String buildSuccessMessage() {
        String amountPaid = transactionHelper.getAmountPaid(transaction);

        // The format string takes the amount and the site name. The points sentence is appended
        // after a space only when more than 0 points were earned. With 0 points, only the base
        // message is returned.
        String successMessage = context.getString(PayForFuelStringIds.pff_notification_payment_success_msg, amountPaid, PayForFuelState.getInstance().getSiteName());

        int loyaltyPoints = transactionHelper.getPointsEarned(transaction);

        if (loyaltyPoints > 0) {
            successMessage += " ";
            successMessage += context.getString(PayForFuelStringIds.pff_notification_payment_success_msg_for_earned_points, String.valueOf(loyaltyPoints), context.getString(PayForFuelStringIds.pff_notification_payment_success_msg_loyalty_program));
        }

        return successMessage;
    }

    /**
     * Get the timeout message runnable
     *
     * @return Timeout runnable
     */
    protected Runnable getTimeoutRunnable() {
        // The runnable is created once and reused. onFinish cancels the field directly, so the
        // instance that was scheduled must come from this getter.
        if (timeoutRunnable == null) {
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    // If the result has already arrived, the timeout shows nothing, even if
                    // cancellation came too late.
                    if (!paymentCompleted.get()) {
                        view.showTimeoutMessage();
                        hideProgress();
                    }
                }
            };
        }

        return timeoutRunnable;
    }

    /**
     * Get the resource id for the text about the small text on pump.
     *
     * @return resource id for the small text displayed on pump.
     */
    protected int getPumpSmallTextResId() {
        // Subclasses can override this to change the pending text.
        return PayForFuelStringIds.pay_at_pump_there_will_be_a_small_text;
    }

    /**
     * Get the resource id for the error text when transaction wasn't closed.
     *
     * @return resource id for the error text shown when transaction wasn't closed end to end
     */
    protected int getNotClosedErrorResId() {
        // Subclasses can override this to change the not-closed text.
        return PayForFuelStringIds.pff_transaction_not_closed_fuel_end_error;
    }

    /**
     * Displays point earned error message in case there's an error
     */
    void showEarnedPointsError() {
        view.showPointsError();
    }

    /**
     * Show the loyalty prompt if the user's default account isn't a bunker card and the prompt should be shown.
     */
    protected void showLoyaltyDialog() {
        if (!CardUtils.isBunkerCard(SessionManager.getInstance().getUserAccount().getCurrentAccount(context))
                && transactionHelper.shouldShowLoyaltyPrompt()) {
            view.showLoyaltyPrompt();
        }
    }


    /**
     * If the feature flag is enabled and the transaction has carwash details, the details are saved into the store.
     */
    void saveCarWashDetails() {
        // The save is subscribed on io with no observeOn, so both callbacks run off the main
        // thread and only log. A failure never affects the payment flow.
        if (FeatureFlags.getInstance().isCarWashDetailsEnabled()) {
            CarWashVoucher carWashVoucher = transactionHelper.getCarWashVoucher(transaction);
            if (carWashVoucher != null) {
                // The disposable joins the presenter's disposables so it is tied to the
                // presenter's lifecycle.
                getDisposables().add(SessionManager.getInstance().getCarWashStore().save(carWashVoucher)
                        .subscribeOn(schedulerProvider.io())
                        .subscribe(new Action() {
                            @Override
                            public void run() {
                                Logger.formatMessage(LOG_TAG, "CarWashDetails successfully saved");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.debug(LOG_TAG, "error trying to save CarWashDetails");
                            }
                        }));
            }
        }

    }

    /**
     * Show points or no points.
     *
     * @param pointsEarned
     */
    protected void showEarnedPointsMessage(int pointsEarned) {
        if (pointsEarned > 0) {
            view.showPointsEarned(pointsEarned);
        } else {
            view.showNoPointsMessage();
        }
    }


    @Override
    public void bindToService() {
        Intent startIntent = new Intent(context, TransactionBackgroundService.class);
        context.bindService(startIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The flag is set whatever bindService returns. unbindFromService relies on it.
        isServiceBound = true;
    }


    @Override
    public void onPaymentInstrumentRequested() {
        if (transactionHelper.hasPaymentCard()) {
            view.setHeaderType(paymentCard);
        } else {
            view.showPaymentInstrumentPicker();
        }
    }

    @Override
    public void onMenuPressed(boolean forceReset) {

        if (FeatureFlags.getInstance().isPointsRedemptionEnabled()) {
            int currentPoints = transactionHelper.getCurrentPoints();
            // The redemption prompt needs both canRedeemPoints and at least 5 current points.
            // Otherwise the menu is updated.
            if (!transactionHelper.canRedeemPoints() || currentPoints < 5) {
                updateMenu(forceReset);
            } else {
                view.showPointsRedemptionPrompt();
            }
        } else {
            updateMenu(forceReset);
        }
    }

    @Override
    public void onFinish() {
        // Unbind first, then cancel the pending timeout, then close the view.
        unbindFromService();
        delayedHandler.cancel(timeoutRunnable);
        view.finishTransactionView();
    }

    /**
     * Select the current menu item, or show the default menu.
     *
     * @param forceReset
     */
    private void updateMenu(boolean forceReset) {
        MenuItem selectedItem = transactionHelper.getSelectedMenuItem();
        // forceReset ignores the remembered selection. A hidden or missing item also falls back to
        // the default menu.
        if (selectedItem != null && selectedItem.isVisible() && !forceReset) {
            int toCheck = selectedItem.getItemId();
            view.setSelectedMenuItem(toCheck);
        } else {
            view.showDefaultMenu();
        }
    }

    /**
     * Hide the processing views and show the error dialog as something went wrong while unlocking the pump.
     */
    private void showUnlockPumpError(String statusCodes) {
        transactionHelper.reportError(statusCodes);
        view.setProgressVisible(Boolean.TRUE);
        view.setCancelEnabled(Boolean.TRUE);
        view.showErrorDialog(context.getString(PayForFuelStringIds.pff_unlocking_pump_error_text_title), context.getString(PayForFuelStringIds.pff_transaction_close_not_received_error));
        hideProgress();
    }

    /**
     * Show the message if it is not empty.
     *
     * @param message
     */
    private void showMessageIfNotEmpty(String message) {
        // message must be non-null; an empty string shows nothing.
        if (!message.isEmpty()) {
            view.showMessage(message);
        }
    }

    /**
     * Show the all done state with the transaction amount, card type and loyalty points.
     *
     * @param fuelInfo
     */
    private void showAllDone(String fuelInfo) {
        view.setTitle(context.getString(PayForFuelStringIds.pff_all_done));
        view.setCloseButtonVisible(Boolean.FALSE);
        view.setCancelEnabled(Boolean.TRUE);
        view.setProgressVisible(Boolean.TRUE);
        showMessageIfNotEmpty(fuelInfo);
        updateCardType();
        showLoyaltyPoints();
    }

    @Override
    public void onPaymentComplete() {
        // With no transaction, the processing screen stays and the close button is shown.
        if (transaction != null) {
            completeTransaction();
        } else {
            showPaymentProcessingWithClose();
        }
    }

    @Override
    public void showPaymentPrompt() {

        // The wash handler takes precedence. With neither feature set, no prompt is shown.
        if (SessionManager.getInstance().getWashHandler() != null) {
            view.showCarWashPrompt();
        } else if (SessionManager.getInstance().getBookingFeature() != null) {
            view.showPumpPrompt();
        }

    }

    /**
     * Based on the transaction status message, display the relevant messages.
     *
     * @param transaction
     * @param responseCode
     */
    private void handleTransactionStatus(Transaction transaction, int responseCode) {
        // The checks run in order: not closed, then pending, then 200, then anything else. Only
        // 200 completes the payment. The parameter shadows the field, and the caller passes the
        // field itself.
        if (PaymentStatusCodes.isNotClosed(responseCode)) {
            showResourceError(getNotClosedErrorResId());
            showPaymentProcessing();
        } else if (PaymentStatusCodes.isPending(responseCode)) {
            showResourceError(getPumpSmallTextResId());
            showPaymentProcessing();
        } else if (responseCode == 200) {
            this.transaction = transaction;
            String notificationMessage = buildSuccessMessage();
            view.showReceipt(notificationMessage);
            onPaymentComplete();
        } else {
            showResourceError(PayForFuelStringIds.pff_transaction_not_closed_fuel_end_unknown_error);
            showPaymentProcessing();
        }
    }

    /**
     * Start the timeout timer and wait for the transaction result from the background service.
     */
    private void startPayment(String pumpName, SessionState state) {
        // The flag is reset before the timeout is scheduled. Otherwise a completion left from an
        // earlier run would stop the new timeout from showing its message.
        paymentCompleted.set(false);

        postDelayedProcessing();

        // Work runs on io and results are observed on the main thread, so every view call below
        // happens on the UI thread. transactionService must be non-null, which holds when this is
        // called from onServiceConnected.
        getDisposables().add(transactionService.pollForStatus(pumpName, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) {
                        // Marking completion first makes the timeout runnable do nothing if it
                        // fires after this point. onFinish runs last, after the UI has been
                        // updated.
                        paymentCompleted.set(true);
                        handlePaymentResult(apiResponse);
                        onFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        paymentCompleted.set(true);
                        // The throwable's message is reported as the status string, and
                        // Throwable.getMessage may return null.
                        showUnlockPumpError(throwable.getMessage());
                        onFinish();
                    }

                }));

    }

    /**
     * Handle the transaction result received from the service.
     *
     * @param paymentResult
     */
    private void handlePaymentResult(ApiResponse paymentResult) {
        // Any other response type leaves the screen unchanged, but onFinish still runs.
        if (paymentResult instanceof GetTransactionEvents) {
            GetTransactionEvents eventResults = (GetTransactionEvents) paymentResult;
            this.handleMetadataResponse(eventResults.getResponse());
        } else if (paymentResult instanceof PaymentError.HttpError) {
            PaymentError.HttpError error = (PaymentError.HttpError) paymentResult;
            showUnlockPumpError(String.valueOf(error.getCode()));
        }
    }


    /**
     * Handle the metadata response containing transaction information.
     *
     * @param metadataResponse
     */
    private void handleMetadataResponse(RetrieveMetadataResponse metadataResponse) {
        // The transaction field is replaced before any helper reads it. The car wash voucher is
        // saved before the status is checked, so it is stored even when the status is not 200.
        TransactionMetadataMapper mapper = new TransactionMetadataMapper();
        transaction = mapper.mapItem(metadataResponse);

        saveCarWashDetails();

        PaymentResult currentPayment = findCurrentPaymentResult();
        PaymentResult loyaltyPayment = findPointsPaymentResult();

        if (currentPayment != null) {

            int statusCode = currentPayment.getPaymentStatusCode();
            // Fuel card accounts are judged by capture status codes in handleStatus. All other
            // accounts use payment status codes.
            if (CardUtils.hasAccountTypeUri(SessionManager.getInstance().getUserAccount().getCurrentAccount(context), "paydiant:payment-account-management.accounttype#Fuel")) {
                handleStatus(transaction, statusCode);
            } else {
                handleTransactionStatus(transaction, statusCode);
            }

            // The loyalty outcome is evaluated after the main status, whatever that status was.
            handlePaymentStatus(currentPayment, loyaltyPayment, transactionHelper.getAmountPaid(transaction));

        } else {
            // No current payment result is treated as an unknown error.
            showResourceError(PayForFuelStringIds.pff_transaction_not_closed_fuel_end_unknown_error);
        }
    }


    @Override
    public void saveFeedback(RatingFeedback selectedStation) {
        if (selectedStation != null) {
            ApptentiveFeedback.engage(selectedStation.getApptentiveEvent(), context);
        }
    }

    @Override
    public void storeFeedback(RatingFeedback paymentCard) {
        this.paymentCard = paymentCard;
    }


    public void handlePaymentStatus(PaymentResult currentPayment, PaymentResult loyaltyPayment, String fuelAmount) {
        if (transactionHelper.hasLoyaltyPayment(currentPayment, loyaltyPayment)) {
            if (transactionHelper.isLoyaltyEnabled()) {
                // Code 201 with an external code starting "LYLERR" shows the loyalty error, 204
                // shows completion, and any other 201 shows the points error. Other codes show
                // nothing.
                if (loyaltyPayment.getPaymentStatusCode() == 201 && currentPayment.getExternalPaymentStatusCode().startsWith("LYLERR")) {
                    view.showLoyaltyError();
                } else if (loyaltyPayment.getPaymentStatusCode() == 204) {
                    view.showTransactionComplete();
                } else if (loyaltyPayment.getPaymentStatusCode() == 201) {
                    showEarnedPointsError();
                }
            } else {
                view.showTransactionComplete();
            }
        }
    }

    /**
     * Show the transaction header depending on if points were earned or burned, or if it was a normal fuel purchase
     *
     * @param pointsEarned Number of points earned for this transaction
     * @param pointsBurned Number of points spent within this transaction
     * @param pointsUsed   Formatted string of points spent within this transaction (displayed to the user)
     * @param fuelInfo     Info string about the purchase
     */
    protected void showTransactionHeader(int pointsEarned, int pointsBurned, String pointsUsed, String fuelInfo) {
        // Burned points take precedence over earned points. For example, 100 burned and 20 earned
        // gives a BURN header showing pointsUsed.
        if (pointsBurned > 0) {
            view.setHeaderType(TransactionCompleteHeader.HeaderState.BURN);
            view.showAmount(String.valueOf(pointsUsed), Boolean.TRUE);
        } else if (pointsEarned > 0) {
            view.setHeaderType(TransactionCompleteHeader.HeaderState.EARN);
            view.showAmount(String.valueOf(pointsEarned), Boolean.TRUE);
        } else {
            view.setHeaderType(TransactionCompleteHeader.HeaderState.TOTAL);
            view.showAmount(fuelInfo, Boolean.FALSE);
        }
    }

    private void showPointsMessage(int pointsBurned, String pointsUsed, String pointsInstructions) {
        if (pointsBurned > 0) {
            view.showPointsIssuance(pointsBurned, pointsUsed, pointsInstructions);
        } else {
            view.showNoPointsNotice();
        }
    }

    private void showCaptureError(int previousStatusCode) {
        transactionHelper.reportError(String.valueOf(previousStatusCode));
        view.setProgressVisible(Boolean.TRUE);
        view.showInfo(context.getString(PayForFuelStringIds.pff_transaction_fuel_card_capture_error));
        hideProgress();
    }

    /**
     * Handle the payment status code of a fuel card account.
     */
    private void handleStatus(Transaction transaction, int statusCode) {
        Logger.formatMessage(LOG_TAG, "status code: " + statusCode);

        // Capture errors are checked before 200. Any other non-200 code also shows the capture
        // error.
        if (CaptureStatusCodes.isCaptureError(statusCode)) {
            showCaptureError(statusCode);
        } else if (statusCode == 200) {
            this.transaction = transaction;
            String notificationMessage = buildSuccessMessage();
            view.showReceipt(notificationMessage);
            onPaymentComplete();
        } else {
            showCaptureError(statusCode);
        }
    }

    /** Takes the rating prompt out of use once a rating is given: the view shows it as saved. */
    protected void hideRating() {
        view.showRatingSaved();
    }

    @Override
    public void storeRating(float rating, boolean stored) {
        // Math.round(rating) >= 0 accepts any rating from -0.5 upward, including 0. Nothing is
        // stored if a rating was already stored.
        if (Math.round(rating) >= 0 && !stored) {
            transactionHelper.storeRating(rating);
        }

    }

    @Override
    public void submitRating(float rating, boolean stored) {
        transactionHelper.onRatingSubmitted();

        // The rest runs only when the rounded rating is at least 1. For example, 0.4 rounds to 0
        // and is skipped. The low-rating check uses the raw value, so 2.6 still shows feedback
        // even though it saves as 3.
        if (Math.round(rating) > 0) {
            if (!stored) {
                if (rating < 3) {
                    view.showRatingFeedback(rating, PayForFuelState.getInstance().getPumpName());
                }
                transactionHelper.sendRating(SessionManager.getInstance().getCarWashFeature().getDisplayName(context), rating, PayForFuelState
                        .getInstance().getPumpName());
                AppSession.getInstance().saveRating(PayForFuelState.getInstance().getPumpName(),
                        Integer.valueOf(Math.round(rating)));
                view.showRatingSaved();
            }
        }
    }


    /**
     * Represents the action for unbinding the service.
     */
    private void unbindFromService() {
        // The guard keeps unbindService from being called for a connection that is not bound,
        // which would throw IllegalArgumentException.
        if (isServiceBound) {
            context.unbindService(serviceConnection);
            isServiceBound = false;
        }
    }

    /**
     * Show transaction error using a resource id.
     *
     * @param stringResId resource id of text to display
     */
    private void showResourceError(int stringResId) {
        view.setProgressVisible(Boolean.TRUE);
        view.setCancelEnabled(Boolean.TRUE);
        view.showInfo(context.getString(stringResId));
        // The string resource id itself is reported as the error code.
        transactionHelper.reportError(String.valueOf(stringResId));
        hideProgress();
    }

    /**
     * Logging the purchase analytics using appsflyer.
     *
     * @param pointsEarned
     */
    private void logPurchaseAnalytics(int pointsEarned) {
        AppsFlyerTracker.trackEvent("af_purchase", context, true);
        if (pointsEarned > 0) {
            AppsFlyerTracker.trackEvent("af_pointIssuance", context, true);
        }
    }

    private void hideProgress() {
        view.hideLoader();
    }

}
