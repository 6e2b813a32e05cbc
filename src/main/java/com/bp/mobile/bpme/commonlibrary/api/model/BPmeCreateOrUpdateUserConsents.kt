/*
 * Wraps a required, non-null list of BPmeCreateOrUpdateUserConsent entries.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class BPmeCreateOrUpdateUserConsents(
    var createOrUpdateUserConsentsList: List<BPmeCreateOrUpdateUserConsent>
)
