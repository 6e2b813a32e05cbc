/*
 * Drives the pump-unlock payment flow, from binding the transaction service to handing over to the
 * fueling screen. Binding starts in showProgress; once the service connects, startPaymentFlow
 * picks a pre-authorisation request by account type. Each request is sent through
 * interactor.watchTransaction on the io scheduler, with results observed on the main thread. A
 * successful response stores references in PayForFuelState and polls the background service for
 * the pump-activated event; a failure ends in an error dialog plus a showTransactionResult report.
 * All subscriptions share one CompositeDisposable, and detachView unbinds the service and clears
 * them.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.AdditionalInformation;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.payment.PaymentStatusCodes;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.service.TransactionBackgroundService;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;
import com.bp.mobile.bpme.payforfuellibrary.ui.fueling.StartFuelingFragment;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.FuelEventType;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.RetrieveMobileTransactionMetadataRequest;
import com.bp.mobile.bpme.payment2.MobileFuelTransactionRequest;
import com.bp.mobile.bpme.payment2.MobileFuelTransactionResponse;
import com.bp.mobile.bpme.payment2.ProcessedPreAuthPaymentResults;

import java.util.List;

public class UnlockPumpPresenter extends BasePresenter<UnlockPumpView> implements FuelTenderView {
    protected UnlockPumpView view;
    /**
     * Holds every Rx subscription this presenter starts so that detachView can dispose of them
     * together; clear() leaves the container usable for later subscriptions.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    protected Context context;
    protected PumpUnlockRepository interactor;
    /**
     * Set only in onServiceConnected and nulled on disconnect; listenForPumpActivation
     * dereferences it, so polling relies on the service being connected.
     */
    private TransactionBackgroundService backgroundService;
    /**
     * Set as soon as bindService is requested, not when the connection arrives, so
     * unbindTransactionService unbinds even if onServiceConnected never ran.
     */
    boolean bound;
    SchedulerProvider schedulers;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {


            TransactionBackgroundService.LocalBinder binder = (TransactionBackgroundService.LocalBinder) service;
            backgroundService = binder.getService();

            backgroundService.attachContext(context);
            // startPaymentFlow checks the same flag again, so from this callback the flow goes
            // through requestBraintreeAuth; when the state is enabled, nothing starts here.
            if(!PayForFuelState.getInstance().isEnabled()){
                startPaymentFlow();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
           backgroundService = null;
        }
    };

    public UnlockPumpPresenter(Context context, UnlockPumpView view, PumpUnlockRepository interactor, SchedulerProvider schedulers) {
        this.context = context;
        this.view = view;
        this.interactor = interactor;
        this.schedulers = schedulers;
    }

    /**
     * The fuel-card route builds its request with fetchTransaction and sends it like
     * requestPayPalAuth, so results go through handleTransactionResponse, where statuses 210 and
     * 212 are treated alike. Response types other than the two checked are ignored.
     */
    private void requestFuelAuth(String userCardId) {
        MobileFuelTransactionRequest request = interactor.fetchTransaction(userCardId);
        disposables.add(interactor.watchTransaction(request)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse>() {

                    @Override
                    public void accept(ApiResponse apiResponse) {
                        if (apiResponse instanceof PaymentResult.MobileFuelTransaction) {
                            handleTransactionResponse(((PaymentResult.MobileFuelTransaction) apiResponse).getResponse());
                        } else if (apiResponse instanceof PaymentError.HttpError) {
                            handleAuthFailure();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleAuthFailure();
                    }
                }));
    }

    /**
     * Builds the request with findTransaction and, like the credit route, goes through
     * sendPreAuthRequest and handleProcessedResult.
     */
    private void requestIdealAuth(String userCardId) {
        MobileFuelTransactionRequest request = interactor.findTransaction(userCardId);
        sendPreAuthRequest(request);
    }

    private void showUnlockError() {
        view.hideLoading();
        view.showPumpError(context.getString(PayForFuelStringIds.pff_unlocking_pump_error_text_title), context.getString(PayForFuelStringIds.pff_unknown_error));
        setLoading(false);
    }

    /**
     * Shared by every HTTP error and stream error of the request pipelines. It hides loading,
     * resets the transaction, shows the pre-auth error dialog and reports a non-declined result,
     * then passes the current account's type code to interactor.setPumpNumber.
     */
    private void handleAuthFailure() {
        view.hideLoading();
        interactor.resetTransaction();
        showPreAuthError();
        setLoading(false);
        interactor.setPumpNumber(CardUtils.getAccountTypeCode(SessionManager.getInstance().getUserAccount().getCurrentAccount(context)));


    }

    private void showPreAuthError() {
        view.showPumpError(context.getString(PayForFuelStringIds.pff_unlocking_pump_pre_auth_error_text), context.getString(PayForFuelStringIds.pff_unlocking_pump_error_text_title));
    }

    private void unbindTransactionService() {
        if (bound) {
            context.unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * When the view is inactive the message is not shown at all; only setCancelable(true) is
     * called.
     */
    private void showOrQueueError(String errorMessage, String errorTitle) {

        if (view.isViewActive()) {
            view.hideLoading();
            view.showFuelCardError(errorMessage, errorTitle);
        } else {
            view.setCancelable(true);
        }
    }

    private void requestCreditAuth(String cardId, String nonce) {
        MobileFuelTransactionRequest request = interactor.startTransaction(cardId, nonce);
        sendPreAuthRequest(request);
    }

    /**
     * Code 500 gets the pre-auth error text, and any other HTTP code from the pump-activation poll
     * gets the generic unknown-error dialog. Both end with a non-declined result report.
     */
    private void handleUnlockStatusError(int code) {
        view.hideLoading();
        if (code == 500) {
            showPreAuthError();
        } else {
            view.showPumpError(context.getString(PayForFuelStringIds.pff_unlocking_pump_error_text_title), context.getString(PayForFuelStringIds.pff_unknown_error));
        }

        setLoading(false);
    }

    /**
     * Polls the bound service for the pump-activated event on the given transaction reference.
     * This chain uses RxJava's io and Android main-thread schedulers directly instead of the
     * injected provider, so swapping schedulers does not affect it.
     */
    private void listenForPumpActivation(String transRef) {
        disposables.add(backgroundService.pollForEvent(transRef, FuelEventType.FUEL_PUMP_ACTIVATED)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) {
                        if (apiResponse instanceof PaymentResult.GetTransactionEvents) {
                            handleMetadataResponse((PaymentResult.GetTransactionEvents) apiResponse);
                        } else if (apiResponse instanceof PaymentError.HttpError) {
                            handleUnlockStatusError(((PaymentError.HttpError) apiResponse).getCode());
                        }

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showUnlockError();
                    }
                }));
    }

    /**
     * This is the entry point of the flow. Binding with BIND_AUTO_CREATE creates the service if
     * needed, and the payment flow starts from onServiceConnected, not here.
     */
    @Override
    public void showProgress() {
        Intent intent = new Intent(context, TransactionBackgroundService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;

    }

    protected void showFraudDeclined() {
        view.showAuthError(context.getString(PayForFuelStringIds.pff_kount_fraudulent_text), context.getString(PayForFuelStringIds.transaction_declined_title));
    }

    protected void showCancelledError() {

        view.showCancelledDialog(context.getString(PayForFuelStringIds.pff_unlocking_pump_transaction_cancelled_error_text), context.getString(PayForFuelStringIds.pff_unlocking_pump_error_sorry_text_title));
        setLoading(false);
    }


    /**
     * With no current account, the card code is the empty string, and that string is still sent to
     * the chosen route.
     */
    public void startPaymentFlow() {

        final PaymentCard paymentCard = SessionManager.getInstance().getUserAccount().getCurrentAccount(context);
        String paymentCardCode = paymentCard != null ? paymentCard.getCreditCardUri() : "";

        if(PayForFuelState.getInstance().isEnabled()){
            requestIdealAuth(paymentCardCode);
            return;
        }
        requestBraintreeAuth(paymentCardCode);
    }

    /**
     * Only stops the repository's polling; the service binding and the Rx subscriptions stay until
     * detachView.
     */
    @Override
    public void hideProgress() {
        interactor.stopPolling();
    }

    @Override
    public void showError(String errorMessage, String errorTitle) {
        view.showDialog(errorMessage, errorTitle);
    }

    @Override
    public void navigateToReceipt() {
        view.navigateToHome();
    }

    /**
     * Tests the current account against four account-type URIs in order, and the first match picks
     * the request; only the credit route uses the nonce. An account that matches none starts no
     * request, and the view receives no result or error.
     */
    protected void routeByAccountType(String nonce, String userCardId) {

        if (CardUtils.hasAccountTypeUri(SessionManager.getInstance().getUserAccount().getCurrentAccount(context), "paydiant:payment-account-management.accounttype#Credit")) {
            requestCreditAuth(userCardId, nonce);
        } else if (CardUtils.hasAccountTypeUri(SessionManager.getInstance().getUserAccount().getCurrentAccount(context), "paydiant:payment-account-management.accounttype#Fuel")) {
            requestFuelAuth(userCardId);
        }else if (CardUtils.hasAccountTypeUri(SessionManager.getInstance().getUserAccount().getCurrentAccount(context), "paydiant:payment-account-management.accounttype#IDEAL")) {
            requestIdealAuth(userCardId);
        }else if (CardUtils.hasAccountTypeUri(SessionManager.getInstance().getUserAccount().getCurrentAccount(context), "paydiant:payment-account-management.accounttype#PayPal")) {
            requestPayPalAuth(userCardId);
        }
    }
    @Override
    public void showNoFuelTicket() {
        view.showCountdownNormal();
    }

    @Override
    public void showDialog() {
        view.showLoading();
    }

    @Override
    public void finishScreen() {
        view.showProgress();
    }

    @Override
    public void showRetry() {
        view.hideLoading();
    }

    @Override
    public void showFuelTicketNotice() {
        view.dismissPinEntry();
    }

    /**
     * Shows the site name only for fuel-type accounts and only when the name is non-empty. The
     * name comes from interactor.getTransactionId applied to the string passed in, which
     * storeTransactionRefs takes from the first result's external payment status description.
     */
    public void selectFuelSite(String transRef) {
        final String siteName = interactor.getTransactionId(transRef);
        final boolean isAndFuelAccountType = CardUtils.hasAccountTypeUri(interactor.getSession(), "paydiant:payment-account-management.accounttype#Fuel");
        if (isAndFuelAccountType && !siteName.isEmpty()) {
            view.showFuelSite(siteName);
        }
    }


    /**
     * Called directly by PayPalDiscoverPresenter as well as by routeByAccountType. It builds the
     * request with loadTransaction and handles results through handleTransactionResponse.
     */
    protected void requestPayPalAuth(String cardId) {
        MobileFuelTransactionRequest request = interactor.loadTransaction(cardId);
        disposables.add(interactor.watchTransaction(request)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse>() {

                    @Override
                    public void accept(ApiResponse apiResponse) {
                        if (apiResponse instanceof PaymentResult.MobileFuelTransaction) {
                            handleTransactionResponse(((PaymentResult.MobileFuelTransaction) apiResponse).getResponse());
                        } else if (apiResponse instanceof PaymentError.HttpError) {
                            handleAuthFailure();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleAuthFailure();
                    }
                }));
    }


    /**
     * Collects device data with Braintree's DataCollector and hands the returned string to
     * routeByAccountType as the nonce. The card id is captured from the caller, and no request
     * starts until the listener fires.
     */
    protected void requestBraintreeAuth(final String cardId) {
        String tokenKey = "YOUR_TOKENIZATION_KEY";
        com.braintreepayments.api.DataCollector.collectDeviceData(AdditionalInformation.createBraintreeClient(tokenKey), "YOUR_MERCHANT_ID", new com.braintreepayments.api.interfaces.BraintreeResponseListener<String>() {
            @Override
            public void onResponse(String nonce) {
                routeByAccountType(nonce, cardId);
            }
        });
    }

    /**
     * An empty result list does nothing here, so no error is shown and no result is reported.
     * Otherwise only the first result's status is read: 212 or 210 stores the amount and
     * references, and any other code goes to showPreAuthFailure.
     */
    private void handleTransactionResponse(MobileFuelTransactionResponse response) {
        List<ProcessedPreAuthPaymentResults> processedPreAuthPaymentResults = response.getUpdateMobileTransactionResponse().getTransactionDetail().getProcessedPreAuthPaymentResults();
        if (processedPreAuthPaymentResults.size() > 0) {
            if (processedPreAuthPaymentResults.get(0).getPaymentStatusCode() == 212 || processedPreAuthPaymentResults.get(0).getPaymentStatusCode() == 210) {
                storePaidAmount(response, processedPreAuthPaymentResults);
            } else {
                showPreAuthFailure(processedPreAuthPaymentResults.get(0).getPaymentStatusCode());
            }
        }
    }


    private void showPreAuthFailure(int statusCode) {

            Logger.formatMessage("BaseUnlockingPumpFragme", "status code: " + statusCode);

            // PaymentStatusCodes.isFuelCardError picks the fuel-card wording; both branches go
            // through showOrQueueError, so nothing is displayed when the view is inactive.
            if (PaymentStatusCodes.isFuelCardError(statusCode)) {

                showOrQueueError(context.getString(PayForFuelStringIds.pff_fuel_card_pre_auth_failed_text), context.getString(PayForFuelStringIds.pff_unlocking_pump_error_text_title));
            } else {
                showOrQueueError(context.getString(PayForFuelStringIds.pff_pre_auth_failed_text), context.getString(PayForFuelStringIds.pff_unlocking_pump_error_text_title));
            }

        setLoading(false);
        // Records the failure with the account type code, the status code as text and the code's
        // description from PaymentStatusCodes.
        interactor.logEvent(CardUtils.getAccountTypeCode(SessionManager.getInstance().getUserAccount().getCurrentAccount(context)), Integer.toString(statusCode), PaymentStatusCodes.getDescription(statusCode));

    }

    /**
     * Unlike handleTransactionResponse, this splits 212 and 210: 212 also stores the paid amount,
     * while 210 stores only the references, and both then start polling for pump activation. Other
     * codes go to handlePreAuthStatus, and an empty list does nothing.
     */
    private void handleProcessedResult(MobileFuelTransactionResponse response) {
        List<ProcessedPreAuthPaymentResults> processedPreAuthPaymentResults = response.getUpdateMobileTransactionResponse().getTransactionDetail().getProcessedPreAuthPaymentResults();
        if (processedPreAuthPaymentResults.size() > 0) {
            if (processedPreAuthPaymentResults.get(0).getPaymentStatusCode() == 212) {
                storePaidAmount(response, processedPreAuthPaymentResults);
            } else if (processedPreAuthPaymentResults.get(0).getPaymentStatusCode() == 210) {
                storeTransactionRefs(response);
            } else {
                handlePreAuthStatus(processedPreAuthPaymentResults.get(0).getPaymentStatusCode());
            }
        }
    }

    private void handlePreAuthStatus(int statusCode) {
        interactor.resetTransaction();
        // The boolean from isPumpAvailable serves as the declined flag. True shows the
        // fraud-declined dialog and reports declined; false shows the generic pre-auth dialog and
        // reports not declined.
        Boolean transactionDeclined = interactor.isPumpAvailable(statusCode);
        if (transactionDeclined) {
            showFraudDeclined();
        } else {
            showOrQueueError(context.getString(PayForFuelStringIds.pff_pre_auth_failed_text), context.getString(PayForFuelStringIds.pff_unlocking_pump_error_text_title));
        }

        setLoading(transactionDeclined);
        interactor.logEvent(CardUtils.getAccountTypeCode(SessionManager.getInstance().getUserAccount().getCurrentAccount(context)), Integer.toString(statusCode), PaymentStatusCodes.getDescription(statusCode));

    }

    @Override
    public void showAmount(long millisUntilFinished) {
        long counter;
        // seconds elapsed of the 60-second countdown
        counter = (60L - (millisUntilFinished / 1000));
        // Worked values: 50000 ms left gives 60 - 50 = 10 and the urgent state, 35000 ms gives 25
        // and warning, and 20000 ms gives 40 and normal. Integer division drops partial seconds,
        // so 15999 ms counts as 15. More than 60000 ms left makes the counter negative, and then
        // none of the three states is shown.
        boolean urgentTime = counter >= 0 && counter <= 15;
        boolean warningTime = counter >= 16 && counter <= 30;
        boolean normalTime = counter >= 31;

        if (urgentTime) {
            view.showCountdownUrgent();
        } else if (warningTime) {
            view.showCountdownWarning();
        } else if (normalTime) {
            view.showCountdownNormal();
        }
    }

    /**
     * Sends the credit and IDEAL requests. Responses go to handleProcessedResult, HTTP errors and
     * stream errors go to handleAuthFailure, and any other response type is ignored.
     */
    private void sendPreAuthRequest(MobileFuelTransactionRequest request) {
        disposables.add(interactor.watchTransaction(request)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ApiResponse>() {

                    @Override
                    public void accept(ApiResponse response) {
                        if (response instanceof PaymentResult.MobileFuelTransaction) {
                            handleProcessedResult(((PaymentResult.MobileFuelTransaction) response).getResponse());
                        } else if (response instanceof PaymentError.HttpError) {
                            handleAuthFailure();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handleAuthFailure();
                    }
                }));
    }

    /**
     * The reference id is both the value stored through setPumpName and the key for
     * listenForPumpActivation. The first processed result is read without a size check, which
     * holds because both callers check that the list is non-empty.
     */
    private void storeTransactionRefs(MobileFuelTransactionResponse response) {
        String transRef = response.getUpdateMobileTransactionResponse().getPaydiantReferenceId();
        String cardholderName = response.getUpdateMobileTransactionResponse().getCheckoutToken().getCheckoutTokenValue();


        PayForFuelState.getInstance().setPumpName(transRef);
        PayForFuelState.getInstance().setCardholder(cardholderName);

        String selectedFuelSiteName = response.getUpdateMobileTransactionResponse().getTransactionDetail().getProcessedPreAuthPaymentResults().get(0).getExternalPaymentStatusDescription();
        selectFuelSite(selectedFuelSiteName);

        listenForPumpActivation(transRef);
    }

    private void storePaidAmount(MobileFuelTransactionResponse response, List<ProcessedPreAuthPaymentResults> processedPreAuthPaymentResults) {

        // Only the first result's paid-or-refund amount is stored, through setVolume, before the
        // shared reference handling.
        PayForFuelState.getInstance().setVolume(processedPreAuthPaymentResults.get(0).getPaidOrRefundAmount());

        storeTransactionRefs(response);
    }

    /**
     * A null metadata request shows the unlock error. Pump activation is checked before
     * cancellation, so if both events are triggered the screen moves on; when neither is, nothing
     * happens here.
     */
    private void handleMetadataResponse(PaymentResult.GetTransactionEvents response) {
        final RetrieveMobileTransactionMetadataRequest retrieveMobileTransactionMetadataRequest = response.getResponse().getRetrieveMobileTransactionMetadataRequest();
        if (retrieveMobileTransactionMetadataRequest != null) {
            boolean eventTriggered = retrieveMobileTransactionMetadataRequest.isEventTriggered(FuelEventType.FUEL_PUMP_ACTIVATED);

            if (eventTriggered) {
                if (view.isViewActive()) {
                    // An active view is replaced by StartFuelingFragment, added to the back stack;
                    // otherwise the view is only flagged with showPumpActivated(true).
                    view.replaceWithFragment(StartFuelingFragment.newInstance(), true, DrawableRes.gradient_background, false);
                } else {
                    view.showPumpActivated(true);
                }

            } else if (retrieveMobileTransactionMetadataRequest.isEventTriggered(FuelEventType.FUEL_CANCELED)) {
                showCancelledError();
            }
        } else {
            showUnlockError();
        }
    }


    /**
     * Only forwards the declined flag to view.showTransactionResult; each error helper in this
     * presenter ends with this call.
     */
    protected void setLoading(Boolean isDeclined) {
        view.showTransactionResult(isDeclined);
    }


    /**
     * Unbinds first so the service is released, and clearing the disposables then stops pending
     * callbacks from reaching a detached view.
     */
    @Override
    public void detachView() {
        unbindTransactionService();
        disposables.clear();
    }


}
