/*
 * Payment account record: three URIs, an optional alternateId, a tender type and extra card
 * fields.
 */
package com.bp.mobile.bpme.payment

data class PaymentAccount(
    val partnerUri: String,
    val tenantUri: String,
    val uri: String,
    val alternateId: Int?,
    val tenderType: TenderTypeFuelCard,
    val additionalInformation: List<CardFieldEntry>
)
