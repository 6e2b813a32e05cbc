package com.bp.mobile.bpme.commonlibrary.ui.javascript

/**
 * @param action The name of the action.
 * @param payload The object carried with the action.
 */
data class Trigger(
    val action: String,
    val payload: Any
) {
    /**
     * Fixed action names that a Trigger's action can be compared against. Changing a value changes
     * which incoming action string it matches, so each must stay identical to the string the other
     * side sends.
     */
    companion object {
        const val example = "bpme.example"
        const val bpMeDeviceRequest = "bpme.deviceInfo.request"
        const val chatLastFuelFlowDetailsRequest = "bpme.lastFuelFlowDetails.request"
        const val shareReferralCode = "bpme.share"
        const val userConsentRequest = "bpme.consent"
        const val jwt = "bpme.jwt.request"
        const val isBasePage = "bpme.isBasePage"
        const val copyToClipboard = "bpme.copyToClipboard"
        const val webNavigation = "bpme.navigation"
        const val bpmeLogMicroSiteEvent = "bpme.logEvent"
    }
}
