/*
 * Manages the signed-in session for the app as one lazily created singleton: it keeps OAuth tokens
 * and id-token claims in preferences, exchanges auth codes and refreshes tokens as RxJava Singles,
 * and chooses which onboarding screen the host activity shows after sign-in. Sign-in starts at
 * fetchItems, which looks up the payment wallet; a missing wallet is created, and after a short
 * animation delay the registration method gets a fresh token and routes the new user through
 * terms, phone verification or consent screens. Auth changes are broadcast as AuthEvent values on
 * one PublishSubject, and several subscriptions are gathered in one CompositeDisposable. Every
 * consent or contact submission follows the same chain: obtain an access token (cache first),
 * clear the token cache, look up user info, send the request with one retry, then refresh the
 * token again. Sign-out runs through start, which revokes the refresh token and clears stored
 * preferences, cards, consent state and account data.
 */
package com.bp.mobile.bpme.onboardinglibrary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.SingletonStringHolder;
import com.bp.mobile.bpme.commonlibrary.core.CarWashFeature;
import com.bp.mobile.bpme.commonlibrary.core.ResultCallback;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.core.callback.CardsCallback;
import com.bp.mobile.bpme.commonlibrary.core.callback.WalletCallback;
import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse;
import com.bp.mobile.bpme.commonlibrary.model.ConsentRequestBatch;
import com.bp.mobile.bpme.commonlibrary.model.EnrolmentEvent;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.model.RequestPayload;
import com.bp.mobile.bpme.commonlibrary.model.SalesforceContact;
import com.bp.mobile.bpme.commonlibrary.model.TokenResponse;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentResponseListener;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;
import com.bp.mobile.bpme.commonlibrary.model.UserInfo;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureGate;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;
import com.bp.mobile.bpme.commonlibrary.connectivity.ConnectionState;
import com.bp.mobile.bpme.commonlibrary.connectivity.NetworkStateRelay;
import com.bp.mobile.bpme.commonlibrary.ui.downtime.DowntimeFragment;
import com.bp.mobile.bpme.commonlibrary.ui.dialogs.LogoutConfirmDialogFragment;
import com.bp.mobile.bpme.commonlibrary.ui.fragment.SplashFragment;
import com.bp.mobile.bpme.commonlibrary.utils.BrandActionRunner;
import com.bp.mobile.bpme.commonlibrary.utils.ConnectionChecker;
import com.bp.mobile.bpme.commonlibrary.utils.DateHelper;
import com.bp.mobile.bpme.commonlibrary.utils.KeyboardUtils;
import com.bp.mobile.bpme.commonlibrary.utils.LaunchDarklyManager;
import com.bp.mobile.bpme.commonlibrary.utils.LoggingSingleObserver;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.RatingPrefs;
import com.bp.mobile.bpme.commonlibrary.utils.SubscribeUtils;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric.FabricAnalytics;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.fabric.RegistrationMethod;
import com.bp.mobile.bpme.commonlibrary.utils.z0.AuthEvent;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.neolane.NeolaneRegistrar;
import com.bp.mobile.bpme.commonlibrary.utils.state2.AppSession;
import com.bp.mobile.bpme.commonlibrary.utils.notifications.LaunchDarklyToasts;
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.onboardinglibrary.auth.ApiFactory;
import com.bp.mobile.bpme.onboardinglibrary.auth.ExclusionApiFactory;
import com.bp.mobile.bpme.onboardinglibrary.auth.OAuthParams;
import com.bp.mobile.bpme.onboardinglibrary.auth.TokenCache;
import com.bp.mobile.bpme.onboardinglibrary.landing.BaseLandingFragment;
import com.bp.mobile.bpme.onboardinglibrary.acceptterms.AcceptTermsFragment;
import com.bp.mobile.bpme.onboardinglibrary.acceptterms.SafetyFragment;
import com.bp.mobile.bpme.onboardinglibrary.consent.AbstractCommunicationConsentFragment;
import com.bp.mobile.bpme.onboardinglibrary.location.LocationPermissionFragment;
import com.bp.mobile.bpme.onboardinglibrary.setpassword.SetPasswordFragment;
import com.bp.mobile.bpme.onboardinglibrary.tutorial.factory.TutorialFactoryProvider;
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.TermsAcceptanceChecker;
import com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone.BaseVerifyPhoneFragment;
import com.bp.mobile.bpme.api.PaymentServiceGateway;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment.PaymentError;
import com.bp.mobile.bpme.payment.PaymentResult;

import io.reactivex.Single;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide session handler; callers reach it only through getInstance, so the event subject
 * and the disposable container below are shared by every sign-in, sign-out and consent flow.
 */
public class OnboardingProvider implements CarWashFeature {

    private static final String TAG = "OnboardingProvider";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static OnboardingProvider instance;

    /**
     * Every AuthEvent this class emits goes through this subject, from the notify methods and from
     * dispose and refreshView. A PublishSubject replays nothing, so a subscriber sees only the
     * events emitted after it subscribes.
     */
    private io.reactivex.subjects.PublishSubject<AuthEvent> loginEvents = io.reactivex.subjects.PublishSubject.create();

    /**
     * Holds the subscriptions made by the wallet, card, enrolment and consent flows; fetchWallet
     * and fetchCards also receive it so that their subscriptions land in the same container.
     */
    io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Private so that the only way to get an instance is getInstance.
     */
    private OnboardingProvider() {
    }

    /** Reloads the wallet data once the enrolment state is known, if the navigator is enabled. */
    private void refreshWalletState(final Context context) {
        // getNavigator is checked for null before isEnabled is read, so the enrolment observer is
        // only set up when a navigator exists and reports itself enabled.
        if (SessionManager.getInstance().getNavigator() != null
                && SessionManager.getInstance().getNavigator().isEnabled()) {
            disposables.add(
                    SessionManager.getInstance()
                            .getBookingFeature()
                            .observeEnrolment() // enrolment observable
                            .subscribe(enrolmentEvent -> {
                                // Enrolment events that are not complete are ignored; the wallet
                                // is loaded only once an event reports completion, or on any error
                                // from the enrolment stream.
                                if (SessionManager.getInstance()
                                        .getBookingFeature()
                                        .isEnrolmentComplete(enrolmentEvent)) {
                                    loadWalletData(context);
                                }
                            }, throwable -> {
                                // in case of failure as well we need to refresh the view
                                loadWalletData(context);
                            }));
        }
    }

    /**
     * Lazy creation: the first call builds the instance, and every later call returns that same
     * object.
     */
    public static OnboardingProvider getInstance() {
        if (instance == null) {
            instance = new OnboardingProvider();
        }

        return instance;
    }

    private void showCommunicationFragment() {
        replaceFragment(AbstractCommunicationConsentFragment.newInstance(), "replace with communication fragment");
    }

