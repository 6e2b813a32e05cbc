/*
 * Values published on SnackbarEvents.events, one for each snackbar change.
 */
package com.bp.mobile.bpme.commonlibrary.utils.notifications

enum class SnackbarEvent {
    SYSTEM_SNACKBAR_DISPLAYED,
    SYSTEM_SNACKBAR_REMOVED
}
