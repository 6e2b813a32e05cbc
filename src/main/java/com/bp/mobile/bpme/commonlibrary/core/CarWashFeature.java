package com.bp.mobile.bpme.commonlibrary.core;

import android.content.Context;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse;
import com.bp.mobile.bpme.commonlibrary.model.ConsentRequestBatch;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.core.model.RefreshCustomerCardBalancesResponse;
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

    f.a.k_2<AuthEvent> observeCarWashState();

    void refreshView();

    androidx.fragment.app.c_2 getAppBarHost();

    String getLabel();

    Fragment createFragment(Context context, String workflow);

    Fragment getFragmentTab();

    Fragment getFragmentForPage();

    void dispose();

    String getHeader(Context context);

    void fetchItems(Context context, ResultCallback resultWrapper, boolean isUserInitiated);

    boolean isAvailable(Context context);

    String getFooter(Context context);

    f.a.q<AuthTokenResponse> observeSummary(Context context);

    f.a.q<TokenResponse> observeStatus(Context context, String coupon);

    f.a.k_2<UserConsentsResponse> observeUserConsents(Context context);

    void runWhenReady(androidx.fragment.app.d_2 activity, Runnable runnable);

    JwtToken getStatusInfo(Context context);

    f.a.q<AuthTokenResponse> observeItems(Context context) ;

    void saveState(Context context);

    void clearCache(Context context);

    boolean onMenuItemSelected(MenuItem item);

    void logEvent(String action);

    void runOnComplete(Context context, kotlin.s.c.a_2<Void> callback);

    /**
     * Receives the consents that already have an id on the server, meaning ConsentManager's
     * responses list.
     */
    f.a.b_2 submitConsents(Context context, RefreshCustomerCardBalancesResponse consentRequest);

    f.a.b_2 submitConsent(Context context, SalesforceContact contact);

    void showReceipt(Context context, UserConsentResponseListener listener);

    String getSummary(Context context);

    String getDisplayName(Context context);

    void resume();

    void pause();

    /**
     * Receives ConsentManager's pending requests for consent types the user has no record of yet.
     */
    f.a.b_2 purchase(Context context, ConsentRequestBatch requestBatch);

    /**
     * Unlike the other fetches, this declares IOException, so callers must catch it or propagate
     * it.
     */
    retrofit2.q<AuthTokenResponse> fetchResponse(Context context) throws IOException;
}
