/*
 * Keeps the signed-in user's wallet. It fetches payment instruments through PaymentServiceGateway,
 * drops Apple Pay entries, turns the rest into PaymentCard lists and one selected card, and saves
 * the selection and loyalty data in preferences. A lazily created singleton holds the mutable
 * state these methods share: the card list, the instrument details, the selected card, and
 * subjects that push card lists, fast-link statuses and enrolment status to observers. The main
 * path runs observeAccount or observeToken into storeCardsResponse, then setBookings,
 * shouldRefreshCards and saveCards, then loadCards, persistCards and addAccounts, so
 * paymentAccounts has to be set before anything that reads it. Fast linking of a card being added
 * runs from init through checkFastLinkEligibility into observeAccountState, while loyalty
 * enrolment, consent syncing and PayPal re-linking start as side effects of observeAccount.
 */
package com.bp.mobile.bpme.walletlibrary.cards;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureGate;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.core.UserAccount;
import com.bp.mobile.bpme.commonlibrary.model.AdditionalData;
import com.bp.mobile.bpme.commonlibrary.model.CarWashVoucher;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.model.LoyaltyId;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrumentDetails;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;
import com.bp.mobile.bpme.commonlibrary.registry.GeneratorRegistry;
import com.bp.mobile.bpme.commonlibrary.state.EnrolmentStatus;
import com.bp.mobile.bpme.commonlibrary.state.FastLinkStatus;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.AdditionalInformation;
import com.bp.mobile.bpme.commonlibrary.utils.AnimationType;
import com.bp.mobile.bpme.commonlibrary.utils.BpCardType;
import com.bp.mobile.bpme.commonlibrary.utils.BrandActionRunner;
import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper;
import com.bp.mobile.bpme.commonlibrary.utils.ObservableValue;
import com.bp.mobile.bpme.commonlibrary.utils.ObserverAdapter;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.appsflyer.AppsFlyerTracker;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.z0.AuthEvent;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.neolane.NeolaneRegistrar;
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader;
import com.bp.mobile.bpme.commonlibrary.utils.state.ThreeDsUtil;
import com.bp.mobile.bpme.commonlibrary.utils.state.UpdateStatus;
import com.bp.mobile.bpme.commonlibrary.utils.state.UpdateStatusHolder;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.api.PaymentServiceGateway;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.CardNetworkType;
import com.bp.mobile.bpme.payment.KeyValue;
import com.bp.mobile.bpme.payment.MetaDataTenderTypes;
import com.bp.mobile.bpme.payment.PaymentAccountDetails;
import com.bp.mobile.bpme.payment.PaymentAccountList;
import com.bp.mobile.bpme.payment.PaymentAccountsRequest;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.PaymentInstruments;
import com.bp.mobile.bpme.payment.PaymentResult;
import com.bp.mobile.bpme.payment.ProfileAttribute;
import com.bp.mobile.bpme.payment.RewardCardEntry;
import com.bp.mobile.bpme.payment.SupportedTenderType;
import com.bp.mobile.bpme.walletlibrary.R;
import com.bp.mobile.bpme.walletlibrary.feature.factory.WalletFeatureFactory;
import com.bp.mobile.bpme.walletlibrary.feature.factory.WalletFeatureModuleFactory;
import com.bp.mobile.bpme.walletlibrary.status.CardField;
import com.bp.mobile.bpme.walletlibrary.summary.FullSummaryRenderer;
import com.bp.mobile.bpme.walletlibrary.summary.ReceiptOnlyRenderer;
import com.bp.mobile.bpme.walletlibrary.addcard.AddCardSession;
import com.bp.mobile.bpme.walletlibrary.addcard.SessionCache;
import com.bp.mobile.bpme.walletlibrary.ui.addcard.data.TenderTypesCache;
import com.bp.mobile.bpme.walletlibrary.account.WalletAccountFragment;
import com.bp.mobile.bpme.walletlibrary.navigation.WalletListFragment;
import com.bp.mobile.bpme.walletlibrary.ui.cards.result.ResultFragment;
import com.bp.mobile.bpme.walletlibrary.nocard.NoCardFragment;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.interfaces.BraintreeResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function0;

/**
 * Implements UserAccount as a singleton reached through getInstance. Several private helpers call
 * getInstance() or WalletCardManager.getInstance() instead of this, which reaches the same object
 * once the instance exists.
 */
public class WalletCardManager implements UserAccount {
    /**
     * Log tag passed to each Logger call in this class.
     */
    private static final String TAG = "com.bp.mobile.bpme.walletlibrary.t.b.c";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static WalletCardManager instance;
    /**
     * Last list passed to addAccounts or setCards. It stays null until one of them runs, and
     * clearAccount sets it back to null, so getAccounts can return null.
     */
    private List<PaymentCard> cards = null;
    /**
     * Instrument details from the last stored instruments response, without Apple Pay entries.
     * loadCards, removeCard and hasMatchingCard read its size without a null check, so setBookings
     * must have run first. removeCard deletes through an iterator, so the list must support
     * removal.
     */
    private List<PaymentInstrumentDetails> paymentAccounts = null;
    /**
     * In-memory copy of the current account. addAccount mirrors it as JSON under the SELECTED_CARD
     * preference, and getCurrentAccount reloads it from there when this field is null.
     */
    private PaymentCard selectedCard;
    /**
     * A PublishSubject, so subscribers receive only the lists passed to addAccounts after they
     * subscribe. Nothing is replayed.
     */
    private PublishSubject<List<PaymentCard>> cardsSubject = PublishSubject.create();
    /**
     * Enrolment state. refreshToken, enrolIfNeeded and setAccountListener push values into it, and
     * logout resets it.
     */
    private ObservableValue<EnrolmentStatus> enrolmentStatus = ObservableValue.create(EnrolmentStatus.class);
    /**
     * Shared by observeEvents and observeRefresh. observeAccountState sends FAST_LINK_IN_PROGRESS
     * at each step and then the final link status, or FAST_LINK_ERROR.
     */
    private PublishSubject<FastLinkStatus> fastLinkStatusSubject = PublishSubject.create();
    /**
     * Holds the subscriptions this class starts for loyalty, consent, list refresh, enrolment,
     * voucher migration and fast linking.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set to true each time an instruments response is stored, and set to false when the car wash
     * feature reports LOGOUT_SUCCESS (see observeLogout).
     */
    private boolean loyaltyChecked;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private WalletCardManager() {
    }

