/*
 * Adds a check for absent marketing consent to ConsentProvider.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent

interface ConsentInteractor : ConsentProvider {
    fun isMarketingConsentMissing(): Boolean
}
