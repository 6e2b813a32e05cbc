/*
 * Groups a transaction's acceptance location, supported payment tenders and site location as one
 * value.
 */
package com.bp.mobile.bpme.payment2

data class TransactionMetaData(
    val acceptanceLocation: AcceptanceLocation,
    val supportedPaymentTenders: List<SupportedPaymentTenders>,
    val siteLocation: String
)
