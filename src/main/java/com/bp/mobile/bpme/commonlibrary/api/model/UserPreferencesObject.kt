package com.bp.mobile.bpme.commonlibrary.api.model

/**
 * Class object describe user preferences.
 */
data class UserPreferencesObject(
    var showReminderAboutFinalTransactionAmount: Boolean = false,
    var showIdealPaymentDialog: Boolean = false,
    var showPreAuthorisation: Boolean = false
)
