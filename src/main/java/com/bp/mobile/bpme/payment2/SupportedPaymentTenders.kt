/*
 * Links a TenderType to a flag for whether split payment is enabled.
 */
package com.bp.mobile.bpme.payment2

data class SupportedPaymentTenders(
    val tenderType: TenderType,
    val splitPaymentEnabled: Boolean
)
