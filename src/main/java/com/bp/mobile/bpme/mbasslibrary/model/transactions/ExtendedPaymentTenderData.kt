package com.bp.mobile.bpme.mbasslibrary.model.transactions

/**
 * Extended payment tender data model object
 */
data class ExtendedPaymentTenderData(
    val key: String,
    val value: String
)
