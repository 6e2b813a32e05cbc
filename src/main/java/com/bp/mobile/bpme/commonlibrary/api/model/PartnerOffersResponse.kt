/*
 * Partner offers reply with a success flag, a transaction id, an optional offer list and error
 * fields.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

data class PartnerOffersResponse(
    val errorCode: String?,
    val errorDescription: String?,
    val offers: List<Offer>?,
    val responseStatus: Boolean,
    val transactionId: String
)
