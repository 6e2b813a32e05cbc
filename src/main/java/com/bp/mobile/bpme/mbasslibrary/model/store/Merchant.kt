/*
 * Merchant behind a store provider: id, business name and status, all nullable.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store

data class Merchant (
    val id: String?,
    val business_name: String?,
    val status: String?
)
