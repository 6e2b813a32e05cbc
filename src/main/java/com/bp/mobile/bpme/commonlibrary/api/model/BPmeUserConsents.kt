/*
 * Wraps a consent list that starts empty but still accepts null.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class BPmeUserConsents(
    var userConsentsList: List<BPmeUserConsent>? = emptyList()
)
