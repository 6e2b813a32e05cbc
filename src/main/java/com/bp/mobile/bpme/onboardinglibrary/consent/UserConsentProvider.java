/*
 * Reads both consent answers from the response cached in UserConsentState, without a network call,
 * so the results reflect the last stored fetch.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent;

import com.bp.mobile.bpme.commonlibrary.model.UserConsentRecord;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;

public class UserConsentProvider implements ConsentProvider {
    public UserConsentProvider() {}

    @Override
    public boolean isMarketingConsentGiven() {
        // Returns true if any General Marketing record is accepted. A missing response, a missing
        // list or no accepted match gives false. For example, the records [General Marketing not
        // accepted, General Marketing accepted] give true.
        UserConsentsResponse response = UserConsentState.getInstance().getResponseGetUserConsents();
        if (response != null && response.getUserConsents() != null) {
            for (UserConsentRecord userConsentRecord : response.getUserConsents()) {
                if (userConsentRecord.getConsentType().equals("General Marketing") &&
                        userConsentRecord.isAccepted()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public boolean isStoreConsentGiven() {
        // The same scan as above, applied to Personal Marketing records.
        UserConsentsResponse response = UserConsentState.getInstance().getResponseGetUserConsents();
        if (response != null && response.getUserConsents() != null) {
            for (UserConsentRecord userConsentRecord : response.getUserConsents()) {
                if (userConsentRecord.getConsentType().equals("Personal Marketing") &&
                        userConsentRecord.isAccepted()) {
                    return true;
                }
            }
        }

        return false;
    }
}
