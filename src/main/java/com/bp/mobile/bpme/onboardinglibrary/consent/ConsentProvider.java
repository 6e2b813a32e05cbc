/*
 * Answers whether each of the two marketing consents is currently given.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent;

public interface ConsentProvider {
    boolean isMarketingConsentGiven();

    boolean isStoreConsentGiven();
}
