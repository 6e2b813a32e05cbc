/*
 * Result record that holds only a currency code, which defaults to an empty string.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class ProcessedPreAuthPaymentResults(
    var currencyCode: String? = ""
)