    /**
     * Casts the current activity to ScreenView, resets its navigation and clears its back stack,
     * so the user lands on the host's root screen and no new fragment is pushed.
     */
    private void showStartingFragment() {
        ScreenView hostView = (ScreenView) SessionManager.getInstance().getActivity();
        hostView.resetNavigation();
        hostView.clearBackStack();
    }

    /**
     * The ready flag is set to true only in the wallet-missing branch of handleAuthenticatedUser,
     * so only a user whose wallet was just created is sent to the communication-consent screen;
     * everyone else goes to the root screen.
     */
    private void routeAfterLogin() {
        if (AppSession.getInstance().isReady()) {
            showCommunicationFragment();
        } else {
            showStartingFragment();
        }
        // Resetting the flag after routing makes the consent screen a one-time step; the next
        // routing goes to the root screen unless a new wallet sets the flag again.
        AppSession.getInstance().setReady(false);
    }

    /**
     * Empties the phone value that requestRefreshTokenAsync fills from the id token's phone claim.
     */
    private void clearPhoneNumber() {
        OnboardingSession.getInstance().setValue("");
    }

    /**
     * Reads the stored id token, parses it, and turns its isPhoneVerified custom claim into a
     * boolean with Boolean.valueOf; routeNewUser and handleAuthenticatedUser use the result to
     * decide whether to show the verify-phone screen.
     */
    private boolean isPhoneVerified(Context context) {
        String token = PreferenceHelper.get(context, "id_token");
        JwtToken toke = JwtToken.from(token);
        return Boolean.valueOf(toke.getPayload().customAttributes.isPhoneVerified);
    }

    /**
     * Emits LOGOUT_SUCCESS to current subscribers of observeCarWashState.
     */
    public void notifyLogoutSuccess() {
        loginEvents.onNext(AuthEvent.LOGOUT_SUCCESS);
    }

    /**
     * This method returns the user's full name from the id token
     */
    @Override
    public String getHeader(Context mContext) {
        // The token is parsed once for the null checks and again for each name, and the given and
        // family names are joined with one space, for example "Ana" and "Lee" give "Ana Lee"; a
        // missing token or payload gives an empty string.
        JwtToken token = getStatusInfo(mContext);
        if (token != null && token.getPayload() != null) {
            return getStatusInfo(mContext).getPayload().givenName + " " + getStatusInfo(mContext).getPayload().familyName;
        } else {
            return "";
        }
    }

    /**
     * This method marks the user as logged out
     */
    @Override
    public void clear(Context mContext) {
        // The login flag is stored as the string "false"; isAvailable compares against the string
        // "true".
        PreferenceHelper.put(mContext, PreferenceHelper.LOGIN_STATE_KEY, "false");
    }

    @Override
    public void open(Context mContext) {
        // Order matters here: listeners hear onLogoutStarted, the registered feature saves its
        // state, the host view is dismissed, listeners hear onLogoutFinished, and only then is the
        // login flag cleared. Each collaborator is skipped when SessionManager returns null for
        // it.
        if (SessionManager.getInstance().getSessionListener() != null) {
            SessionManager.getInstance().getSessionListener().onLogoutStarted();
        }
        if (SessionManager.getInstance().getCarWashFeature() != null) {
            SessionManager.getInstance().getCarWashFeature().saveState(mContext);
        }
        if (SessionManager.getInstance().getHostView() != null) {
            SessionManager.getInstance().getHostView().dismiss();
        }
        if (SessionManager.getInstance().getSessionListener() != null) {
            SessionManager.getInstance().getSessionListener().onLogoutFinished();
        }
        PreferenceHelper.put(mContext, PreferenceHelper.LOGIN_STATE_KEY, "false");
    }

    @Override
    public void close(Context mContext) {
        // Unlike open, the registered feature is used without a null check, so one must be
        // registered before close is called.
        SessionManager.getInstance().getCarWashFeature().saveState(mContext);
        // With a host view, it is dismissed and listeners hear onLogoutFinished; without one,
        // mContext itself must be a ScreenView, because it is cast and told to reset navigation
        // and hide progress.
        if (SessionManager.getInstance().getHostView() != null) {
            SessionManager.getInstance().getHostView().dismiss();
            if (SessionManager.getInstance().getSessionListener() != null) {
                SessionManager.getInstance().getSessionListener().onLogoutFinished();
            }
        } else {
            ScreenView hostView = (ScreenView) mContext;
            hostView.resetNavigation();
            hostView.hideProgress();
        }

        PreferenceHelper.put(mContext, PreferenceHelper.LOGIN_STATE_KEY, "false");
    }

    @Override
    public void reset(Context mContext) {
        // Runs the registered feature's clearCache first (in this class that revokes the refresh
        // token), then marks the user as logged out.
        SessionManager.getInstance().getCarWashFeature().clearCache(mContext);
        PreferenceHelper.put(mContext, PreferenceHelper.LOGIN_STATE_KEY, "false");
    }

    /**
     * This method removes the stored tokens and session data
     */
    @Override
    public void saveState(Context mContext) {
        // The TokenCache is cleared with the stored tokens, so the next observeSummary call cannot
        // reuse a cached refresh result and must call the refresh endpoint.
        PreferenceHelper.remove(mContext, "id_token");
        PreferenceHelper.remove(mContext, "login_bp_me_access_token");
        PreferenceHelper.remove(mContext, "login_bp_me_refresh_token");
        PreferenceHelper.remove(mContext, "ideal_payment_reference");
        PreferenceHelper.remove(mContext, "is_ideal_payment_reference_used");
        PreferenceHelper.remove(mContext, PreferenceHelper.LOGIN_DATA_KEY);
        PreferenceHelper.remove(mContext, PreferenceHelper.LOGIN_EXTRA_KEY);
        PreferenceHelper.remove(mContext, "vehicle_registration");
        PreferenceHelper.remove(mContext, "referral_code_to_send");
        TokenCache.clear(mContext);
    }

    /**
     * This method returns the stored id token
     */
    @Override
    public JwtToken getStatusInfo(Context mContext) {
        // Callers such as getHeader, getDisplayName and fetchItems check the result for null and
        // treat null as having no id token.
        String idToken = PreferenceHelper.get(mContext, "id_token");
        return JwtToken.from(idToken);
    }

    @Override
    public void pause() {
        // Only writes a log line.
        Logger.formatMessage(TAG, "goToStartingFragment");
    }

    @Override
    public boolean isAvailable(Context mContext) {
        // True only when the stored login flag is exactly "true", which refresh writes; start,
        // clear, open, close and reset all write "false".
        return (PreferenceHelper.get(mContext, PreferenceHelper.LOGIN_STATE_KEY)).contentEquals("true");
    }

