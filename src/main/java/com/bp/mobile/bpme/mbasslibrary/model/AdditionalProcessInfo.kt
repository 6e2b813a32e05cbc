/*
 * Groups two URI strings with a list of AdditionalInfo key and value pairs.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class AdditionalProcessInfo(
    val partnerUri: String,
    val acceptancePartnerUri: String,
    val additionalInformation: List<AdditionalInfo>
)
