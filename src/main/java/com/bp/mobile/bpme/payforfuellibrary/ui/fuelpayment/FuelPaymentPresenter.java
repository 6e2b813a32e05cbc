/*
 * Drives a fuel payment from the chosen amount and pump through 3DS authentication to
 * confirmation. startPayment chains an order request, an optional SDK initialisation with the
 * returned access token, and a pre-authorisation request built from the initialised consumer ID.
 * The pre-authorisation result then picks between a version 1 step-up challenge launched by the
 * view and a version 2 continuation run here. Continuation responses are pushed into
 * responseSubject, which handleActivityResult observes to show confirmation. accessToken is
 * written during startPayment and read later by startStepUpChallenge, and failures end in a
 * general error alert or, for HTTP code 900, the session-expired screen.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.AdditionalData;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.CardIconMapper;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.commonlibrary.utils.state.ThreeDsUtil;
import com.bp.mobile.bpme.payforfuellibrary.DimenResources;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payment.ActionResult;
import com.bp.mobile.bpme.payment.AdditionalInfo;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.Order;
import com.bp.mobile.bpme.payment.OrderDetails;
import com.bp.mobile.bpme.payment.OrderRequest;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.PreAuthorizeRequest;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class FuelPaymentPresenter extends BasePresenter<FuelPaymentView>
        implements ReviewOrderView {

    Context context;
    SchedulerProvider schedulers;
    /**
     * Typed as the summary view rather than FuelPaymentView, so subclasses can call its car-wash
     * and rewards methods; every view call in this class goes through this field.
     */
    FuelSummaryView view11;
    FuelPaymentModel model;
    /**
     * Set by startPayment only when the order response carries a 3DS token; otherwise it stays
     * null and is passed on as is to startCardinalChallenge.
     */
    String accessToken;
    /**
     * A BehaviorSubject replays its latest response to new subscribers, so handleActivityResult
     * still sees a continuation result that was pushed before it subscribed.
     */
    io.reactivex.subjects.BehaviorSubject<ApiResponse> responseSubject = io.reactivex.subjects.BehaviorSubject.create();


    FuelPaymentPresenter(Context context, FuelSummaryView view11, FuelPaymentModel model, SchedulerProvider schedulersProvider) {
        this.context = context;
        this.view11 = view11;
        this.model = model;
        this.schedulers = schedulersProvider;
    }

    /**
     * Shared failure alert: the title and message strings are resolved here, while the start-again
     * button label is passed as a resource id for the view to resolve.
     */
    private void showGeneralError() {
        view11.showAlertDialog(context.getString(PayForFuelStringIds.error_title), context.getString(PayForFuelStringIds.general_error_message), PayForFuelStringIds.pff_start_again_button);
    }



    /**
     * True only when the card has account data whose network-type URI equals the literal below,
     * ignoring case; a card without account data gives false.
     */
    private boolean isPayPalDiscover(PaymentCard userCard) {
        boolean bool = false;
        if (userCard.getPaymentAccountData() != null) {
            bool = (userCard.getPaymentAccountData().getPaymentNetworkTypeUri()
                    .equalsIgnoreCase("paydiant:payment-account-management.networktype#PayPalDiscover"));
        }
        return bool;
    }

    @Override
    public void loadOrderDetails() {
        // Checks the card from model.getSdkConfig(); the prompt appears only when it carries the
        // fuel account-type URI, and nothing happens otherwise.
        boolean isContained = CardUtils.hasAccountTypeUri(model.getSdkConfig(),
                "paydiant:payment-account-management.accounttype#Fuel");
        if(isContained)
        {
            view11.showFuelAccountPrompt();
        }

    }

    @Override
    public void handleActivityResult() {
        // Each call adds another subscription to the disposables, and the new subscriber first
        // receives the latest stored response, if there is one.
        getDisposables().add(
                responseSubject.subscribe(apiResponse -> {
                    view11.hideLoading();
                    // Only a continuation result with SUCCESS or NOACTION leads to confirmation;
                    // every other response only hides loading here.
                    if (apiResponse instanceof PaymentResult.CcaContinue) {
                        ActionResult actionResult = ((PaymentResult.CcaContinue) apiResponse)
                                .getResponse().getActionCode();
                        if (actionResult == ActionResult.SUCCESS
                                || actionResult == ActionResult.NOACTION) {
                            view11.showConfirmation();
                        }
                    }
                }));
    }

    @Override
    public void loadPaymentInfo() {
        int drawableResourceId;
        // The icon comes from the current account card, not from model.getSdkConfig(); with no
        // current card nothing is shown.
        PaymentCard userCard = SessionManager.getInstance()
                .getUserAccount()
                .getCurrentAccount(context);
        if (userCard != null) {
            // Cards matching the network-type URI get an icon mapped from that URI; all other
            // cards get one mapped from their card type.
            if (isPayPalDiscover(userCard)) {
                drawableResourceId = CardIconMapper.getPayPalDiscoverIconRes(
                        userCard.getPaymentAccountData().getPaymentNetworkTypeUri());
            } else {
                drawableResourceId = CardIconMapper.getCardIconRes(userCard.getCardType());
            }
            // Negative ids are skipped, so the view keeps whatever icon it already had.
            if (drawableResourceId > -1) {
                view11.showPaymentIcon(drawableResourceId);
            }
        }
    }

    @Override
    public void startPaymentFlow() {
        // The values come straight from the model and are passed in order: the billing reference
        // as merchant id, the order reference as order id, then the amount text and the payment
        // token.
        String merchantId = model.getBillingReference();
        String orderId = model.getOrderReference();
        String orderAmount = model.getAmountText();
        String orderToken = model.getPaymentToken();
        view11.showPaymentDetails(merchantId, orderId, orderAmount, orderToken);
    }

    @Override
    public void showFuelDetails(String amount, String pumpNumber) {
        // An exact comparison with the localized "fill my tank" label; on a match, the integer
        // resource for the default fueling maximum replaces it, so startPayment gets text it can
        // parse as a number.
        if (amount.equals(context.getString(PayForFuelStringIds.pff_fill_my_tank))) {
            amount = String.valueOf(context.getResources().getInteger(DimenResources.default_max_amount_for_fueling));
        }

        startPayment(amount, pumpNumber);
    }

    @Override
    public void proceedToPayment() {
        // All three must hold for the credit-payment screen: 3DS2 mandatory, card data capture
        // enabled, and the current account card carrying the credit account-type URI; failing any
        // one goes straight to confirmation.
        if (ThreeDsUtil.isThreeDs2Mandatory()
                && ThreeDsUtil.isCardDataCaptureEnabled()
                && CardUtils.hasAccountTypeUri(SessionManager.getInstance().getUserAccount()
                        .getCurrentAccount(context), "paydiant:payment-account-management.accounttype#Credit")) {
            view11.showCreditPayment();
        } else {
            view11.showConfirmation();
        }
    }

    @Override
    public void handleCardinalResult(String sessionToken) {
        // The challenge's session token is stored before the saved state is shown.
        model.setSessionToken(sessionToken);
        view11.showSaved();
    }


    @Override
    public void showFragment(Fragment fragment, boolean addToBackStack, int containerId) {
        view11.showFragment(fragment, addToBackStack, containerId);
    }

    @Override
    public void setPaymentMethod(String defaultName) {
        // A null card and an empty nickname both fall back to defaultName.
        PaymentCard userCard = model.getSdkConfig();
        String paymentName = userCard != null ? userCard.getNickname() : "";
        if (paymentName.length() > 0) {
            view11.showAccountName(paymentName);
        } else {
            view11.showAccountName(defaultName);
        }
    }

    // Accepts the authentication only with CAVV and ECI present, a 3DS version of 1 or 2,
    // and for version 2 also a 3DS transaction id.
    private void handle3dsResponse(ApiResponse apiResponse) {
        // The cast assumes a PreAuthorize response, which both callers pass. Worked cases: version
        // "2.1.0" with CAVV and ECI but an empty transaction id shows the error; "1.0.2" with CAVV
        // and ECI is accepted without a transaction id; "3.0" fails the version check.
        PaymentResult.PreAuthorize res = (PaymentResult.PreAuthorize) apiResponse;
        String treeDSVersion = res.getResponse().getTreeDSVersion();
        String cavv = res.getResponse().getCavv();
        String dsTransactionId = res.getResponse().getThreeDSTransactionId();
        String eci = res.getResponse().getEciFlag();
        if (cavv.isEmpty() || eci.isEmpty()
                || (treeDSVersion.startsWith("2") && dsTransactionId.isEmpty())
                || !(treeDSVersion.startsWith("1") || treeDSVersion.startsWith("2"))) {
            showGeneralError();
        } else {
            // The model records the authentication result before the confirmation screen appears.
            model.handleAuthResult(apiResponse);
            view11.showConfirmation();
        }
    }

    private void handleHttpError(PaymentError.HttpError httpError) {
        // Worked cases: 900 opens the session-expired screen, 404 or 503 shows the general error,
        // and 302 or 600 shows no alert at all, leaving only the loading that the caller already
        // hid.
        if (httpError.getCode() == 900) {
            view11.showSessionExpired();
        } else if (httpError.getCode() >= 400 && httpError.getCode() < 600) {
            showGeneralError();
        }
    }



    /**
     * Builds the pre-authorisation entries in this order: AMOUNT with the caller's amount string,
     * DF_REFERENCE_ID with the consumer ID from the initialised SDK result, then at most one
     * ALTERNATE_ID from the card's additional data. With no additional data the request has just
     * the first two entries. The cast requires a CardinalInitialised response, which startPayment
     * checks before calling.
     */
    private PreAuthorizeRequest buildPaymentRequest(ApiResponse initedRes, String amount) {
        PaymentResult.CardinalInitialised cardSdkInitd = (PaymentResult.CardinalInitialised) initedRes;
        String sourceId = cardSdkInitd.getConsumerID();
        List<AdditionalInfo> info = new ArrayList<>();
        AdditionalInfo amountInfo = new AdditionalInfo("AMOUNT", amount);
        AdditionalInfo merchantInfo = new AdditionalInfo("DF_REFERENCE_ID",
                sourceId);
        info.add(amountInfo);
        info.add(merchantInfo);
        PaymentCard userCard = model.getSdkConfig();
        List<AdditionalData> additionalData = userCard.getPaymentAccountData().getAdditionalData();
        if (additionalData != null) {
            // The break stops at the first ALTERNATE_ID, so duplicates in the additional data add
            // nothing.
            for (AdditionalData credential : additionalData) {
                if (credential.getKey().equals("ALTERNATE_ID")) {
                    AdditionalInfo altId = new AdditionalInfo("ALTERNATE_ID",
                            credential.getValue());
                    info.add(altId);
                    break;
                }
            }
        }
        return new PreAuthorizeRequest(info);
    }


    /**
     * Version 1 path: opening the challenge needs the ACS URL, payload and transaction id. If any
     * of them is empty, the response goes to handle3dsResponse, which accepts it without a
     * challenge only when CAVV and ECI are present.
     */
    private void startStepUpChallenge(ApiResponse apiResponse) {
        PaymentResult.PreAuthorize res = (PaymentResult.PreAuthorize) apiResponse;
        String payload = res.getResponse().getPayload();
        String acsUrl = res.getResponse().getAcsUrl();
        String transactionId = res.getResponse().getTransactionId();

        if (acsUrl.isEmpty() || payload.isEmpty() || transactionId.isEmpty()) {
            handle3dsResponse(apiResponse);
        } else {
            // accessToken is the one stored by startPayment from the 3DS token response, or null
            // if no such response came.
            view11.startCardinalChallenge(acsUrl, payload, transactionId, accessToken);
        }
    }

    /**
     * Version 2 path: with an empty payload or transaction id, the response is checked directly by
     * handle3dsResponse. Otherwise the model continues the authentication on the io scheduler, and
     * the result is handled on the main thread.
     */
    private void continueCardinalChallenge(ApiResponse threeDsResponse) {
        PaymentResult.PreAuthorize res = (PaymentResult.PreAuthorize) threeDsResponse;
        String payload = res.getResponse().getPayload();
        String transactionId = res.getResponse().getTransactionId();
        if (payload.isEmpty() || transactionId.isEmpty()) {
            handle3dsResponse(threeDsResponse);
        } else {
            getDisposables().add(
                    model.ccaContinue((Activity) context, transactionId, payload)
                            .observeOn(schedulers.mainThread())
                            .subscribeOn(schedulers.io())
                            .subscribe(apiResponse -> {
                                view11.hideProgress();
                                if (apiResponse instanceof PaymentResult.CcaContinue) {
                                    PaymentResult.CcaContinue ccaRes = (PaymentResult.CcaContinue)
                                            apiResponse;
                                    String sessionToken = ccaRes.getResponse().getServerJWT();
                                    ActionResult actionResult = ccaRes.getResponse().getActionCode();
                                    // A server JWT replaces the session token. Without one, any
                                    // action code other than SUCCESS or NOACTION shows the general error.
                                    if (sessionToken != null) {
                                        model.setSessionToken(sessionToken);
                                    } else {
                                        if (actionResult != ActionResult.SUCCESS
                                                && actionResult != ActionResult.NOACTION) {
                                            showGeneralError();
                                        }
                                    }
                                } else {
                                    // Any response that is not a continuation result, such as an
                                    // HTTP error, shows the general error.
                                    showGeneralError();
                                }
                                // Pushed after the handling above for every response type, so
                                // handleActivityResult sees failures too but acts only on a
                                // successful continuation; a thrown error goes to the error
                                // callback and is never pushed.
                                responseSubject.onNext(apiResponse);
                            }, throwable -> showGeneralError())
            );
        }
    }

    /**
     * Entry point for a payment, reached through showFuelDetails. Text that is not a number makes
     * Float.parseFloat throw NumberFormatException here, before any request is sent.
     */
    private void startPayment(String amount, String pumpNumber) {
        float rawAmount = Float.parseFloat(amount);
        OrderDetails details = new OrderDetails(rawAmount, pumpNumber, 1111);
        OrderRequest request = new OrderRequest(new Order(details));
        view11.hideProgress();
        // The chain runs the order request, then an optional SDK initialisation, then an optional
        // pre-authorisation. Each flatMap that does not recognise its input passes it on unchanged
        // through Single.just, so an HttpError from the order request skips both later steps and
        // reaches the subscriber as it is.
        getDisposables().add(
                model.requestPayment(request)
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.io())
                        .flatMap(
                                apiResponse -> {
                                    // A 3DS token response stores its access token for a later
                                    // version 1 challenge and initialises the SDK with it; the
                                    // initialisation result feeds the next step.
                                    if (apiResponse instanceof PaymentResult.Generate3DSToken) {
                                        PaymentResult.Generate3DSToken res =
                                                (PaymentResult.Generate3DSToken) apiResponse;
                                        String token = res.getResponse().getAccessToken();
                                        accessToken = token;
                                        return model.initCardinalSDK(context, token);
                                    }
                                    return Single.just(apiResponse);
                                }
                        )
                        .flatMap(
                                apiResponse -> {
                                    // Only a CardinalInitialised result triggers the
                                    // pre-authorisation request; its AMOUNT is the same string
                                    // parsed above, for example "45.50".
                                    if (apiResponse instanceof PaymentResult.CardinalInitialised) {
                                        PreAuthorizeRequest preAuthRequest = buildPaymentRequest(apiResponse, amount);
                                        return model.requestPaymentToken(preAuthRequest);
                                    }
                                    return Single.just(apiResponse);
                                }
                        )
                        .observeOn(schedulers.mainThread())
                        .subscribeOn(schedulers.io())
                        .subscribe(apiResponse -> {
                                    view11.hideLoading();
                                    if (apiResponse instanceof PaymentError.HttpError) {
                                        handleHttpError((PaymentError.HttpError) apiResponse);
                                    } else if (apiResponse instanceof PaymentResult.PreAuthorize) {
                                        PaymentResult.PreAuthorize res =
                                                (PaymentResult.PreAuthorize) apiResponse;
                                        // Enrollment is compared ignoring case, so "y" also
                                        // counts; any other value, such as "N", ends in the
                                        // general error.
                                        if (res.getResponse().getEnrolled().equalsIgnoreCase("Y")) {
                                            // 3DS version 1 opens the ACS step-up, version 2 continues through Cardinal
                                            String version = res.getResponse().getTreeDSVersion();
                                            if (version.startsWith("1")) {
                                                startStepUpChallenge(apiResponse);
                                            } else if (version.startsWith("2")) {
                                                continueCardinalChallenge(apiResponse);
                                            } else {
                                                showGeneralError();
                                            }
                                        } else {
                                            showGeneralError();
                                        }
                                    } else {
                                        // Reached by any final response that is neither an HTTP
                                        // error nor a pre-authorisation result, including one
                                        // passed through unchanged by both flatMaps.
                                        showGeneralError();
                                    }
                                },
                                throwable -> {
                                    // An error thrown in any step of the chain ends here with the
                                    // same general alert.
                                    view11.hideLoading();
                                    showGeneralError();
                                }
                        ));
    }


}
