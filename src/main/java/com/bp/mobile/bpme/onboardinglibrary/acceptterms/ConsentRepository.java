/*
 * A package-private contract the terms presenter uses to fetch and cache consents, build the
 * consent submission, read a flag and the user's email, and keep a terms-accepted flag between
 * calls.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;

interface ConsentRepository {

    void saveUserConsents(UserConsentsResponse response);

    String getUserEmail(Context context);

    boolean isImageTcUpdateEnabled();

    ConsentManager createConsentDialog(Context context);

    boolean isTermsAccepted();

    boolean shouldShowConsents(Context context);

    io.reactivex.Observable<UserConsentsResponse> fetchUserConsents(Context context);

    void setTermsAccepted(boolean termsAccepted);
}