    /**
     * Asks the cart source whether the loyalty ID is dismissed. true maps to UNLINK_SUCCESS and
     * false to UNLINK_ERROR.
     */
    private Single<FastLinkStatus> unlinkCard(String cardNumber) {
        return SessionManager.getInstance().getCartSource()
                .isDismissed(new LoyaltyId(cardNumber))
                .map(new Function<Boolean, FastLinkStatus>() {
                    @Override
                    public FastLinkStatus apply(Boolean success) {
                        return success ? FastLinkStatus.UNLINK_SUCCESS : FastLinkStatus.UNLINK_ERROR;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, SingleSource<? extends FastLinkStatus>>() {
                    @Override
                    public SingleSource<? extends FastLinkStatus> apply(Throwable throwable) {
                        // Errors become an UNLINK_ERROR value instead of an error signal. An
                        // unlink failure therefore still reaches the final map in
                        // observeAccountState as a status, and its doOnError does not fire.
                        return Single.just(FastLinkStatus.UNLINK_ERROR);
                    }
                });
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static WalletCardManager getInstance() {
        if (instance == null)
            instance = new WalletCardManager();
        return instance;
    }

    /**
     * Runs after each successful instruments fetch in observeAccount. When the iDEAL flag is on
     * and the stored card list holds no IDEAL_IDEAL card, it submits the iDEAL number kept by the
     * car wash feature.
     */
    private void syncLoyaltyAccount(final Context context) {

        if (FeatureFlags.getInstance().isIdealEnabled()) {
            // The check runs on this singleton's cards, which storeCardsResponse has just rebuilt.
            // hasAccounts is called on the session's UserAccount.
            if (!(SessionManager.getInstance().getUserAccount().hasAccounts(getInstance().cards))) {

                disposables.add(submitIdealCard(SessionManager.getInstance().getCarWashFeature().getIdealCardNumber(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ApiResponse>() {
                            @Override
                            public void accept(ApiResponse apiResponse) {
                                // A successful add reloads the instruments so that the new iDEAL
                                // card reaches cards and paymentAccounts. An HttpError is only
                                // logged.
                                if (apiResponse instanceof PaymentResult.UnverifiedCardAdded)
                                    refreshCardList(context);
                                else if (apiResponse instanceof PaymentError.HttpError)
                                    Logger.debug(TAG, ((PaymentError.HttpError) apiResponse).getMessage());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                Logger.debug(TAG, throwable.getMessage());
                            }
                        }));

            }
        }
    }

    /**
     * When the cached consent response already contains Personal Loyalty, the booking feature is
     * told right away that consent is granted. Otherwise consents are fetched, and the booking
     * feature is told granted or denied depending on that response.
     */
    private void syncConsents(final Context context) {

        if (!isPersonalLoyalty(UserConsentState.getInstance().getResponseGetUserConsents())) {

            disposables.add(SessionManager.getInstance().getCarWashFeature().observeUserConsents(context)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<UserConsentsResponse>() {
                        @Override
                        public void accept(UserConsentsResponse userConsentsResponse) {
                            if (isPersonalLoyalty(userConsentsResponse)) {
                                SessionManager.getInstance().getBookingFeature().onConsentGranted(context);
                            } else {
                                SessionManager.getInstance().getBookingFeature().onConsentDenied();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // On a failed fetch the booking feature gets neither onConsentGranted
                            // nor onConsentDenied.
                            Logger.debug(TAG, "Failed getting general and personal user consent");
                        }
                    }));

        } else {
            SessionManager.getInstance().getBookingFeature().onConsentGranted(context);
        }
    }

    /**
     * Builds the profile fields of the loyalty registration request. The first pair names the
     * method, and the other five values come from the ID token via IdTokenReader.
     */
    private List<ProfileAttribute> buildSalesforceFields(Context context) {
        List<ProfileAttribute> fields = new ArrayList<>();
        fields.add(createRequestField("METHOD_NAME", "SALESFORCE_REGISTRATION"));
        fields.add(createRequestField("FIRST_NAME", IdTokenReader.instance.getGivenName(context)));
        fields.add(createRequestField("LAST_NAME", IdTokenReader.instance.getFamilyName(context)));
        fields.add(createRequestField("CUSTOMER_EMAIL", IdTokenReader.instance.getEmail(context)));
        fields.add(createRequestField("FIS_PROFILE_ID", IdTokenReader.instance.getUserId(context)));
        fields.add(createRequestField("PHONE_NUMBER", IdTokenReader.instance.getPhone(context)));

        return fields;
    }

    /**
     * Pairs the US loyalty network type with the profile fields. fetchLoyaltyCard sends the
     * result.
     */
    private PaymentAccountList buildRegistrationRequest(Context context) {
        PaymentAccountList paymentAccountList = new PaymentAccountList();
        paymentAccountList.networkType = ProfileAttribute.Companion.getUS_LOYALTY();
        paymentAccountList.account = buildSalesforceFields(context);
        return paymentAccountList;
    }

    /**
     * Subscribes to observeToken only for its side effect: storeCardsResponse runs on success and
     * refreshes the card list. The emitted token is ignored, and errors are only logged.
     */
    private void refreshCardList(Context context) {
        disposables.add(SessionManager.getInstance().getUserAccount().observeToken(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(token -> { }, error -> Logger.debug(TAG, "error trying to refresh the card list")));
    }

    // Clears the current card when it no longer matches any payment instrument
    private boolean shouldRefreshCards(Context context) {
        // Returns true after clearing the selection, and saveCards forwards that flag to
        // persistCards. With true, persistCards ignores the stored card and builds a new selection
        // from the instruments.
        boolean shouldRefresh = false;
        if (!hasMatchingCard(paymentAccounts, context)) {
            // clearToken calls addAccount with null, which clears the in-memory selection and
            // removes the SELECTED_CARD preference.
            clearToken(context);
            shouldRefresh = true;
        }
        return shouldRefresh;
    }

    /**
     * Called from clearCardData. It writes an empty loyalty number or an empty preference value
     * rather than removing a key.
     */
    private void clearLoyaltyId(Context context) {
        // The same rule as getSelectedCardId decides here: with a wash handler or a booking
        // feature the car wash feature is cleared, otherwise the preference is blanked.
        if (SessionManager.getInstance().getWashHandler() != null || SessionManager.getInstance().getBookingFeature() != null)
            SessionManager.getInstance().getCarWashFeature().setLoyaltyNumber("");
        else
            PreferenceHelper.put(context, PreferenceHelper.LOYALTY_CARD_NUMBER, "");
    }

    /**
     * Succeeds with true only when the response is PaymentInstruments, and then the response is
     * stored. An HttpError or any other response type becomes an exception, so observeAccountState
     * falls into its error path and emits FAST_LINK_ERROR.
     */
    private Single<Boolean> updateCreditCards(final Context context) {
        return PaymentServiceGateway.INSTANCE
                .getPaymentInstruments()
                .map(new Function<ApiResponse, Boolean>() {
                    @Override
                    public Boolean apply(ApiResponse apiResponse) throws Exception {
                        if (apiResponse instanceof PaymentError.HttpError) {
                            // The HTTP message is kept as the cause, so Logger.debug in
                            // observeAccountState's doOnError logs the wrapper's message.
                            throw new Exception(new Throwable(((PaymentError.HttpError) apiResponse).getMessage()));
                        } else if (apiResponse instanceof PaymentResult.PaymentInstruments) {
                            Logger.formatMessage(TAG, apiResponse.toString());

                            storeCardsResponse(context, apiResponse);

                        } else {
                            throw new Exception("Could not update Credit Cards after receiving LoyaltyId");
                        }

                        return true;
                    }
                });
    }

    // Re-adds the stored PayPal account only when its e-mail matches the logged in user
    private Single<Boolean> verifyPayPalLinked(final Context context) {
        // Compares the stored EMAIL_ADDRESS preference with the email claim in the payload of the
        // stored id_token. PayPal is re-linked only when they match exactly.
        if (PreferenceHelper.get(context, "EMAIL_ADDRESS").contentEquals(JwtToken.from(PreferenceHelper.get(context, "id_token")).getPayload().email)) {
            // Adds a PayPal account from the stored nonce. The cast that follows expects
            // PayPalAccountAdded, and any other response type throws there, which sends the chain
            // to onErrorResumeNext.
            return getAccountByName(PreferenceHelper.get(context, "pref_key_paypal_nonce"))
                    .map(new Function<ApiResponse, PaymentResult.PayPalAccountAdded>() {
                        @Override
                        public PaymentResult.PayPalAccountAdded apply(ApiResponse apiResponse) {
                            // The nonce and e-mail are removed once the account is added, so
                            // hasPayPalCredentials turns false and observeAccount does not add the
                            // account again.
                            clearPayPalCredentials(context);
                            return (PaymentResult.PayPalAccountAdded) apiResponse;
                        }
                    })
                    .flatMap(new Function<PaymentResult.PayPalAccountAdded, Single<ApiResponse>>() {
                        @Override
                        public Single<ApiResponse> apply(PaymentResult.PayPalAccountAdded payPalAccountAdded) {
                            // Reloads the instruments so that the new PayPal account is stored
                            // into paymentAccounts and the card list.
                            return observeToken(context);
                        }
                    })
                    .map(new Function<ApiResponse, Boolean>() {
                        @Override
                        public Boolean apply(ApiResponse apiResponse) {
                            // Whatever the reload returns, the result is true, because only the
                            // add step decides success.
                            return true;
                        }
                    })
                    .onErrorResumeNext(new Function<Throwable, SingleSource<? extends Boolean>>() {
                        @Override
                        public SingleSource<? extends Boolean> apply(Throwable throwable){
                            // Any failure in the chain, including the cast, also drops the
                            // credentials, so the same nonce is not tried again. The result is
                            // false.
                            clearPayPalCredentials(context);
                            return Single.just(false);
                        }
                    });
        } else {
            // If the e-mail does not belong to the signed-in user, the credentials are dropped
            // without calling the server.
            clearPayPalCredentials(context);
            return Single.just(false);
        }
    }

    /**
     * Returns the card-list subject. Only lists emitted after subscription are delivered.
     */
    @Override
    public Observable<List<PaymentCard>> observeAccounts() {
        return cardsSubject;
    }

    /**
     * Only the list is dropped, and no empty list is emitted. getAccounts returns null afterwards
     * until addAccounts or setCards runs.
     */
    @Override
    public void clearAccount() {
        cards = null;
    }

    @Override
    public List<PaymentCard> getAccounts() {
        return cards;
    }

    /**
     * Returns the wallet navigation menu item resource ID, the same ID setActive marks as checked.
     */
    @Override
    public int getAccountCount() {
        return R.id.wallet_navigation_menu_item;
    }

    /**
     * Same subject as observeRefresh, so both observers see identical fast-link statuses.
     */
    @Override
    public PublishSubject<FastLinkStatus> observeEvents() {
        return fastLinkStatusSubject;
    }

    /**
     * Only the enrolment status is reset. Cards and the selection are left for clearUserData and
     * clearCardData.
     */
    @Override
    public void logout() {
        enrolmentStatus.reset();
    }

    /**
     * Removes the two keys that hasPayPalCredentials checks.
     */
    public void clearPayPalCredentials(Context context) {
        PreferenceHelper.remove(context, "pref_key_paypal_nonce");
        PreferenceHelper.remove(context, "EMAIL_ADDRESS");
    }

    /**
     * Sends the US loyalty registration request built from ID token fields. refreshToken
     * subscribes to it and reads the response type.
     */
    public Single<ApiResponse> fetchLoyaltyCard(Context context) {
        PaymentAccountList paymentAccountRequest = buildRegistrationRequest(context);

        return PaymentServiceGateway.INSTANCE.registerLoyaltyAccount(paymentAccountRequest);
    }

    /**
     * Reads the preference only when the session has neither a wash handler nor a booking feature.
     * When either one exists, the car wash feature's loyalty number is returned. clearLoyaltyId
     * follows the same split.
     */
    public String getSelectedCardId(Context context) {
        if (SessionManager.getInstance().getWashHandler() == null && SessionManager.getInstance().getBookingFeature() == null)
            return PreferenceHelper.get(context, PreferenceHelper.LOYALTY_CARD_NUMBER);
        else
            return SessionManager.getInstance().getCarWashFeature().getLoyaltyNumber();
    }

    /**
     * Blanks the loyalty account URI and both cached detail entries, then clears the loyalty ID by
     * the session rule in clearLoyaltyId.
     */
    public void clearCardData(Context context) {
//        clear user specific shared preference data
        PreferenceHelper.put(context, PreferenceHelper.LOYALTY_ACCOUNT_URI, "");
        PreferenceHelper.put(context, PreferenceHelper.CACHED_LOYALTY_DETAILS, "");
        PreferenceHelper.put(context, PreferenceHelper.CACHED_WALLET_DETAILS, "");
        clearLoyaltyId(context);
    }

    /**
     * True only when both the nonce and the e-mail are non-empty. observeAccount uses this to
     * decide whether to run verifyPayPalLinked.
     */
    public boolean hasPayPalCredentials(Context context) {
        String nonce = PreferenceHelper.get(context, "pref_key_paypal_nonce");
        String email = PreferenceHelper.get(context, "EMAIL_ADDRESS");

        return nonce.length() > 0 && email.length() > 0;
    }

    /**
     * The strategy name comes from a string resource, and WalletFeatureFactory uses it to pick a
     * provider. A FeatureGate over that provider's feature sets the global fuel-card flag.
     */
    public void enableFuelCards(Context context) {
        String strategy = context.getResources().getString(R.string.fuel_card_loading_strategy_type);
        FeatureProvider provider = new WalletFeatureFactory().getProvider(strategy, context);
        FeatureGate gate = new FeatureGate(provider.getFeature());
        FeatureFlags.getInstance().setFuelCardsEnabled(gate.isEnabled());
        Logger.formatMessage(TAG, "fuel cards feature enabled status: " + FeatureFlags.getInstance().isFuelCardsEnabled());
    }

    /**
     * Same pattern as enableFuelCards, but it uses WalletFeatureModuleFactory and sets the iDEAL
     * flag that syncLoyaltyAccount checks.
     */
    public void enableIdealFeature(Context context) {
        String strategy = context.getResources().getString(R.string.ideal_loading_strategy);
        FeatureProvider provider = new WalletFeatureModuleFactory().getProvider(strategy, context);
        FeatureGate gate = new FeatureGate(provider.getFeature());
        FeatureFlags.getInstance().setIdealEnabled(gate.isEnabled());
        Logger.formatMessage(TAG, "iDeal feature enabled status: " + FeatureFlags.getInstance().isIdealEnabled());
    }

    /**
     * Fetches instruments and stores them when the response is PaymentInstruments. Unlike
     * updateCreditCards, an HttpError is only logged and the same response is passed on. Unlike
     * observeAccount, it starts no loyalty, consent, enrolment or PayPal work.
     */
    @Override
    public Single<ApiResponse> observeToken(final Context context) {
        return PaymentServiceGateway.INSTANCE
                .getPaymentInstruments()
                .flatMap(new Function<ApiResponse, SingleSource<? extends ApiResponse>>() {
                    @Override
                    public SingleSource<? extends ApiResponse> apply(ApiResponse path) {
                        if (path instanceof PaymentResult.PaymentInstruments) {
                            Logger.formatMessage(TAG, path.toString());

                            storeCardsResponse(context, path);
                        } else if (path instanceof PaymentError.HttpError) {
                            Logger.formatMessage(TAG, ((PaymentError.HttpError) path).getMessage());
                        }

                        return Single.just(path);
                    }
                });
    }

    /**
     * Registers a loyalty account. On UnverifiedLoyaltyAdded it fires the tracking and feedback
     * events, emits ENROLMENT_SUCCESS and reloads the list. Any other response or an error emits
     * ENROLMENT_ERROR.
     */
    @Override
    public void refreshToken(final Context context) {
        disposables.add(fetchLoyaltyCard(context)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse apiResponse) {
                        if (apiResponse instanceof PaymentResult.UnverifiedLoyaltyAdded) {
                            AppsFlyerTracker.trackEvent("af_rewardsReg", context, true);
                            ApptentiveFeedback.engage("loyaltycard_added", context);
                            enrolmentStatus.onNext(EnrolmentStatus.ENROLMENT_SUCCESS);
                            // The reload stores the new loyalty instrument, so later
                            // hasLoyaltyAccount checks find it and enrolIfNeeded stops
                            // registering.
                            refreshCardList(context);
                        } else {
                            enrolmentStatus.onNext(EnrolmentStatus.ENROLMENT_ERROR);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        enrolmentStatus.onNext(EnrolmentStatus.ENROLMENT_ERROR);
                    }
                }));
    }

    /**
     * Stores the code chosen by getActiveCardState as a long under the active card state key.
     */
    private void saveActiveCardState(Context context, List<PaymentCard> cardsList) {
        PreferenceHelper.put(context, "active_bp_card_state", getActiveCardState(cardsList).longValue());
    }

    /**
     * The first card that has account data and one of the two network type URIs decides the code,
     * and cards without account data are skipped. For a list [no data, gasoline card, Visa card]
     * the gasoline code wins because it comes first. With no match the DEFAULT code is returned.
     */
    private Integer getActiveCardState(List<PaymentCard> cardsList) {

        for (PaymentCard card : cardsList) {
            if (card.getPaymentAccountData() != null) {
                if (card.getPaymentAccountData().getPaymentNetworkTypeUri().equals("paydiant:payment-account-management.networktype#BPVisa"))
                    return BpCardType.BP_VISA.getCode();
                else if (card.getPaymentAccountData().getPaymentNetworkTypeUri().equals("paydiant:payment-account-management.networktype#BPGasoline"))
                    return BpCardType.BP_GASOLINE.getCode();
            }
        }

        return BpCardType.DEFAULT.getCode();
    }

    /**
     * Clears the card being added in AddCardSession. init, loadCards and selectMatchingCard read
     * that card, so clearing it ends fast-link handling for that card.
     */
    private void clearFastLinkFlag() {
        AddCardSession.setCreditCard(null);
    }

    /**
     * Fetches tender types, not loyalty accounts. A GetTenderTypes response is cached by
     * storeSupportedTenderTypes, an HttpError is logged, and the response is passed on unchanged
     * either way.
     */
    public Single<ApiResponse> fetchLoyaltyAccounts() {
        return PaymentServiceGateway.INSTANCE
                .getTenderTypes()
                .flatMap(new Function<ApiResponse, SingleSource<? extends ApiResponse>>() {
                    @Override
                    public SingleSource<? extends ApiResponse> apply(ApiResponse path) {
                        if (path instanceof PaymentResult.GetTenderTypes) {
                            storeSupportedTenderTypes((PaymentResult.GetTenderTypes) path);
                            Logger.formatMessage(TAG, path.toString());
                        } else if (path instanceof PaymentError.HttpError) {
                            Logger.formatMessage(TAG, ((PaymentError.HttpError) path).getMessage());
                        }
                        return Single.just(path);
                    }
                });
    }

    /**
     * Does nothing when the session has no car wash feature. Otherwise each LOGOUT_SUCCESS event
     * resets loyaltyChecked, and other events are ignored.
     */
    public void observeLogout() {
        if (SessionManager.getInstance().getCarWashFeature() != null) {
            SessionManager.getInstance().getCarWashFeature().observeCarWashState().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new ObserverAdapter<AuthEvent>(TAG) {
                        @Override
                        public void onNext(AuthEvent authEvent) {
                            if (authEvent == AuthEvent.LOGOUT_SUCCESS)
                                setLoyaltyChecked(false);
                        }
                    });
        }
    }

    /**
     * Loads all stored car wash vouchers and gives each voucher with a null or empty user ID the
     * current subject ID. The whole list is saved again only if at least one voucher changed.
     * Example: with three vouchers where one has an empty ID, all three are passed to saveAll.
     */
    public void migrateCarWashSalesforceIds(final Context context) {

        disposables.add(SessionManager.getInstance().getCarWashStore().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CarWashVoucher>>() {
                    @Override
                    public void accept(List<CarWashVoucher> carWash) {

                        List<CarWashVoucher> updatedSFIds = new ArrayList<>();

                        boolean isUpdated = false;

                        for (CarWashVoucher item : carWash) {
                            if (item.getSalesforceUserId() == null || item.getSalesforceUserId().isEmpty()) {
                                isUpdated = true;
                                item.setSalesforceUserId(NeolaneRegistrar.INSTANCE.getSubjectId(context));
                            }
                            // Unchanged vouchers are added as well, because saveAll receives the
                            // full list.
                            updatedSFIds.add(item);
                        }

                        if (isUpdated) {
                            disposables.add(SessionManager.getInstance().getCarWashStore().saveAll(updatedSFIds)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action() {
                                        @Override
                                        public void run() {
                                            Logger.formatMessage(TAG, "Car Wash list successfully saved in order to apply backward compatibility");
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            Logger.debug(TAG, "error trying to save CarWashDetails list in order to apply backward compatibility");
                                        }
                                    })
                            );
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.debug(TAG, "error trying to get car wash list in order to apply backward compatibility");
                    }
                }));
    }

    /**
     * Returns the list held in the field, which is null until setBookings runs.
     */
    public List<PaymentInstrumentDetails> getPaymentAccounts() {
        return paymentAccounts;
    }

    /**
     * Returns the in-memory card first. Otherwise it parses the SELECTED_CARD JSON and caches the
     * result in selectedCard, so later calls skip the preference.
     */
    @Override
    public PaymentCard getCurrentAccount(Context context) {

        if (selectedCard != null)
            return selectedCard;

        else {
            Gson gson = new Gson();

            String json = PreferenceHelper.get(context, PreferenceHelper.SELECTED_CARD);

            try {
                selectedCard = gson.fromJson(json, PaymentCard.class);
            } catch (JsonSyntaxException e) {
                // On malformed JSON selectedCard stays null, so null is returned.
                Logger.debug(TAG, e.getMessage());
            }

            return selectedCard;
        }
    }

    @Override
    public Observable<FastLinkStatus> observeRefresh() {
        return fastLinkStatusSubject;
    }

    /**
     * Used by isAccountAdded. Both null and "" count as empty.
     */
    private boolean isNotEmptyString(String value) {

        return value != null && !value.equals("");
    }

    /**
     * Replaces the instrument list by reference. storeCardsResponse passes a fresh ArrayList,
     * which removeCard later edits in place.
     */
    @Override
    public void setBookings(List<PaymentInstrumentDetails> bookings) {
        paymentAccounts = bookings;
    }

    //    true when the first payment instrument carries no additional data
    private boolean hasNoAdditionalData(List<PaymentInstrumentDetails> paymentInstruments) {
        // Only the first entry is examined. An empty list, a null first entry, or a first entry
        // with null or empty additional data gives true. A null list throws NullPointerException
        // on size().
        return !(paymentInstruments.size() > 0 &&
                paymentInstruments.get(0) != null &&
                paymentInstruments.get(0).getAdditionalData() != null &&
                !(Objects.requireNonNull(paymentInstruments.get(0).getAdditionalData()).isEmpty()));
    }

    /**
     * Writes the key that getSelectedCardId reads when there is neither a wash handler nor a
     * booking feature.
     */
    public void saveSelectedCardId(Context context, String cardNumber) {
        PreferenceHelper.put(context, PreferenceHelper.LOYALTY_CARD_NUMBER, cardNumber);
    }

    /**
     * synchronized guards only the building of the Single. The network call and both flatMaps run
     * later, when a subscriber subscribes. loadCards(Context) returns this same chain.
     */
    @Override
    public synchronized Single<ApiResponse> observeAccount(final Context context) {

        return PaymentServiceGateway.INSTANCE.getPaymentInstruments()
                .flatMap(new Function<ApiResponse, SingleSource<? extends ApiResponse>>() {
                    @Override
                    public SingleSource<? extends ApiResponse> apply(ApiResponse path) {
                        if (path instanceof PaymentResult.PaymentInstruments) {
                            Logger.formatMessage(TAG, path.toString());

                            // The instruments are stored first, so the sync steps below see the
                            // new cards and paymentAccounts.
                            storeCardsResponse(context, path);

                            // May submit an iDEAL card and reload the list (see
                            // syncLoyaltyAccount).
                            syncLoyaltyAccount(context);

                            if (SessionManager.getInstance().getBookingFeature() != null) {
                                syncConsents(context);
                            }
                            if (SessionManager.getInstance().getCounterUpdater() != null) {
                                // With a counter updater in the session, a missing loyalty account
                                // triggers registration through refreshToken. Otherwise
                                // ENROLMENT_SUCCESS is emitted.
                                enrolIfNeeded(context, getPaymentAccounts());
                            }
                        } else if (path instanceof PaymentError.HttpError) {
                            Logger.formatMessage(TAG, ((PaymentError.HttpError) path).getMessage());
                        }

                        return Single.just(path);
                    }
                })
                .flatMap(new Function<ApiResponse, SingleSource<? extends ApiResponse>>() {
                    @Override
                    public SingleSource<? extends ApiResponse> apply(final ApiResponse apiResponse) {
                        if (apiResponse instanceof PaymentResult.PaymentInstruments) {
                            // PayPal re-linking is tried only after a successful instruments fetch
                            // and only while stored credentials exist.
                            if (hasPayPalCredentials(context)) {
                                return verifyPayPalLinked(context)
                                        .map(new Function<Boolean, ApiResponse>() {
                                            @Override
                                            public ApiResponse apply(Boolean value) {
                                                // The verification result is discarded, and the
                                                // original instruments response is what the caller
                                                // receives.
                                                return apiResponse;
                                            }
                                        });
                            }
                        }

                        return Single.just(apiResponse);
                    }
                });
    }

    /**
     * Passing null makes addAccount clear both the field and the preference.
     */
    @Override
    public void clearToken(Context context) {
        addAccount(context, null);
    }

    /**
     * True only when the card's credit card URI equals the current account's URI, its account type
     * is neither Fuel nor IDEAL, and isAccountAdded is false because a billing field is missing.
     * Example: a matching Visa card with an empty city gives true. Any match, selectable or not,
     * is also stored as the current account.
     */
    private boolean isSelectableCard(Context context, PaymentCard card) {
        boolean canSelect = false;

        // Without a current account nothing is selectable. When the uris match, the card becomes
        // the current account before the selectable test runs.
        if (card != null && getCurrentAccount(context) != null && card.getCreditCardUri().equals(getCurrentAccount(context).getCreditCardUri())) {
            addAccount(context, card);
            canSelect = !(CardUtils.hasAccountTypeUri(card, "paydiant:payment-account-management.accounttype#Fuel")
                    || CardUtils.hasAccountTypeUri(card, "paydiant:payment-account-management.accounttype#IDEAL"))
                    && !isAccountAdded(card);
        }

        return canSelect;
    }

    /**
     * A null argument becomes an empty list, so cards is non-null afterwards. saveActiveCardState
     * runs through BrandActionRunner.runIfBrand, and then the list is emitted to cardsSubject
     * subscribers.
     */
    @Override
    public void addAccounts(final Context context, final List<PaymentCard> accounts) {
        cards = accounts == null ? new ArrayList<PaymentCard>() : accounts;

        BrandActionRunner.INSTANCE.runIfBrand(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                saveActiveCardState(context, cards);
                return null;
            }
        });

