/*
 * Mutable holder of customer and device identifiers, each empty by default.
 */
package com.bp.mobile.bpme.commonlibrary.model

class CustomerDevice(
    var customerUri: String? = "",
    var deviceUniqueId: String? = "",
    var deviceUri: String? = ""
)
