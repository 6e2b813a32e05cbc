/*
 * Callback for consent changes, receiving either an updated SalesforceContact or a ConsentManager.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import com.bp.mobile.bpme.commonlibrary.model.SalesforceContact;

public interface ConsentListener {

    void onConsentUpdate(SalesforceContact salesforceContact);

    void onConsentChanged(ConsentManager consentManager);
}