    @Override
    public void stop(Context mContext) {
        // Casts the current activity to ScreenView and asks it to show its retry state.
        ScreenView hostView = (ScreenView) SessionManager.getInstance().getActivity();
        hostView.showRetry();
    }

    @Override
    public androidx.fragment.app.DialogFragment getAppBarHost() {
        // Builds a new logout confirmation dialog on every call; logout shows it.
        return LogoutConfirmDialogFragment.newInstance();
    }

    /**
     * Shows the logout confirmation over the current screen; its positive button logs out.
     */
    /**
     * The session's value held by logEvent (the one getLabel hands to the wallet and cards fetches).
     */
    @Override
    public String getSessionId() {
        // Reads the same shared string holder as getLabel, whose value logEvent sets.
        return SingletonStringHolder.getInstance().getValue();
    }

    /**
     * The signed-in user's id token.
     */
    @Override
    public JwtToken loadDetails(android.app.Activity activity) {
        // The activity is passed on as a Context, so the result is the stored id token parsed by
        // getStatusInfo, or null when there is none.
        return getStatusInfo(activity);
    }

    @Override
    public void logout() {
        // Shows a fresh confirmation dialog through the current activity's support fragment
        // manager with no tag; the logout itself happens only when the user confirms in that
        // dialog.
        getAppBarHost().show(SessionManager.getInstance().getActivity().getSupportFragmentManager(), null);
    }

    @Override
    public Fragment getFragmentForPage() {
        return SplashFragment.newInstance();
    }

    @Override
    public Fragment getFragmentTab() {
        return DowntimeFragment.newInstance();
    }

    @Override
    public io.reactivex.Observable<AuthEvent> observeCarWashState() {
        // Returns the subject itself, so subscribers receive only events emitted after they
        // subscribe.
        return loginEvents;
    }

