/*
 * Holds one metadata entry as a plain string key and value.
 */
package com.bp.mobile.bpme.payment

data class MobileReceivedPaymentProcessedMetaData(
    val key: String,
    val value: String,
)
