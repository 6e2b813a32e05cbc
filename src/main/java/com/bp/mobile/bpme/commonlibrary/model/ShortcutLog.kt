/*
 * Records one shortcut run's start and finish timestamps as text, an optional error location, and
 * a device ID that defaults to empty.
 */
package com.bp.mobile.bpme.commonlibrary.model

data class ShortcutLog(
    val shortcutName: String,
    val startTimeStamp: String,
    val finishTimeStamp: String,
    val errorLocation: String? = null,
    val deviceID: String = "",
)
