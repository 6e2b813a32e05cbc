/*
 * Holds three boolean preference flags, all false by default.
 */
package com.bp.mobile.bpme.commonlibrary.model

/**
 * Data class equality compares two preference sets field by field.
 */
data class UserPreferencesObject(
    var showReminderAboutFinalTransactionAmount: Boolean = false,
    var showIdealPaymentDialog: Boolean = false,
    var showPreAuthorisation: Boolean = false
)
