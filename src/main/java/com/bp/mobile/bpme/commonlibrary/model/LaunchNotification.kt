package com.bp.mobile.bpme.commonlibrary.model

/**
 * The alert the "app-launch-notification" flag holds as JSON; the splash shows it only when both
 * title and message are present.
 */
data class LaunchNotification(
    val title: String? = null,
    val message: String? = null
)
