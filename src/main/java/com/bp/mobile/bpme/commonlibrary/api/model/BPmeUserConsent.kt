/*
 * Holds one consent record; all fields have defaults, and only consentVersion is fixed after
 * construction.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class BPmeUserConsent(
    var isConsentAccepted: Boolean = false,
    var consentType: String? = null,
    var consentId: String? = null,
    var consentAcceptedTime: String? = null,
    var consentChannels: String? = null,
    val consentVersion:String? = null
)
