/*
 * Gson fills these fields from a logEvent payload; destinationPlatform decides whether eventTag is
 * tracked.
 */
package com.bp.mobile.bpme.commonlibrary.ui.javascript

data class LogMicroSiteEvent(
    val destinationPlatform: String,
    val eventTag: String
)
