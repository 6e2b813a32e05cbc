/*
 * Holds one payment account with its tender type and two lists of extra data.
 */
package com.bp.mobile.bpme.payment2

data class PaymentInstrument(val paymentAccountUri: String,
                             val tenderType: TenderType,
                             val additionalData: List<AdditionalData>,
                             val extendedPaymentTenderData: List<String>)
