/*
 * Immutable bundle of customer and device identifiers; all three are required and non-null.
 */
package com.bp.mobile.bpme.payment

data class CustomerDeviceMetaData(
    val customerUri: String,
    val deviceUniqueId: String,
    val deviceUri: String
)
