package com.bp.mobile.bpme.mbasslibrary.model.transactions

/**
 * Additional data model object
 *
 * @constructor Create empty Additional data
 */
data class AdditionalData(
    val key: String,
    val value: String?
)
