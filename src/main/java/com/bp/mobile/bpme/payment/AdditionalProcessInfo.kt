/*
 * Holds partner URIs and a list of additional information entries.
 */
package com.bp.mobile.bpme.payment

data class AdditionalProcessInfo(
    val partnerUri: String,
    val acceptancePartnerUri: String,
    val additionalInformation: List<AdditionalInfo>,
)
