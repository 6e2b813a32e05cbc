/*
 * Supplies consent data to the terms presenter. It fetches consents through the session's car-wash
 * feature and caches them in the UserConsentState singleton. Later it builds a ConsentManager from
 * that cache, with terms and privacy both marked accepted at their latest versions. It also reads
 * a LaunchDarkly flag, decodes the user's email from the stored id token, and keeps a
 * terms-accepted flag in memory.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.TermsAcceptanceChecker;
import com.launchdarkly.android.LDClient;
import com.launchdarkly.android.LaunchDarklyException;

public class ConsentRepositoryImpl implements ConsentRepository {

    /**
     * Held per instance and in memory only; false until setTermsAccepted is called.
     */
    private boolean termsAccepted = false;
    private static final String LOG_TAG = "com.bp.mobile.bpme.onboardinglibrary.q.d.h";

    @Override
    public boolean isImageTcUpdateEnabled() {
        try {
            LDClient ldClient = LDClient.get();
            // The flag defaults to false, and a LaunchDarklyException is logged and also yields
            // false.
            return ldClient.boolVariation("use-feature-image-tc-update", false);
        } catch (LaunchDarklyException exception) {
            Logger.formatMessage(LOG_TAG, "LD: error trying to get rivendell T&C image");
        }
        return false;
    }

    @Override
    public ConsentManager createConsentDialog(final Context context){
        // Reads the response cached by saveUserConsents, so fetched consents must be saved before
        // this is called.
        final UserConsentsResponse response = UserConsentState.getInstance().getResponseGetUserConsents();
        final ConsentManager consentsDialog = new ConsentManager(context);
        final String termsType = "Terms and Conditions";
        final String privacyPolicyType = "Privacy Policy";

        // Both consents are added as accepted, each at the latest version the checker reports.
        consentsDialog.addOrUpdateConsent(termsType,
                true,
                TermsAcceptanceChecker.getTermsLatestVersion(context),
                null,
                response);

        consentsDialog.addOrUpdateConsent(privacyPolicyType,
                true,
                TermsAcceptanceChecker.getPrivacyPolicyLatestVersion(context),
                null, response);

        return consentsDialog;
    }

    @Override
    public boolean shouldShowConsents(Context context) {
        return TermsAcceptanceChecker.isPrivacyPolicyReacceptanceNeeded(context);
    }

    @Override
    public io.reactivex.Observable<UserConsentsResponse> fetchUserConsents(Context context) {
        return SessionManager.getInstance().getCarWashFeature().observeUserConsents(context);
    }

    @Override
    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    @Override
    public String getUserEmail(Context context) {
        // Decodes the payload of the JWT stored under id_token and returns its email claim.
        return JwtToken.from(PreferenceHelper.getString(context, "id_token")).getPayload().email;
    }

    @Override
    public boolean isTermsAccepted() {
        return this.termsAccepted;
    }

    @Override
    public void saveUserConsents(UserConsentsResponse consents) {
        UserConsentState.getInstance().setResponseGetUserConsents(consents);
    }
}
