/*
 * Pairs an account URI with a nullable tender type and two extra-data lists.
 */
package com.bp.mobile.bpme.payment2

data class SelectedPaymentInstruments(
    val paymentAccountUri: String,
    val tenderType: String?,
    val additionalData: List<AdditionalData>,
    val extendedPaymentTenderData: List<ExtendedPaymentTenderData>
)
