package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse;
import com.bp.mobile.bpme.commonlibrary.model.ConsentRequestBatch;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.model.RequestPayload;
import com.bp.mobile.bpme.commonlibrary.model.SalesforceContact;
import com.bp.mobile.bpme.commonlibrary.model.TokenResponse;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentResponseListener;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;
import com.bp.mobile.bpme.commonlibrary.utils.z0.AuthEvent;

import java.io.IOException;

/**
 * SessionManager keeps the first registered car wash feature. ConsentManager.submitConsents sends
 * new consents through purchase and updates through submitConsents.
 */
public interface CarWashFeature extends WashFeature {

    io.reactivex.Observable<AuthEvent> observeCarWashState();

    void refreshView();

    androidx.fragment.app.DialogFragment getAppBarHost();

    String getLabel();

    Fragment createFragment(Context context, String workflow);

    Fragment getFragment();

    Fragment getFragmentTab();

    Fragment getFragmentForPage();

    void dispose();

    String getHeader(Context context);

    void fetchItems(Context context, ResultCallback resultWrapper, boolean isUserInitiated);

    boolean isAvailable(Context context);

    String getFooter(Context context);

    io.reactivex.Single<AuthTokenResponse> observeSummary(Context context);

    io.reactivex.Single<TokenResponse> observeStatus(Context context, String coupon);

    io.reactivex.Observable<UserConsentsResponse> observeUserConsents(Context context);

    void runWhenReady(androidx.fragment.app.FragmentActivity activity, Runnable runnable);

    JwtToken getStatusInfo(Context context);

    io.reactivex.Single<AuthTokenResponse> observeItems(Context context) ;

    void saveState(Context context);

    void clearCache(Context context);

    boolean onMenuItemSelected(MenuItem item);

    void logEvent(String action);

    void runOnComplete(Context context, kotlin.jvm.functions.Function0<Void> callback);

    /**
     * Receives the consents that already have an id on the server, meaning ConsentManager's
     * responses list.
     */
    io.reactivex.Completable submitConsents(Context context, RequestPayload consentRequest);

    io.reactivex.Completable submitConsent(Context context, SalesforceContact contact);

    void showReceipt(Context context, UserConsentResponseListener listener);

    String getSummary(Context context);

    String getDisplayName(Context context);

    void resume();

    void pause();

    /**
     * Receives ConsentManager's pending requests for consent types the user has no record of yet.
     */
    io.reactivex.Completable purchase(Context context, ConsentRequestBatch requestBatch);

    /**
     * Unlike the other fetches, this declares IOException, so callers must catch it or propagate
     * it.
     */
    retrofit2.Response<AuthTokenResponse> fetchTokenBlocking(Context context) throws IOException;

    /** The iDEAL card number the wallet submits for the signed-in user. */
    String getIdealCardNumber(Context context);

    void setLoyaltyNumber(String loyaltyNumber);

    String getLoyaltyNumber();

    boolean isRegistered(Context context);

    /** Asks the user to confirm logging out (settings' logout button). */
    void logout();

    /** The session id whose last four characters a feedback carries. */
    String getSessionId();

    /** The signed-in user's details, which the session keeps for a feedback. */
    com.bp.mobile.bpme.commonlibrary.model.JwtToken loadDetails(android.app.Activity activity);

    /** Signed in: the login flag isAvailable reads. */
    default boolean isLoggedIn(Context context) {
        return isAvailable(context);
    }

    /** Opens the login screen: runWhenReady, which takes the runnable along. */
    default void login(androidx.fragment.app.FragmentActivity activity, Runnable loginCancelledListener) {
        runWhenReady(activity, loginCancelledListener);
    }

    /** Pay for fuel's hasPaymentCard: the signed-in user has a payment card to pay with. */
    default boolean isEnabled(Context context) {
        return isAvailable(context) && SessionManager.getInstance().getUserAccount().getCurrentAccount(context) != null;
    }
}