        cardsSubject.onNext(cards);
    }

    /**
     * Deletes the payment account whose ID is the text after the last '#' in the credit card URI,
     * for example "12345" from "...#12345". A URI without '#' is sent whole, because lastIndexOf
     * gives -1. The result is true only on Cleared.
     */
    public Single<Boolean> linkCreditCard(final Context context, final PaymentCard card) {
        final String cardUri = card.getCreditCardUri();
        String cardId = cardUri.substring(cardUri.lastIndexOf("#") + 1);
        return PaymentServiceGateway.INSTANCE.deletePaymentAccount(cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Function<ApiResponse, Boolean>() {
                    @Override
                    public Boolean apply(ApiResponse apiResponse) {

                        // On success, a Fuel card gets one tracking call and other cards with a
                        // non-empty type get another. The card is then removed from the local
                        // lists.
                        if (apiResponse instanceof PaymentResult.Cleared) {
                            if (CardUtils.hasAccountTypeUri(card, "paydiant:payment-account-management.accounttype#Fuel"))
                                TrackingManager.getInstance().trackStart(context);
                            else if (!CardUtils.getCardType(card).isEmpty())
                                TrackingManager.getInstance().trackTap(context, CardUtils.getCardType(card));

                            removeCard(context, cardUri);

                            return true;

                        } else if (apiResponse instanceof PaymentError.HttpError) {

                            // On an HTTP error the tracking call also carries the user ID, the
                            // current time and the HTTP code. Other response types just return
                            // false.
                            if (CardUtils.hasAccountTypeUri(card, "paydiant:payment-account-management.accounttype#Fuel"))
                                TrackingManager.getInstance().trackShare(context, IdTokenReader.instance.getUserId(context), DateHelper.currentFormattedDateTime(), String.valueOf(((PaymentError.HttpError) apiResponse).getCode()));

                            else if (!CardUtils.getCardType(card).isEmpty())
                                TrackingManager.getInstance().trackAll(context, CardUtils.getCardType(card), IdTokenReader.instance.getUserId(context), DateHelper.currentFormattedDateTime(), String.valueOf(((PaymentError.HttpError) apiResponse).getCode()));

                        }
                        return false;
                    }
                });
    }

    /**
     * If checkAvailableFor reports false, the card is linked elsewhere and the result is
     * FAST_LINK_ALREADY_LINKED. Otherwise it is FAST_LINK_SUCCESS. Errors are not caught here,
     * unlike unlinkCard, so they reach observeAccountState's doOnError as FAST_LINK_ERROR.
     */
    private Single<FastLinkStatus> fastLinkCard(final Context context, String number) {
        return SessionManager.getInstance().getCartSource()
                .checkAvailableFor(context, number)
                .map(new Function<Boolean, FastLinkStatus>() {
                    @Override
                    public FastLinkStatus apply(Boolean value) {
                        if (!value) {
                            Logger.formatMessage(TAG, "This card is link to another account.");
                            return FastLinkStatus.FAST_LINK_ALREADY_LINKED;
                        }

                        Logger.formatMessage(TAG, "Card successfully fastlinked.");
                        return FastLinkStatus.FAST_LINK_SUCCESS;
                    }
                });
    }

    /**
     * Stores the value under LOYALTY_ACCOUNT_URI, which getAccountId reads back.
     * handleLoyaltyAccount passes the loyalty account URI here.
     */
    public void saveLoyaltyNumber(Context context, String loyaltyNumber) {
        PreferenceHelper.put(context, PreferenceHelper.LOYALTY_ACCOUNT_URI, loyaltyNumber);
    }

    /**
     * Two entries: the supplied card number and a fixed iDEAL nickname.
     */
    private List<RewardCardEntry> buildIdealFields(String idealNumber) {
        List<RewardCardEntry> rewardCardEntries = new ArrayList<>();
        rewardCardEntries.add(createRequestEntry("CARD_NUMBER", idealNumber));
        rewardCardEntries.add(createRequestEntry("NICK_NAME", "iDEAL"));

        return rewardCardEntries;
    }

    /**
     * Sends the two-entry request with the iDEAL network type. syncLoyaltyAccount subscribes to
     * it.
     */
    public Single<ApiResponse> submitIdealCard(String idealNumber) {
        PaymentAccountDetails paymentRequest = buildIdealRequest(idealNumber);

        return PaymentServiceGateway.INSTANCE.addIdealAccount(paymentRequest);
    }

    /**
     * Same signal as isAccountSelected, minus the return value. isSelectableCard runs first here,
     * so the selection may be written even when there is no status subject.
     */
    private void notifyCardUpdate(Context context, PaymentCard card) {
        if (isSelectableCard(context, card)) {
            if (UpdateStatusHolder.getInstance().getStatusSubject() != null)
                UpdateStatusHolder.getInstance().getStatusSubject().onNext(UpdateStatus.REQUIRE_UPDATE);
        }
    }

    /**
     * Marks the wallet menu item only when the navigation view exists, then shows the wallet list
     * with a right slide.
     */
    @Override
    public void setActive(boolean isActive) {
        if (SessionManager.getInstance().getSessionListener().getNavigationView() != null)
            SessionManager.getInstance().getSessionListener().getNavigationView().setCheckedItem(R.id.wallet_navigation_menu_item);

        SessionManager.getInstance().getSessionListener().showFragment(WalletListFragment.newInstance(isActive), true, false, AnimationType.SLIDE_RIGHT);
    }

    /**
     * A null list, or a list without a Loyalty account type, starts registration through
     * refreshToken. Otherwise ENROLMENT_SUCCESS is emitted directly.
     */
    private void enrolIfNeeded(final Context context, List<PaymentInstrumentDetails> accounts) {
        if (!hasLoyaltyAccount(accounts)) {
            refreshToken(context);
        } else {
            enrolmentStatus.onNext(EnrolmentStatus.ENROLMENT_SUCCESS);
        }
    }

    /**
     * clearFastLinkFlag runs when this method is called, not when the Single is subscribed. init
     * reads the session card before calling, so the card argument stays valid.
     */
    @Override
    public Single<Boolean> observeAccountState(final Context context, final PaymentCard card) {
        clearFastLinkFlag();

        // Only the response type of the balance call matters. Any type other than
        // PaymentAccountBalance fails the cast and ends in FAST_LINK_ERROR and false.
        return PaymentServiceGateway.INSTANCE.getAccountBalance(card.getPaymentAccountURI())
                .map(
                        new Function<ApiResponse, PaymentResult.PaymentAccountBalance>() {
                            @Override
                            public PaymentResult.PaymentAccountBalance apply(ApiResponse apiResponse) {
                                // Each step emits FAST_LINK_IN_PROGRESS, so observers receive four
                                // of them before the final status on a full run.
                                fastLinkStatusSubject.onNext(FastLinkStatus.FAST_LINK_IN_PROGRESS);
                                return (PaymentResult.PaymentAccountBalance) apiResponse;
                            }
                        }
                )
                .flatMap(
                        new Function<PaymentResult.PaymentAccountBalance, SingleSource<? extends Boolean>>() {
                            @Override
                            public SingleSource<? extends Boolean> apply(PaymentResult.PaymentAccountBalance paymentBalance) {
                                fastLinkStatusSubject.onNext(FastLinkStatus.FAST_LINK_IN_PROGRESS);
                                // Stores a fresh instruments list, so that getLoyaltyId below
                                // searches current data.
                                return updateCreditCards(context);
                            }
                        }
                )
                .map(
                        new Function<Boolean, String>() {
                            @Override
                            public String apply(Boolean eligible) throws Exception {
                                fastLinkStatusSubject.onNext(FastLinkStatus.FAST_LINK_IN_PROGRESS);
                                // Throws when no loyalty ID is found, which moves the chain to its
                                // error handlers.
                                return getLoyaltyId(card);
                            }
                        }
                )
                .flatMap(
                        new Function<String, Single<FastLinkStatus>>() {
                            @Override
                            public Single<FastLinkStatus> apply(String cardNumber) {
                                fastLinkStatusSubject.onNext(FastLinkStatus.FAST_LINK_IN_PROGRESS);

                                // The session config decides between linking and unlinking the
                                // loyalty ID.
                                if (AddCardSession.config.isFastLinkEnabled()) {
                                    return fastLinkCard(context, cardNumber);
                                } else {
                                    return unlinkCard(cardNumber);
                                }
                            }
                        }
                )
                .map(
                        new Function<FastLinkStatus, Boolean>() {
                            @Override
                            public Boolean apply(FastLinkStatus status) {
                                // The final status is emitted, and the result is true even for
                                // FAST_LINK_ALREADY_LINKED or UNLINK_ERROR. true means the chain
                                // finished, not that the link succeeded.
                                fastLinkStatusSubject.onNext(status);
                                return true;
                            }
                        }
                )
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.debug(TAG, throwable.getMessage());
                        // Any exception from the balance, refresh, loyalty lookup or fast-link
                        // step ends here. Observers get FAST_LINK_ERROR, and the Single returns
                        // false instead of failing.
                        fastLinkStatusSubject.onNext(FastLinkStatus.FAST_LINK_ERROR);
                    }
                })
                .onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) {
                        return false;
                    }
                });
    }

    /**
     * Removes every instrument whose account URI equals cardUri, duplicates included. It then
     * clears the selection if it no longer matches, rebuilds the card list and emits it.
     * paymentAccounts must be non-null.
     */
    private void removeCard(Context context, String cardUri) {
        Iterator<PaymentInstrumentDetails> iterator = paymentAccounts.iterator();
        while (iterator.hasNext()) {
            PaymentInstrumentDetails details = iterator.next();
            if (details.getAccountUri().contentEquals(cardUri)) {
                iterator.remove();
            }
        }

        saveCards(context, shouldRefreshCards(context));
    }

    /**
     * A user registered with the car wash feature gets the account screen, and anyone else gets
     * the no-card screen. showLoyalty chooses a slide-up or no animation.
     */
    @Override
    public void updateAccount(final Context context, final boolean showLoyalty, boolean isActive) {
        final BaseFragment fragment;

        if (SessionManager.getInstance().getCarWashFeature().isRegistered(context)) {
            fragment = WalletAccountFragment.newInstance(isActive);
        } else {
            fragment = NoCardFragment.newInstance();
        }

        if (showLoyalty)
            SessionManager.getInstance().getSessionListener().showFragment(fragment, true, false, AnimationType.SLIDE_UP);
        else
            SessionManager.getInstance().getSessionListener().showFragment(fragment, true, false, AnimationType.NONE);
    }

    //    Method for the fetching of the loyalty ID
    public String getLoyaltyId(PaymentCard selectedCard) throws Exception {
        // The parameter shadows the selectedCard field. The method throws when the card is null or
        // the first instrument lacks additional data, and also when nothing matching yields a
        // loyalty number.
        List<PaymentInstrumentDetails> paymentInstruments = getPaymentAccounts();

        String uniqueCardUri = selectedCard == null ? "" : selectedCard.getPaymentAccountURI();

        if (selectedCard == null || hasNoAdditionalData(paymentInstruments)) {
            throw new Exception(new Throwable("Cannot find loyalty ID in payment methods"));
        }

        String loyaltyId = "";

        for (PaymentInstrumentDetails account : paymentInstruments) {

            // The match uses contains, not equality, and the last match wins. Example: if two
            // entries contain the card's URI, the second entry's loyalty number is returned.
            if (account.getAccountUri().contains(uniqueCardUri) && account.getAdditionalData() != null) {
                loyaltyId = account.getLoyaltyNumber();
            }
        }

        if (loyaltyId == null || loyaltyId.isEmpty())
            throw new Exception(new Throwable("Loyalty Id is empty"));

        return loyaltyId;
    }

    /**
     * The argument is searched, not the field. A card type of IDEAL_IDEAL, in any case, gives
     * true, and an empty list gives false. buildCardType produces this form for an IDEAL account
     * on an IDEAL network.
     */
    @Override
    public boolean hasAccounts(List<PaymentCard> cards) {
        for (PaymentCard card : cards) {
            if (card.getCardType().equalsIgnoreCase("IDEAL_IDEAL")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads what saveLoyaltyNumber wrote, or the blank value that clearCardData writes.
     */
    @Override
    public String getAccountId(Context context) {
        return PreferenceHelper.get(context, PreferenceHelper.LOYALTY_ACCOUNT_URI);
    }

    /**
     * Combines the iDEAL network type with the card number and nickname entries.
     */
    private PaymentAccountDetails buildIdealRequest(String idealNumber) {
        PaymentAccountDetails paymentAccountDetails = new PaymentAccountDetails();
        paymentAccountDetails.networkType = RewardCardEntry.Companion.getIDEAL_CARD_NETWORK_TYPE();
        paymentAccountDetails.account = buildIdealFields(idealNumber);

        return paymentAccountDetails;
    }

    /**
     * Uses the same ID extraction and delete call as linkCreditCard, without tracking. Cleared
     * removes the card locally and gives true, and any other response gives false.
     */
    public Single<Boolean> removeCardIfDeleted(final Context context, final String cardUri) {
        String cardId = cardUri.substring(cardUri.lastIndexOf("#") + 1);
        return PaymentServiceGateway.INSTANCE.deletePaymentAccount(cardId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Function<ApiResponse, Boolean>() {
                    @Override
                    public Boolean apply(ApiResponse apiResponse) {

                        if (apiResponse instanceof PaymentResult.Cleared) {
                            removeCard(context, cardUri);
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * A null list gives false, and null entries or entries with null type URIs are skipped. The
     * Loyalty account type is matched as a substring of the URI.
     */
    private boolean hasLoyaltyAccount(List<PaymentInstrumentDetails> paymentAccounts) {
        if (paymentAccounts != null) {
            for (int i = 0; i < paymentAccounts.size(); i++) {
                PaymentInstrumentDetails details = paymentAccounts.get(i);
                if (details != null && details.getPaymentAccountTypeUri() != null && details.getPaymentAccountTypeUri().contains("paydiant:payment-account-management.accounttype#Loyalty"))
                    return true;
            }
        }
        return false;
    }

    /**
     * Adds the full summary and receipt-only renderers to the shared GeneratorRegistry.
     */
    public void registerListeners() {
        GeneratorRegistry.getInstance().registerGenerator(new FullSummaryRenderer());
        GeneratorRegistry.getInstance().registerGenerator(new ReceiptOnlyRenderer());
    }

    /**
     * Builds one key/value pair of the loyalty registration request.
     */
    private ProfileAttribute createRequestField(String keyName, String value) {
        ProfileAttribute field = new ProfileAttribute();
        field.setKey(keyName);
        field.setValue(value);
        return field;
    }

    /**
     * Sets the in-memory card and mirrors it as JSON. null removes the preference, so
     * getCurrentAccount has nothing to restore afterwards.
     */
    @Override
    public void addAccount(Context context, PaymentCard card) {
        Gson gson = new Gson();
        selectedCard = card;

        if (card != null) {
            String json = gson.toJson(card);

            PreferenceHelper.put(context, PreferenceHelper.SELECTED_CARD, json);
        } else {
            PreferenceHelper.remove(context, PreferenceHelper.SELECTED_CARD);
        }
    }

    /**
     * True after an instruments response has been stored, until a LOGOUT_SUCCESS event resets it.
     */
    public boolean isLoyaltyChecked() {
        return loyaltyChecked;
    }


    /**
     * Groups the tender types by account type name into TenderTypesCache. Every required metadata
     * key that CardField.requiredKeys lists is added to the session's card-number collection.
     */
    private void storeSupportedTenderTypes(PaymentResult.GetTenderTypes path) {
        Map<String, ArrayList<SupportedTenderType>> list = groupCardsByType(path);
        TenderTypesCache.getInstance().setTenderTypes(list);

        for (SupportedTenderType tenderType : path.getResponse()) {
            for (MetaDataTenderTypes dataResponse : tenderType.getMetaData()) {
                if (dataResponse.getRequired() && CardField.requiredKeys().contains(dataResponse.getKey())) {
                    SessionCache.getInstance().getCardNumbers().add(dataResponse.getKey());
                }
            }
        }

        // These four keys are added after the response loop, whatever the tender types contained.
        SessionCache.getInstance().getCardNumbers().add(CardField.CARDNUMBER.getKey());
        SessionCache.getInstance().getCardNumbers().add(CardField.SECURITYCODE.getKey());
        SessionCache.getInstance().getCardNumbers().add(CardField.EXPIRYDATE.getKey());
        SessionCache.getInstance().getCardNumbers().add(CardField.NICKNAME.getKey());
    }

    /**
     * null counts as not a credit card. Only the two credit card type strings, compared
     * case-insensitively, give false, and every other type, such as a Fuel card, gives true.
     */
    private Boolean isNotCreditCard(PaymentCard card) {
        if (card == null)
            return true;
        else if (card.getCardType().equalsIgnoreCase("Credit_BPGasoline"))
            return false;
        else
            return !card.getCardType().equalsIgnoreCase("Credit_BPVisa");
    }

    /**
     * Used when the session has a wash handler but no booking feature. It reads
     * getLoyaltyCardNumber and skips null additional data and null or empty values.
     */
    private void pushLoyaltyCardNumber(PaymentInstrumentDetails details) {
        if (details.getAdditionalData() != null && details.getLoyaltyCardNumber() != null && !details.getLoyaltyCardNumber().isEmpty()) {
            SessionManager.getInstance().getCarWashFeature().setLoyaltyNumber(details.getLoyaltyCardNumber());
        }
    }

    /**
     * True only when all eight billing fields are non-null and non-empty. For example, a card with
     * an empty postal code gives false, which isSelectableCard then treats as selectable.
     */
    @Override
    public boolean isAccountAdded(PaymentCard card) {
        return isNotEmptyString(card.getFirstName())
                && isNotEmptyString(card.getLastName())
                && isNotEmptyString(card.getAddressLine1())
                && isNotEmptyString(card.getCity())
                && isNotEmptyString(card.getPostalCode())
                && isNotEmptyString(card.getCountry())
                && isNotEmptyString(card.getMobilePhone())
                && isNotEmptyString(card.getEmail());
    }

    /**
     * Private setter. storeCardsResponse and the logout observer are the only callers.
     */
    private void setLoyaltyChecked(boolean isLoyaltyChecked) {
        loyaltyChecked = isLoyaltyChecked;
    }

    /**
     * The refresh flag reaches persistCards through loadCards. This private overload differs from
     * the public saveCards, which takes a ready list.
     */
    private void saveCards(Context context, boolean refresh) {
        getInstance().addAccounts(context, loadCards(context, refresh));
    }

    // Adds the PayPal account for the given nonce, together with the Braintree device data
    @Override
    public Single<ApiResponse> getAccountByName(final String nonce) {
        // The parameter list gets its fourth entry, DEVICE_DATA, inside the device-data callback.
        // The Single succeeds from that callback, so the request is built only after device data
        // arrives.
        return Single.create(new SingleOnSubscribe<List<KeyValue>>() {
            @Override
            public void subscribe(final SingleEmitter<List<KeyValue>> response) {
                final List<KeyValue> parameter = new ArrayList<>();
                parameter.add(new KeyValue("NICK_NAME", "PayPal"));
                parameter.add(new KeyValue("PAYMENT_METHOD_NONCE", nonce));
                parameter.add(new KeyValue("IS_AAC_SUPPORTED", "true"));

                DataCollector.collectDeviceData(AdditionalInformation.createBraintreeClient("YOUR_BRAINTREE_TOKENIZATION_KEY"),
                        "YOUR_PAYPAL_MERCHANT_ID",
                        new BraintreeResponseListener<String>() {
                            @Override
                            public void onResponse(String path) {
                                parameter.add(new KeyValue("DEVICE_DATA", path));
                                response.onSuccess(parameter);
                            }
                        });
            }
        })
                .map(new Function<List<KeyValue>, PaymentAccountsRequest>() {
                    @Override
                    public PaymentAccountsRequest apply(List<KeyValue> params) {
                        // The collected pairs are sent with the PayPal network type.
                        return new PaymentAccountsRequest(params, CardNetworkType.PAY_PAL_NETWORK_TYPE.getValue());
                    }
                })
                .flatMap(new Function<PaymentAccountsRequest, SingleSource<ApiResponse>>() {
                    @Override
                    public SingleSource<ApiResponse> apply(PaymentAccountsRequest request) {
                        // The add request is subscribed on the io scheduler, whatever scheduler
                        // delivered the device data.
                        return PaymentServiceGateway.INSTANCE.addPaymentAccount(request)
                                .subscribeOn(Schedulers.io());
                    }
                });
    }

    /**
     * Builds one key/value entry of the iDEAL request.
     */
    private RewardCardEntry createRequestEntry(String key, String val) {
        RewardCardEntry rewardCardEntry = new RewardCardEntry();
        rewardCardEntry.setKey(key);
        rewardCardEntry.setValue(val);
        return rewardCardEntry;
    }

    /**
     * Runs only when the current account is absent or is not one of the two credit card types. The
     * first card that CardUtils.isSameCard matches to the session card becomes the current
     * account.
     */
    private void selectMatchingCard(List<PaymentCard> paymentCards, Context context) {
        PaymentCard matchingCard;
        PaymentCard sessionCard = AddCardSession.getCreditCard();
        if (isNotCreditCard(WalletCardManager.getInstance().getCurrentAccount(context))) {
            for (PaymentCard items : paymentCards) {
                if (CardUtils.isSameCard(sessionCard, items)) {
                    matchingCard = items;
                    WalletCardManager.getInstance().addAccount(context, matchingCard);
                    break;
                }
            }
        }
    }

    /**
     * The cast expects PaymentInstruments, and every caller checks that before calling. Entries
     * whose account type is the Apple Pay constant are dropped, and entries with a null type are
     * kept, because Objects.equals handles null.
     */
    private void storeCardsResponse(Context context, ApiResponse path) {
        List<PaymentInstruments> response = ((PaymentResult.PaymentInstruments) path).getResponse();
        List<PaymentInstrumentDetails> paymentAccountDetails = new ArrayList<>();

        for (PaymentInstruments cards : response) {
            if (!Objects.equals(cards.getPaymentAccountTypeUri(), "paydiant:payment-account-management.accounttype#ApplePay"))
                paymentAccountDetails.add(cards.mapToPaymentInstrumentsDetails());
        }

        // paymentAccounts is set before shouldRefreshCards runs, because hasMatchingCard reads it.
        setBookings(paymentAccountDetails);

        setLoyaltyChecked(true);

        saveCards(context, shouldRefreshCards(context));
    }

    @Override
    public boolean isAccountSelected(Context context, PaymentCard card) {
        // The subject is checked first, so isSelectableCard, which writes the selection, runs only
        // when a status subject exists.
        if (UpdateStatusHolder.getInstance().getStatusSubject() != null && isSelectableCard(context, card)) {
            UpdateStatusHolder.getInstance().getStatusSubject().onNext(UpdateStatus.REQUIRE_UPDATE);
            return true;
        } else {
            return false;
        }
    }

    private void pushLoyaltyNumber(PaymentInstrumentDetails details) {
        if (details.getAdditionalData() != null && details.getLoyaltyNumber() != null && !details.getLoyaltyNumber().isEmpty()) {
            SessionManager.getInstance().getCarWashFeature().setLoyaltyNumber(details.getLoyaltyNumber());
        }
    }

    // Starts the fast link of the card being added when it matches a payment instrument
    @Override
    public void init(final Context context) {
        // Reads paymentAccounts, which has to be set by now. hasNoAdditionalData would fail on a
        // null list.
        List<PaymentInstrumentDetails> paymentAccounts = getPaymentAccounts();
        final PaymentCard card = AddCardSession.getCreditCard();
        // Fast linking starts only when a card is being added and the first instrument carries
        // additional data.
        if (card != null && !hasNoAdditionalData(paymentAccounts)) {
            disposables.add(checkFastLinkEligibility(paymentAccounts, card)
                    .flatMap(new Function<Boolean, SingleSource<Boolean>>() {
                        @Override
                        public SingleSource<Boolean> apply(Boolean eligible) {
                            // Reads the session card again after the eligibility check.
                            // checkFastLinkEligibility has set the matched account URI on that
                            // same object.
                            if (eligible && AddCardSession.getCreditCard() != null) {
                                return observeAccountState(context, AddCardSession.getCreditCard());
                            } else {
                                return Single.just(false);
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BiConsumer<Boolean, Throwable>() {
                        @Override
                        public void accept(Boolean success, Throwable throwable) {
                            // A false result covers both an ineligible card and a failed fast
                            // link. Either way the session card is cleared so later loads stop
                            // matching it.
                            if (success)
                                Logger.formatMessage(TAG, "Fast Link process ended");
                            else {
                                clearFastLinkFlag();
                                Logger.formatMessage(TAG, "Fast Link process not needed");
                            }
                        }
                    }));
        }
    }

    // Matches the card by its masked number and stores the account uri on it
    private Single<Boolean> checkFastLinkEligibility(final List<PaymentInstrumentDetails> accounts, final PaymentCard card) {
        // Runs lazily on the scheduler chosen in init. The inner break stops at the first matching
        // masked number of an account, but the outer loop goes on, so the last matching account's
        // URI ends up on the card.
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                boolean eligible = false;
                for (PaymentInstrumentDetails account : accounts) {
                    if (account.getAdditionalData() != null) {
                        for (AdditionalData data : account.getAdditionalData()) {
                            if (data.getKey().contentEquals("MASKED_CARD_NUMBER") && data.getValue() != null) {
                                String lastDigits = CardUtils.getLastFour(data.getValue());
                                // The card number is matched by suffix against getLastFour of the
                                // masked value. Example: with a masked value ending in 1234, a
                                // card number ending in 1234 is eligible.
                                if (card.getCardNumber().endsWith(lastDigits)) {
                                    card.setCreditCardUri(account.getAccountUri());
                                    eligible = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Even a matched card is not eligible when the session has no cart source.
                return eligible && SessionManager.getInstance().getCartSource() != null;
            }
        });
    }

    /**
     * Pushes the given status straight into the enrolment value.
     */
    @Override
    public void setAccountListener(EnrolmentStatus status) {
        enrolmentStatus.onNext(status);
    }

    /**
     * Checks the response for the consent named "Personal Loyalty".
     */
    private boolean isPersonalLoyalty(UserConsentsResponse userConsentsResponse) {
        return ConsentManager.hasConsent("Personal Loyalty", userConsentsResponse);
    }

    /**
     * Has the same first-entry guard as hasNoAdditionalData, inverted. It returns true when any
     * entry with additional data matches the current account, by equal getLastFour values or by
     * equal non-empty unique card ID. No current account, or one with both number and unique ID
     * empty, gives false.
     */
    private boolean hasMatchingCard(List<PaymentInstrumentDetails> paymentAccounts, Context context) {
        PaymentCard usedCard = WalletCardManager.getInstance().getCurrentAccount(context);
        if (paymentAccounts.size() > 0 &&
                paymentAccounts.get(0) != null &&
                paymentAccounts.get(0).getAdditionalData() != null &&
                !(Objects.requireNonNull(paymentAccounts.get(0).getAdditionalData()).isEmpty())) {

            for (int i = 0; i < paymentAccounts.size(); i++) {
                PaymentInstrumentDetails details = paymentAccounts.get(i);
                if (usedCard != null && (!usedCard.getCardNumber().isEmpty() || !usedCard.getUniqueCardId().isEmpty())) {
                    if (details.getAdditionalData() != null && ((details.getMaskedCardNumber() != null && CardUtils.getLastFour(details.getMaskedCardNumber()).contentEquals(CardUtils.getLastFour(usedCard.getCardNumber()))) || (details.getUniqueCardId() != null && !details.getUniqueCardId().isEmpty() && details.getUniqueCardId().contentEquals(usedCard.getUniqueCardId())))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds a HashMap from type name to the tender types with that name, kept in response order.
     * Example: Credit, Fuel, Credit gives two keys, and Credit holds two entries.
     */
    private Map<String, ArrayList<SupportedTenderType>> groupCardsByType(PaymentResult.GetTenderTypes path) {
        Map<String, ArrayList<SupportedTenderType>> categoryList = new HashMap<>();
        for (SupportedTenderType card : path.getResponse()) {
            if (categoryList.containsKey(card.getPaymentAccountTypeName())) {
                categoryList.get(card.getPaymentAccountTypeName()).add(card);
            } else {
                ArrayList<SupportedTenderType> listOfCards = new ArrayList<>();
                listOfCards.add(card);
                categoryList.put(card.getPaymentAccountTypeName(), listOfCards);
            }
        }
        return categoryList;
    }

    /**
     * Returns the enrolment value as an observable.
     */
    @Override
    public Observable<EnrolmentStatus> observeSession() {
        return enrolmentStatus;
    }

    /**
     * Shows a ResultFragment built from the status and value over a gradient background. Nothing
     * is stored here.
     */
    @Override
    public void storeValue(String status, Object value) {
        SessionManager.getInstance().getSessionListener().showFragmentWithBackground(ResultFragment.newInstance(status, value, true, false), true, R.drawable.gradient_background);
    }

    /**
     * When the first instrument lacks additional data, the returned list is empty, persistCards is
     * skipped and the selection is left as it was. addAccounts then emits that empty list.
     */
    private List<PaymentCard> loadCards(Context context, boolean refresh) {
        List<PaymentCard> cards = new ArrayList<>();

        if (paymentAccounts.size() > 0 &&
                paymentAccounts.get(0) != null &&
                paymentAccounts.get(0).getAdditionalData() != null &&
                !(Objects.requireNonNull(paymentAccounts.get(0).getAdditionalData()).isEmpty())) {

            cards = CardUtils.toCardList(paymentAccounts);

            // Runs before persistCards, so that with refresh false the matched session card
            // becomes the loaded card and gets the instrument data.
            if (AddCardSession.getCreditCard() != null)
                selectMatchingCard(cards, context);

            persistCards(paymentAccounts, refresh, context);

            // Only when card data capture is allowed does each card go through notifyCardUpdate,
            // which can mark it current and request an update.
            if (ThreeDsUtil.isCardDataCaptureAllowed())
                for (PaymentCard card : cards) {
                    notifyCardUpdate(context, card);
                }
        }
        return cards;
    }

    // Updates the current card from the payment instruments, or builds one when none is stored
    private void persistCards(List<PaymentInstrumentDetails> paymentAccounts, boolean refresh, Context context) {
        // With an empty list or a null first entry nothing is written, and the selection stays as
        // it was.
        if (paymentAccounts.size() > 0 && paymentAccounts.get(0) != null) {

            // With refresh true the stored selection is ignored, so the loop below builds a new
            // card.
            PaymentCard loadedCard = refresh ? null : WalletCardManager.getInstance().getCurrentAccount(context);

            // hasLoadedCard is fixed before the loop. The branch chosen for every entry depends on
            // the selection as it stood at the start.
            boolean hasLoadedCard = loadedCard != null && (!loadedCard.getCardNumber().isEmpty() || !loadedCard.getUniqueCardId().isEmpty());

            for (int i = 0; i < paymentAccounts.size(); i++) {
                final PaymentInstrumentDetails details = paymentAccounts.get(i);
                // Entries with an empty additional-data list are skipped, while entries whose
                // additional data is null are still handled.
                if (details.getAdditionalData() == null || !details.getAdditionalData().isEmpty()) {

                    if (details.getPaymentAccountTypeUri() != null && details.getPaymentAccountTypeUri().contains("paydiant:payment-account-management.accounttype#Loyalty")) {
                        // Loyalty accounts are saved through handleLoyaltyAccount and do not
                        // become the selected card.
                        handleLoyaltyAccount(details, context);
                    } else {

                        if (hasLoadedCard) {
                            // The existing card is updated in place from each entry whose
                            // getLastFour masked number matches. The unique-ID check below runs on
                            // its own.
                            if (details.getMaskedCardNumber() != null && CardUtils.getLastFour(details.getMaskedCardNumber()).contentEquals(CardUtils.getLastFour(loadedCard.getCardNumber()))) {
                                loadedCard.setCreditCardUri(details.getAccountUri());
                                loadedCard.setExpiryDate(details.getExpiryDate());
                                loadedCard.setNickname(details.getNickName());
                                loadedCard.setPaymentAccountData(details);
                            }

                            if (details.getUniqueCardId() != null && !details.getUniqueCardId().isEmpty() && details.getUniqueCardId().contentEquals(loadedCard.getUniqueCardId())) {
                                loadedCard.setUniqueCardId(details.getUniqueCardId());
                            }
                        } else {
                            // Without a loaded card, each non-loyalty entry builds a new card that
                            // replaces the previous one. The last eligible entry becomes the
                            // selection. Example: [Visa, Loyalty, Fuel] ends with the Fuel card
                            // selected.
                            loadedCard = new PaymentCard();

                            loadedCard.setPaymentAccountData(details);

                            // An entry without a masked card number throws NullPointerException
                            // here.
                            loadedCard.setCardNumber(CardUtils.getLastFour(Objects.requireNonNull(details.getMaskedCardNumber())));

                            loadedCard.setCreditCardUri(details.getAccountUri());
                            loadedCard.setCardType(buildCardType(details));

                            loadedCard.setPaymentAccountData(details);

                            loadedCard.setImagePath(details.getImagePath());

                            loadedCard.setNickname(details.getNickName());
                            loadedCard.setExpiryDate(details.getExpiryDate());
                            loadedCard.setUniqueCardId(details.getUniqueCardId());

                            loadedCard.setFirstName(details.getFirstName());
                            loadedCard.setLastName(details.getLastName());
                            loadedCard.setAddressLine1(details.getAddressLine1());
                            loadedCard.setEmail(details.getBillingEmail());
                            loadedCard.setMobilePhone(details.getBillingPhone());
                            loadedCard.setCountry(details.getCountry());
                            loadedCard.setCity(details.getCity());
                            loadedCard.setState(details.getState());
                            loadedCard.setPostalCode(details.getZipCode());

                            // The pin type and management info are stored as integers. Non-numeric
                            // text throws NumberFormatException.
                            if (details.getPinType() != null && !details.getPinType().isEmpty())
                                loadedCard.setPinType(Integer.valueOf(details.getPinType()));

                            if (details.getManagementInfo() != null && !details.getManagementInfo().isEmpty())
                                loadedCard.setManagementInfo(Integer.valueOf(details.getManagementInfo()));
                        }
                    }
                }
            }
            // Runs even when loadedCard is still null, for example with refresh true and only
            // loyalty entries, and in that case the selection is cleared.
            getInstance().addAccount(context, loadedCard);
        }
    }

    private void handleLoyaltyAccount(final PaymentInstrumentDetails details, final Context context) {
        // The account URI is stored first. After that the loyalty number goes to the booking
        // feature, else to the wash handler, else as a masked card ID into preferences.
        getInstance().saveLoyaltyNumber(context, details.getAccountUri());

        if (SessionManager.getInstance().getBookingFeature() != null) {
            pushLoyaltyNumber(details);
        } else if (SessionManager.getInstance().getWashHandler() != null) {
            pushLoyaltyCardNumber(details);
        } else {
            saveMaskedCard(context, details);
        }
    }

    private void saveMaskedCard(Context context, PaymentInstrumentDetails details) {
        if (details.getAdditionalData() != null && details.getMaskedCardNumber() != null && !details.getMaskedCardNumber().isEmpty()) {
            // replaceAll treats "x" as a regex matching a lowercase x, so "xxxx1234" is stored as
            // "****1234". Uppercase X is left as it is.
            String maskedCardNumber = details.getMaskedCardNumber().replaceAll("x", "*");
            getInstance().saveSelectedCardId(context, maskedCardNumber);
        }
    }

    // Card type is "<account type>_<network type>" from the uri fragments
    private static String buildCardType(PaymentInstrumentDetails details) {
        // Takes the text between the first and second '#' of each URI, so an account type ending
        // "#Credit" and a network type ending "#Visa" give "Credit_Visa". A URI without '#' throws
        // ArrayIndexOutOfBoundsException.
        return Objects.requireNonNull(details.getPaymentAccountTypeUri()).split("#")[1] + "_" +
                details.getPaymentNetworkTypeUri().split("#")[1];
    }

    @Override
    public void setCards(List<PaymentCard> cards) {
        // Replaces the list without emitting to cardsSubject and without saving the active card
        // state, unlike addAccounts.
        this.cards = cards;
    }

    @Override
    public void saveCards(Context context, List<PaymentCard> cards) {
        // Public entry point for a ready list. It emits the list through addAccounts without
        // touching the instrument data.
        addAccounts(context, cards);
    }

    @Override
    public void resetSelection() {
        // Clears only the in-memory card. The preference stays, so the next getCurrentAccount
        // reloads the same card from JSON.
        selectedCard = null;
    }

    // Another user signed in: the card list and the selected card are dropped
    @Override
    public void clearUserData(Context context) {
        // The selection is cleared in memory and in preferences before the card list is dropped.
        // No empty list is emitted.
        addAccount(context, null);
        clearAccount();
    }

    @Override
    public Single<ApiResponse> loadCards(Context context) {
        // Same chain as observeAccount, with its sync and PayPal side effects.
        return observeAccount(context);
    }
}
