/*
 * Holds one mutable currency code, nullable and empty by default.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class ProcessedPreAuthPaymentResultsRTMD(
    var currencyCode: String? = "",
)
