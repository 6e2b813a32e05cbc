/*
 * Callback pair: success receives the consents response, and failure carries no detail.
 */
package com.bp.mobile.bpme.commonlibrary.model;

public interface UserConsentResponseListener {
    void onUserConsentResponseSuccess(UserConsentsResponse responseGetUserConsents);
    void onUserConsentResponseFail();
}