    /**
      * Load cards
      * @param context
     */
    private void loadCardsThenRefresh(final Context context) {
        // Cards load on the io scheduler and the result is delivered on the main thread. On
        // success the user account is initialised, and if a booking feature exists its cards are
        // fetched and the enrolment watch is started, which later fetches the wallet. On failure
        // only a log line is written, so no wallet refresh follows.
        disposables.add(SessionManager.getInstance().getUserAccount().loadCards(context)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) {
                        // The cards are loaded: a card added before sign-in is fast-linked now.
                        SessionManager.getInstance().getUserAccount().init(context);
                        if (SessionManager.getInstance().getBookingFeature() != null) {
                            loadCardsFromWallet(context);
                            refreshWalletState(context);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.formatMessage(TAG, "Error getting cards");
                    }
                }));
    }

    /**
     * Fetches the wallet with the registered feature's label (the session value set by logEvent)
     * and no callback; the subscription is added to this class's disposables.
     */
    private void loadWalletData(final Context context) {
        SessionManager.getInstance().getBookingFeature().fetchWallet(context, disposables, SessionManager.getInstance().getCarWashFeature().getLabel(),
                (WalletCallback) null);
    }

    /**
     * Same as the wallet fetch, but for the booking feature's cards.
     */
    private void loadCardsFromWallet(final Context context) {
        SessionManager.getInstance().getBookingFeature().fetchCards(context, disposables, SessionManager.getInstance().getCarWashFeature().getLabel(),
                (CardsCallback) null);
    }

    /**
     * A resource string picks the tutorial loading strategy; the provider built for it supplies a
     * feature whose gate decides the global tutorial flag. Only the wallet-missing branch of
     * handleAuthenticatedUser calls this, so the flag is evaluated for new wallets.
     */
    private void initTutorialFeature(Context context) {
        String strategyTypeForTutorial = context.getResources().getString(R.string.tutorial_loading_strategy_type);
        TutorialFactoryProvider provider = new TutorialFactoryProvider();
        FeatureProvider featureProvider = provider.getProvider(strategyTypeForTutorial, context);
        FeatureGate gate = new FeatureGate(featureProvider.getFeature());
        FeatureFlags.getInstance().setTutorialEnabled(gate.isEnabled());
        Logger.formatMessage(TAG, "tutorial feature enabled status: " + FeatureFlags.getInstance()
        .isTutorialEnabled());
    }

    /**
      * This method returns the stored refresh token
     */
    @Override
    public String getSummary(Context context) {
        // The stored refresh token; observeSummary, observeItems, fetchTokenBlocking and
        // clearCache all read it through this getter.
        String refreshToken = PreferenceHelper.get(context, "login_bp_me_refresh_token");
        return refreshToken;
    }

    /**
      * This method observes refresh api for refreshing token
      * @param context
     */
    @Override
    public Single<AuthTokenResponse> observeSummary(Context context) {
        // When TokenCache holds a response it is returned without a network call; otherwise the
        // refresh endpoint is called. The whole Single subscribes on the io scheduler and fails
        // with a TimeoutException if nothing arrives within 60 seconds.
        HashMap<String, String> params = OAuthParams.refreshParams(getSummary(context));
        return refreshTokenForCache(context, params).subscribeOn(io.reactivex.schedulers.Schedulers.io()).timeout(60L, TimeUnit.SECONDS);
    }

    /**
      * This method synchronously calls the api for refreshing token
      * @param context
     */
    @Override
    public retrofit2.Response<AuthTokenResponse> fetchTokenBlocking(Context context) throws IOException {
        // Runs the refresh call synchronously on the caller's thread, so it cannot be called from
        // the Android main thread. Unlike the async path it writes nothing to the cache or
        // preferences, and Retrofit returns non-2xx answers as a Response rather than throwing.
        return requestRefreshToken(OAuthParams.refreshParams(getSummary(context)));
    }

    /**
      * This method return fname
      * @param context
     */
    @Override
    public String getTitle(Context context) {
        // Returns the given-name claim of the stored id token, or an empty string when no token
        // could be parsed.
        JwtToken token = JwtToken.from(PreferenceHelper.get(context, "id_token"));
        return token != null ? token.getPayload().givenName : "";
    }

    /**
      * This method returns lname
      * @param context
     */
    @Override
    public String getSubtitle(Context context) {
        // Same as getTitle but for the family-name claim.
        JwtToken token = JwtToken.from(PreferenceHelper.get(context, "id_token"));
        return token != null ? token.getPayload().familyName : "";
    }

    @Override
    public void refresh(Context context) {
        // Marks the user as logged in and reads the previous service id before it is overwritten,
        // so the two can be compared below.
        PreferenceHelper.put(context, PreferenceHelper.LOGIN_STATE_KEY, "true");
        String oldServiceId = PreferenceHelper.get(context, "service_id");
        LaunchDarklyToasts.loadToasts();
        try {
            String token = PreferenceHelper.get(context, "id_token");
            JwtToken jwtToken = JwtToken.from(token);
            // The service id is only derived when the id token has a payload with a non-empty
            // email; otherwise the stored id and the user data are left alone.
            if (jwtToken != null && jwtToken.getPayload() != null && !TextUtils.isEmpty(jwtToken.getPayload().email)) {
                String newServiceId = Base64.encodeToString(jwtToken.getPayload().email.toLowerCase().getBytes("UTF-8"), Base64.NO_WRAP);
                // A different id means another account signed in on this device, so user data held
                // by the account, wash handler and booking feature is cleared first. A missing
                // previous id also counts as different, because the encoding of a non-empty email
                // is never empty.
                if (!newServiceId.equals(oldServiceId)) {
                    if (SessionManager.getInstance().getUserAccount() != null) {
                        SessionManager.getInstance().getUserAccount().clearUserData(context);
                    }
                    if (SessionManager.getInstance().getWashHandler() != null) {
                        SessionManager.getInstance().getWashHandler().clearUserData(context);
                    }
                    if (SessionManager.getInstance().getBookingFeature() != null) {
                        SessionManager.getInstance().getBookingFeature().clearUserData(context);
                    }
                }
                PreferenceHelper.put(context, "service_id", newServiceId);
            }
        } catch (UnsupportedEncodingException e) {
            // do nothing
        }
        // Runs after the account check, so the startup handler, card loading and marketing
        // registration all work with the current user's data.
        SessionManager.getInstance().getStartupHandler().onLogin();
        loadCardsThenRefresh(context);
        NeolaneRegistrar.registerWithAdobe(context);
    }

    @Override
    public void resume() {
        // Emits LOGOUT_START and then LOGOUT_SUCCESS, in that order, through the singleton; the
        // shared wallet-failure handler calls this last, after LOGIN_ERROR.
        OnboardingProvider.getInstance().notifyLogoutStart();
        OnboardingProvider.getInstance().notifyLogoutSuccess();
    }

    @Override
    public void start(final Context mContext) {
        // Sign-out cleanup: the registered feature's clearCache comes first (in this class it
        // revokes the refresh token while it is still stored), then the login flag and the stored
        // preferences are cleared.
        SessionManager.getInstance().getCarWashFeature().clearCache(mContext);
        PreferenceHelper.put(mContext, PreferenceHelper.LOGIN_STATE_KEY, "false");
        PreferenceHelper.remove(mContext, "pref_print_receipt");
        PreferenceHelper.remove(mContext, "jwt_access_token");
        PreferenceHelper.remove(mContext, PreferenceHelper.ACCOUNT_DATA_KEY);
        PreferenceHelper.remove(mContext, PreferenceHelper.ACCOUNT_EXTRA_KEY);
        PreferenceHelper.remove(mContext, "user_preferences");
        PreferenceHelper.remove(mContext, "joinBonusScreen");
        RatingPrefs.clearPrefs(mContext);

        // These three keys are removed only when runIfBrand runs the block for the current brand.
        BrandActionRunner.INSTANCE.runIfBrand(new kotlin.jvm.functions.Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                PreferenceHelper.remove(mContext, "everyday_reward_completion_trigger");
                PreferenceHelper.remove(mContext, "active_bp_card_state");
                PreferenceHelper.remove(mContext, "is_rewards_tutorial_seen");

                return null;
            }
        });

        clearPhoneNumber();
        // Clear in-memory consent response
        UserConsentState.getInstance().setResponseGetUserConsents(null);

        // The consent-sent flag and the enrolment, wallet and card state are reset only when a
        // booking feature is registered.
        if (SessionManager.getInstance().getBookingFeature() != null) {
            // Reset status of user consent
            UserConsentState.getInstance().setUserConsentSent(false);
            SessionManager.getInstance().getBookingFeature().resetEnrolment();
            SessionManager.getInstance().getBookingFeature().clearWallet();
            SessionManager.getInstance().getBookingFeature().clearCards();
        }
        // The in-memory card list is set to null while an empty list is saved to storage, so both
        // the memory and the stored copies start empty for the next user.
        SessionManager.getInstance().getUserAccount().setCards((List) null);
        SessionManager.getInstance().getUserAccount().saveCards(mContext, new ArrayList<>());
        SessionManager.getInstance().getUserAccount().resetSelection();
        SessionManager.getInstance().getStartupHandler().onLogout();
        clearUserAccount();
        // Resetting AppSession also clears the ready flag that routeAfterLogin reads.
        AppSession.resetSession();
    }

    @Override
    public void dispose() {
        // Signals a successful token revocation; clearCache calls this from the success path of
        // its revoke request.
        loginEvents.onNext(AuthEvent.REVOKE_TOKEN_SUCCESS);
    }

    @Override
    public void refreshView() {
        // Signals a failed token revocation; clearCache calls this when the revoke request errors.
        loginEvents.onNext(AuthEvent.REVOKE_TOKEN_FAILURE);
    }

    /**
     * This method is used to handle the enrollment information when user signs in into app
     * @param context
     * @param listener
     */
    private void handleAuthenticatedUser(final Context context, final ResultCallback listener) {

        // Looks up the wallet on the io scheduler and handles the answer on the main thread. Idle
        // means a wallet exists, Reset means none was found and one is created next, and
        // PaymentError or a stream error both end in the shared failure handler. A response of any
        // other type takes no branch, so neither listener method runs.
        disposables.add(
                PaymentServiceGateway.getWallet()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // observeOn
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // subscribeOn
                        .subscribe(new io.reactivex.functions.Consumer<ApiResponse>() {
                            @Override
                            public void accept(ApiResponse walletResponse) {
                                if (walletResponse instanceof PaymentResult.Idle) {
                                    TrackingManager.getInstance()
                                            .trackView(context,
                                                    IdTokenReader.Companion
                                                            .getUserId(context));
                                    // With a connection the screen is chosen in order: terms, then
                                    // phone verification, then the root screen. Without a
                                    // connection the location-permission screen is shown instead;
                                    // in both cases the listener then hears success and
                                    // LOGIN_SUCCESS.
                                    if (ConnectionChecker.getInstance()
                                            .isConnected(context)) {
                                        // show the consent page
                                        if (TermsAcceptanceChecker.checkTermsAndPrivacyDisplayed(context)) {
                                            replaceFragment(AcceptTermsFragment.newInstance(true),
                                                    "replace with terms fragment");
                                        } else if (!isPhoneVerified(context)) {
                                            replaceFragment(BaseVerifyPhoneFragment.newInstance(false),
                                                    "replace with verify phone");
                                        } else {
                                            showStartingFragment();
                                        }

                                    } else {
                                        replaceFragment(LocationPermissionFragment.newInstance(),
                                                "replace with location service fragment");
                                    }
                                    listener.onSuccess();
                                    notifyLoginSuccess();
                                } else if (walletResponse instanceof PaymentResult.Reset) {
                                    Logger.formatMessage(TAG, "Wallet not found, will create wallet");
                                    TrackingManager.getInstance()
                                            .trackView(context,
                                                    IdTokenReader.Companion
                                                            .getUserId(context));
                                    // Setting the ready flag here is what later sends this new
                                    // user to the communication-consent screen in routeAfterLogin.
                                    AppSession.getInstance().setReady(true);
                                    initTutorialFeature(context);
                                    fetchPaydiantState(context, listener);
                                } else if (walletResponse instanceof PaymentError) {
                                    // The error is tracked with the user id, the current timestamp
                                    // and the payment error code as a string.
                                    String token = IdTokenReader.Companion
                                            .getUserId(context);
                                    TrackingManager.getInstance()
                                            .trackFilter(context, token,
                                                    DateHelper.currentFormattedDateTime(),
                                                    String.valueOf(((PaymentError) walletResponse).getCode()));
                                    onPaydiantFailure(context, listener);
                                }

                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // For stream errors the throwable's message takes the place of the
                                // error code in the tracking call.
                                String token = IdTokenReader.Companion
                                        .getUserId(context);
                                TrackingManager.getInstance()
                                        .trackFilter(context, token,
                                                DateHelper.currentFormattedDateTime(),
                                                throwable.getMessage());
                                onPaydiantFailure(context, listener);
                            }
                        })

        );
    }

    @Override
    public String getLabel() {
        // Same holder as getSessionId; its value is what the wallet and card fetches receive as
        // their label.
        return SingletonStringHolder.getInstance()
                .getValue();
    }

    public Fragment createConsentFragment() {
        // Creates the safety-information screen with false as its argument.
        return SafetyFragment.newInstance(false);
    }

    /**
     * Registration starts with the safety information screen, as a registration deep link does.
     */
    public Fragment getRegistrationStartFragment() {
        return createConsentFragment();
    }

    public void notifyLogoutStart() {
        // Emits LOGOUT_START to current subscribers.
        loginEvents.onNext(AuthEvent.LOGOUT_START);
    }

    /**
      * This method returns the stored access token
      * @param context
     */
    @Override
    public String getFooter(Context context) {
        // The access token written by the auth-code exchange and by each successful async refresh.
        String jwtAccessToken = PreferenceHelper.get(context, "login_bp_me_access_token"); // get access token
        return jwtAccessToken;
    }

    /**
      * This method is used to call method which observes user consents
      * @param context
     */
    @Override
    public io.reactivex.Observable<UserConsentsResponse> observeUserConsents(Context context) {
        // The country code comes from a string resource, and the consents are requested with a
        // token from observeSummary, so a cached token may be used.
        String countryCode = context.getString(R.string.consent_management_country);
        return fetchConsentsWithAuth(context, countryCode);
    }

    /**
      * This method clears user account info
     */
    private void clearUserAccount() {
        // Does nothing when no user account is registered.
        if (SessionManager.getInstance().getUserAccount() != null) {
            SessionManager.getInstance().getUserAccount().clearAccount();
        }
    }

    /**
      * This method is used to exchange authcode for refresh tokens
      * @param context
      * @param token
     */
    @Override
    public Single<TokenResponse> observeStatus(final Context context, String token) {
        Logger.formatMessage(TAG, "getSalesforceTokensForAuthCodeSingle");
        // Builds the auth-code grant parameters; on success exchangeAuthCode stores the new access
        // and refresh tokens, but not an id token, before the result reaches the subscriber.
        Map<String, String> params = OAuthParams.authCodeParams(token);
        return exchangeAuthCode(context, params).timeout(60L, TimeUnit.SECONDS);
    }

    /**
      * This method revokes the current refresh token
      * @param mContext
     */
    @Override
    public void clearCache(Context mContext) {
        // Sends the registered feature's refresh token to the revoke endpoint and reports the
        // outcome as REVOKE_TOKEN_SUCCESS or REVOKE_TOKEN_FAILURE through that feature's dispose
        // and refreshView. This subscription is not added to the disposables container.
        Map<String, String> params = new HashMap<>();
        String token = SessionManager.getInstance().getCarWashFeature().getSummary(mContext);
        params.put("token", token);
        SubscribeUtils.subscribe(ApiFactory.getInstance("https://id.example/")
                        .getRevokeService()
                        .revokeToken(params))

                        .subscribe(new io.reactivex.functions.Action() {
                            @Override
                            public void run() {
                                SessionManager.getInstance().getCarWashFeature().dispose();
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                SessionManager.getInstance().getCarWashFeature().refreshView();
                            }
                        });
    }

    public void notifyLoginSuccess() {
        // Emits LOGIN_SUCCESS to current subscribers.
        loginEvents.onNext(AuthEvent.LOGIN_SUCCESS);
    }

    @Override
    public Fragment getFragment() {
        // The landing screen, created with true as its argument; the error dialog returns to the
        // same screen.
        return BaseLandingFragment.newInstance(true);
    }

    /**
     * doOnSuccess writes both tokens to preferences before the value goes downstream, so a
     * subscriber can read them from preferences as soon as it sees success. The request subscribes
     * on the io scheduler.
     */
    private Single<TokenResponse> exchangeAuthCode(final Context mContext, Map<String, String> params) {
        return ApiFactory.getInstance("https://id.example/").getAuthService()
                .exchangeAuthCode(params)
                .doOnSuccess(new io.reactivex.functions.Consumer<TokenResponse>() {
                    @Override
                    public void accept(final TokenResponse tokenResponse) {

                        Logger.formatMessage(TAG, "Retrieved access token for Auth code");
                        Logger.formatMessage(TAG, "Retrieved refresh token for Auth code");

                        PreferenceHelper.put(mContext, "login_bp_me_access_token", tokenResponse.getAccess_token());
                        PreferenceHelper.put(mContext, "login_bp_me_refresh_token", tokenResponse.getRefresh_token());

                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Gets an access token (cached or refreshed), then switches to the consent request with a
     * Bearer header and the given country code. Unlike the submit methods, this path leaves
     * TokenCache untouched.
     */
    private io.reactivex.Observable<UserConsentsResponse> fetchConsentsWithAuth(final Context mContext, final String countryCode) {

        return observeSummary(mContext).flatMapObservable(
                new io.reactivex.functions.Function<AuthTokenResponse, io.reactivex.Observable<UserConsentsResponse>>() {
                    @Override
                    public io.reactivex.Observable<UserConsentsResponse> apply(AuthTokenResponse response) {
                        String token = response.getAccessToken();
                        return ApiFactory.getInstance("https://id.example/")
                                .getConsentService()
                                .getUserConsents(String.format("Bearer %s", token), countryCode)
                                .toObservable();
                    }
                });

    }

    /**
     * A cached response short-circuits the network and the params are then not used. Only
     * requestRefreshTokenAsync fills the cache; saveState and the three submit methods clear it.
     */
    private Single<AuthTokenResponse> refreshTokenForCache(final Context context, HashMap<String, String> params) {
        AuthTokenResponse authTokenResponse = TokenCache.load(context);
        if (authTokenResponse != null) {
            Logger.formatMessage(TAG, "Retrieved cached access token for refresh token");
            return Single.just(authTokenResponse);
        }
        return requestRefreshTokenAsync(context, params);
    }

    /**
     * This method notifies of login failure
     */
    public void notifyLoginError() {
        // Emits LOGIN_ERROR to current subscribers.
        loginEvents.onNext(AuthEvent.LOGIN_ERROR);
    }

    /**
     * Retrofit's execute blocks the calling thread; a network failure throws IOException, while an
     * HTTP error comes back as an unsuccessful Response.
     */
    private retrofit2.Response<AuthTokenResponse> requestRefreshToken(HashMap<String, String> params) throws IOException {
        return ApiFactory.getInstance("https://id.example/").getAuthService()
                .refreshTokenCall(params)
                .execute();
    }

    /**
     * Fetches user info with the access token as a Bearer header on the io scheduler, failing
     * after 60 seconds without a response.
     */
    Single<UserInfo> fetchUserId(String token) {
        return ApiFactory.getInstance("https://id.example/").getAuthService()
                .getUserInfo(String.format("Bearer %s", token))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .timeout(60L, TimeUnit.SECONDS);
    }

    /**
     * The refresh request has its own 60-second timeout; on a response with an access token it
     * caches the whole response and stores the new id and access tokens. The phone claim of the
     * new id token is copied into OnboardingSession. The refresh token itself is not rewritten, so
     * getSummary keeps returning the stored one.
     */
    private Single<AuthTokenResponse> requestRefreshTokenAsync(final Context context, HashMap<String, String> params) {
        return ApiFactory.getInstance("https://id.example/").getAuthService()
                .refreshToken(params)
                .timeout(60L, TimeUnit.SECONDS)
                .doOnSuccess(new io.reactivex.functions.Consumer<AuthTokenResponse>() {
                    @Override
                    public void accept(AuthTokenResponse authTokenResponse) {
                        // A response without an access token is still passed downstream, but
                        // nothing is cached or stored.
                        if (authTokenResponse != null && authTokenResponse.getAccessToken() != null) {
                            Logger.formatMessage(TAG, "Retrieved access token for refresh token");
                            TokenCache.save(context, authTokenResponse);

                            PreferenceHelper.put(context, "id_token", authTokenResponse.getIdToken());
                            PreferenceHelper.put(context, "login_bp_me_access_token", authTokenResponse.getAccessToken());
                            OnboardingSession.getInstance().setValue(JwtToken.from(authTokenResponse.getIdToken()).getPayload().customAttributes.phone);
                        }
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Order of effects: the error dialog is shown, the listener hears failure, LOGIN_ERROR is
     * emitted, and then resume emits LOGOUT_START and LOGOUT_SUCCESS.
     */
    private void onPaydiantFailure(Context context, ResultCallback listener) {
        showErrorDialog(context, (ScreenView) SessionManager.getInstance().getActivity());
        listener.onFailure();
        notifyLoginError();
        resume();
    }

    @Override
    public void fetchItems(final Context context, final ResultCallback listener, boolean needsTerms) {
        // Without a parsable stored id token no network call is made: the listener fails at once
        // and LOGIN_ERROR is emitted; otherwise the wallet lookup decides what happens next.
        if (getStatusInfo(context) != null) {
            handleAuthenticatedUser(context, listener);
        } else {
            Logger.debug(TAG, "idToken is null");
            listener.onFailure();
            notifyLoginError();
        }
    }

    public void registerPaydiant(final Context context, final ResultCallback listener, final boolean needsTerms) {
        // Gets a token from the cache or the refresh endpoint, then handles the result on the main
        // thread.
        observeSummary(context).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new LoggingSingleObserver<AuthTokenResponse>(TAG) {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        super.onSubscribe(disposable);
                    }

                    @Override
                    public void onSuccess(AuthTokenResponse tokenResponse) {
                        // On success a sign-up analytics event is logged as succeeded, the
                        // tutorial is flagged for display, the listener and LOGIN_SUCCESS are
                        // notified, and then the new user is routed. The listener is notified
                        // before the screen changes.
                        super.onSuccess(tokenResponse);
                        FabricAnalytics.logSignUp(RegistrationMethod.REGISTER_PAYDIANT, true);
                        PreferenceHelper.put(context, "display_tutorial", true);
                        listener.onSuccess();
                        notifyLoginSuccess();
                        routeNewUser(context, needsTerms);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the sign-up event is logged as failed and the listener and
                        // LOGIN_ERROR are notified; no error dialog is shown on this path.
                        super.onError(throwable);
                        FabricAnalytics.logSignUp(RegistrationMethod.REGISTER_PAYDIANT, false);
                        Logger.debug(TAG, "onTokensRetrievalFailed");
                        listener.onFailure();
                        notifyLoginError();
                    }
                });
    }

    /**
      * Creates the user's payment wallet and continues the registration once it is available.
      * @param context
      * @param listener
      */
    private void fetchPaydiantState(final Context context, final ResultCallback listener) {
        // The user id is read once here and reused by every error log in this flow.
        final String tokent = IdTokenReader.Companion
                .getUserId(context);
        disposables.add(
                PaymentServiceGateway.createWallet()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // observeOn
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io()) // subscribeOn
                        .subscribe(new io.reactivex.functions.Consumer<ApiResponse>() {
                            @Override
                            public void accept(ApiResponse walletResponse) {
                                // Keep this branch ahead of the general PaymentError check. If
                                // HttpError is a PaymentError, the later instanceof would
                                // otherwise take it.
                                if (walletResponse instanceof PaymentError.HttpError) {
                                    logPaymentError(context, tokent,
                                            String.valueOf(((PaymentError.HttpError) walletResponse).getCode()));
                                    onPaydiantFailure(context, listener);
                                } else if (walletResponse instanceof PaymentResult.Dismissed) {
                                    // Dismissed leads to a login tracking event and then a delay,
                                    // on the main thread, of the splash animation's frame count
                                    // times its per-frame delay in milliseconds (for example, 20
                                    // frames at 50 ms each gives 1000 ms). After that the
                                    // registration method runs, with needsTerms true when the
                                    // terms were never accepted.
                                    TrackingManager.getInstance()
                                            .trackLogin(context,
                                                    IdTokenReader.Companion
                                                            .getUserId(context));
                                    // let's rerun the login logic again
                                    disposables.add(io.reactivex.Completable.timer(
                                            SplashFragment.SWOOSH_FRAME_COUNT * SplashFragment.SWOOSH_FRAME_DELAY_MS,
                                            TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                            .subscribe(new io.reactivex.functions.Action() {
                                                @Override
                                                public void run() {
                                                    registerPaydiant(context, listener,
                                                            TermsAcceptanceChecker.hasNeverAccepted(
                                                                    context));
                                                }
                                            }));
                                } else if (walletResponse instanceof PaymentError) {
                                    // Other payment errors are logged with their code and end in
                                    // the same failure handling as HTTP errors.
                                    logPaymentError(context, tokent,
                                            String.valueOf(((PaymentError) walletResponse).getCode()));
                                    onPaydiantFailure(context, listener);
                                }
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // A stream error has no code, so its message is logged in its
                                // place; prefixing "" turns a null message into the string "null".
                                logPaymentError(context, tokent, "" + throwable.getMessage());
                                onPaydiantFailure(context, listener);
                            }
                        })
        );
    }

    @Override
    public Single<AuthTokenResponse> observeItems(Context context) {
        // Always calls the refresh endpoint and never reads the cache, though a successful result
        // is still written to the cache.
        return requestRefreshTokenAsync(context, OAuthParams.refreshParams(getSummary(context)));
    }

    private void logPaymentError(Context context, String userId, String error) {
        // Tracks the error together with the user id and the current formatted timestamp.
        TrackingManager.getInstance()
                .trackResponse(context, userId,
                        DateHelper.currentFormattedDateTime(), error);

    }

    /**
     * This method is used to show new fragment
     * @param fragment - Fragment that you want to dynamically load to screen
     */
    private void replaceFragment(Fragment fragment, String tag) {
        // The current activity must be a ScreenView; navigation is reset and progress hidden
        // before the fragment is shown, and the tag is only written to the log.
        ScreenView hostView = (ScreenView) SessionManager.getInstance().getActivity();
        hostView.resetNavigation();
        hostView.hideProgress();
        Logger.formatMessage(TAG, tag);
        hostView.popFragment(fragment, false, false);
    }

    /**
     * The new user is routed in order: terms when needsTerms is true, then phone verification
     * (created with true, unlike the false used for existing wallets), and otherwise
     * routeAfterLogin.
     */
    private void routeNewUser(final Context context, boolean needsTerms) {
        if (needsTerms) {
            // show the consent page
            replaceFragment(AcceptTermsFragment.newInstance(true),
                    "replace with terms fragment");
        } else if (!isPhoneVerified(context)) {
            replaceFragment(BaseVerifyPhoneFragment.newInstance(true),
                    "replace with verify phone");
        } else {
            routeAfterLogin();
        }
    }

    private void showErrorDialog(final Context context, final ScreenView hostView) {
        // Don't try showing this dialog if its activity is finishing
        if (!((Activity) context).isFinishing()) {
            final androidx.appcompat.app.AlertDialog.Builder builder =
                    new androidx.appcompat.app.AlertDialog.Builder(SessionManager.getInstance().getActivity());
            // The dialog cannot be cancelled, so only the OK button closes it. That button hides
            // the keyboard, resets navigation and shows the landing screen before dismissing.
            builder.setCancelable(false);
            builder.setMessage(context.getString(R.string.something_went_wrong_message));
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    KeyboardUtils.hideKeyboard(SessionManager.getInstance().getActivity());

                    hostView.resetNavigation();
                    hostView.popFragment(BaseLandingFragment.newInstance(true), false, false);
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    @Override
    public io.reactivex.Completable purchase(final Context context, final ConsentRequestBatch batch) {

        // Gets a token (cached or refreshed), then clears the cache so the closing refresh below
        // must call the network.
        return observeSummary(context).flatMapCompletable(new io.reactivex.functions.Function<AuthTokenResponse, io.reactivex.CompletableSource>() {
            @Override
            public io.reactivex.CompletableSource apply(final AuthTokenResponse authTokenResponse) {
                TokenCache.clear(context);
                final String accessToken = authTokenResponse.getAccessToken();
                // The user-info lookup comes before the consent batch is sent; if it fails, the
                // batch is not sent.
                return fetchUserId(accessToken).flatMapCompletable(new io.reactivex.functions.Function<UserInfo, io.reactivex.CompletableSource>() {
                    @Override
                    public io.reactivex.CompletableSource apply(UserInfo userInfo) {
                        // retry(1) resubscribes once on any error, timeouts included, so the batch
                        // is sent at most twice, and each attempt has 60 seconds.
                        final io.reactivex.Completable call =
                                ApiFactory.getInstance("https://id.example/")
                                        .getConsentService()
                                        .sendConsentBatch(String.format("Bearer %s", accessToken),
                                                batch)
                                        .timeout(60L, TimeUnit.SECONDS)
                                        .retry(1L);

                        // After the batch succeeds a fresh refresh runs, which re-caches and
                        // re-stores the tokens; its value is dropped, and the Completable
                        // completes only if this refresh also succeeds.
                        return call.andThen(observeSummary(context).ignoreElement());
                    }

                });
            }
        });

    }

    /**
      * This method submits consents
      * @param context
      * @param requestPayload
     */
    @Override
    public io.reactivex.Completable submitConsents(final Context context, final RequestPayload requestPayload) {
        // Same chain as purchase: token, cache clear, user-info lookup, send with one retry and a
        // 60-second timeout, then a closing refresh; only the request body and the consent
        // endpoint differ.
        return observeSummary(context).flatMapCompletable(new io.reactivex.functions.Function<AuthTokenResponse, io.reactivex.CompletableSource>() {
            @Override
            public io.reactivex.CompletableSource apply(final AuthTokenResponse authTokenResponse) {
                TokenCache.clear(context);
                final String accessToken = authTokenResponse.getAccessToken();
                return fetchUserId(accessToken).flatMapCompletable(new io.reactivex.functions.Function<UserInfo, io.reactivex.CompletableSource>() {
                    @Override
                    public io.reactivex.CompletableSource apply(UserInfo userInfo) {
                        final io.reactivex.Completable call =
                                ApiFactory.getInstance("https://id.example/")
                                        .getConsentService()
                                        .sendConsents(String.format("Bearer %s", accessToken),
                                                requestPayload)
                                        .timeout(60L, TimeUnit.SECONDS)
                                        .retry(1L);

                        return call.andThen(observeSummary(context).ignoreElement());
                    }

                });
            }
        });

    }

    /**
      * This method loads the user's consents and publishes the resulting connection state
      * @param context
     */
    @Override
    public void showReceipt(final Context context, final UserConsentResponseListener listener) {
        // Consents are fetched on the io scheduler and handled on the main thread. Success stores
        // the response in UserConsentState and publishes a ConnectionState built with false; any
        // error publishes one built with true, and the listener argument is never called.
        disposables.add(
                fetchConsentsWithAuth(context, context.getString(R.string.consent_management_country))
                        .subscribeOn(
                                io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<UserConsentsResponse>() {
                            @Override
                            public void accept(UserConsentsResponse userConsentsResponse) {
                                UserConsentState.getInstance()
                                        .setResponseGetUserConsents(userConsentsResponse);
                                NetworkStateRelay.getInstance().getStateSubject().onNext(new ConnectionState(false));

                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                NetworkStateRelay.getInstance().getStateSubject().onNext(new ConnectionState(true));
                            }
                        })
        );
    }

    @Override
    public io.reactivex.Completable submitConsent(final Context context, final SalesforceContact salesforceContact) {
        // Collects the names of the contact's non-null properties in a fixed order; for example, a
        // contact with only a first name and a phone gives ["firstName", "phone"], and an all-null
        // contact gives an empty list.
        List<String> list = new ArrayList<>();
        if (salesforceContact.getMobileWallet() != null) {
            list.add("mobileWallet");
        }

        if (salesforceContact.getFirstName() != null) {
            list.add("firstName");
        }

        if (salesforceContact.getLastName() != null) {
            list.add("lastName");
        }

        if (salesforceContact.getGeneralMarketing() != null) {
            list.add("generalMarketing");
        }

        if (salesforceContact.getPersonalMarketing() != null) {
            list.add("personalMarketing");
        }

        if (salesforceContact.getDriveCarbonNeutral() != null) {
            list.add("driveCarbonNeutral");
        }

        if (salesforceContact.getDriveCarbonNeutralTimestamp() != null) {
            list.add("driveCarbonNeutralTimestamp");
        }

        if (salesforceContact.getTitle() != null) {
            list.add("title");
        }

        if (salesforceContact.getBirthdate() != null) {
            list.add("birthdate");
        }

        if (salesforceContact.getPhone() != null) {
            list.add("phone");
        }


        if (salesforceContact.getStreet() != null) {
            list.add("street");
        }

        if (salesforceContact.getPostalCode() != null) {
            list.add("postalCode");
        }

        if (salesforceContact.getCity() != null) {
            list.add("city");
        }

        if (salesforceContact.getAddressLine() != null) {
            list.add("addressLine");
        }

        if (salesforceContact.getTermsAcceptedTimestamp() != null) {
            list.add("termsAcceptedTimestamp");
        }

        if (salesforceContact.getLoyaltyCard() != null) {
            list.add("loyaltyCard");
        }

        final List<String> fields = list;

        // Same token, cache-clear and user-info chain as the other submit methods, but here the
        // user info is needed: its user id is passed to the contact update.
        return observeSummary(context).flatMapCompletable(new io.reactivex.functions.Function<AuthTokenResponse, io.reactivex.CompletableSource>() {
            @Override
            public io.reactivex.CompletableSource apply(final AuthTokenResponse authTokenResponse) {
                TokenCache.clear(context);
                final String accessToken = authTokenResponse.getAccessToken();
                return fetchUserId(accessToken).flatMapCompletable(new io.reactivex.functions.Function<UserInfo, io.reactivex.CompletableSource>() {
                    @Override
                    public io.reactivex.CompletableSource apply(UserInfo userInfo) {
                        final String userId = userInfo.getUserId();
                        // The service is built by ExclusionApiFactory.create from the base address
                        // and the collected field names, and the update carries the user id, a
                        // Bearer header and the contact.
                        final io.reactivex.Completable call = ExclusionApiFactory.create("https://id.example/", fields).getContactService().updateContact(userId, String.format("Bearer %s", accessToken), salesforceContact)
                                .timeout(60L, TimeUnit.SECONDS)
                                .retry(1L);

                        return call.andThen(observeSummary(context).ignoreElement());
                    }

                });
            }
        });
    }

    /**
      * This method returns the email from the stored id token
      * @param context
     */
    @Override
    public String getDisplayName(Context context) {
        // Returns the email claim, or null when no id token is stored; runOnComplete replaces that
        // null with a fixed fallback identifier.
        JwtToken token = getStatusInfo(context);
        if (token != null) {
            return token.getPayload().email;
        }
        return null;
    }

    /**
      * This method opens login screen
      * @param activity
      * @param loginCancelledListener
     */
    @Override
    public void runWhenReady(androidx.fragment.app.FragmentActivity activity, Runnable loginCancelledListener) {
        // Only writes a log line.
        Logger.formatMessage(TAG, "openLoginScreen");
    }

    /**
      * This method identifies the user and then runs the callback
      * @param mContext
     */
    @Override
    public void runOnComplete(final Context mContext, final kotlin.jvm.functions.Function0<Void> callback) {
        // Get the email for this account (if there is one).
        if (SessionManager.getInstance().getCarWashFeature() != null) {
            String email = SessionManager.getInstance()
                    .getCarWashFeature()
                    .getDisplayName(mContext);
            if (email == null) {
                email = "unregistered-app@mail.example";
            }
            LaunchDarklyManager.INSTANCE.identifyUser(email, new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                @Override
                public kotlin.Unit invoke() {
                    callback.invoke();
                    return null;
                }
            }, new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                @Override
                public kotlin.Unit invoke() {
                    callback.invoke();
                    return null;
                }
            });
        } else {
            callback.invoke();
        }
    }

    /**
      * This method checks whether the selected menu item is the sign out item
      * @param menuItem
     */
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        // Only reports whether the item is the sign-out menu entry; it takes no action itself.
        return menuItem.getItemId() == R.id.sign_out_navigation_menu_item;
    }

    @Override
    public void logEvent(String title) {
        // Stores the value that getLabel and getSessionId return and that the wallet and card
        // fetches receive as their label.
        SingletonStringHolder.getInstance()
                .setValue(title);
    }

    @Override
    public Fragment createFragment(final Context context, String label) {
        // Creates the set-password screen with the given context and label.
        return SetPasswordFragment.newInstance(context, label);
    }

    /**
     * Held in memory only: it starts empty, is never persisted, and none of the sign-out paths
     * reset it.
     */
    private String loyaltyNumber = "";

    @Override
    public String getIdealCardNumber(Context context) {
        // The stored payment reference, which saveState removes.
        return PreferenceHelper.get(context, "ideal_payment_reference");
    }

    @Override
    public void setLoyaltyNumber(String loyaltyNumber) {
        this.loyaltyNumber = loyaltyNumber;
    }

    @Override
    public String getLoyaltyNumber() {
        return loyaltyNumber;
    }

    /** A signed-in user is a registered one. */
    @Override
    public boolean isRegistered(Context context) {
        // Uses the same login flag as isAvailable, so it is true exactly when the stored flag is
        // "true".
        return isAvailable(context);
    }
}
