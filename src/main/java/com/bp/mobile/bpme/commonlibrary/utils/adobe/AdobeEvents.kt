/*
 * A closed hierarchy of analytics payloads: screen views, button clicks tied to their screen, and
 * assistant shortcut runs with timestamps, device ID and an optional error location.
 */
package com.bp.mobile.bpme.commonlibrary.utils.adobe

/**
 * Data classes for each of the event types.
 */
sealed class AdobeEvents {
    data class ViewedScreenEvents(val viewedScreenName: String) : AdobeEvents()
    data class ButtonClickedEvents(val viewedScreenName: String, val buttonClickedName: String) : AdobeEvents()
    data class AssistantEvents(
        val shortcut_name: String,
        val startTimeStamp: String,
        val finishTimeStamp: String,
        val deviceID: String,
        val error_location: String?
    ) : AdobeEvents()
}
