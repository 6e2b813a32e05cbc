/*
 * Selected payment instrument model: an account URI, its tender type, and two lists of key-value
 * data.
 */
package com.bp.mobile.bpme.mbasslibrary.model.transactions

data class SelectedPaymentInstruments(
    val paymentAccountUri: String,
    val tenderType: TenderType,
    val additionalData: List<AdditionalData>,
    val extendedPaymentTenderData: List<ExtendedPaymentTenderData>
)
