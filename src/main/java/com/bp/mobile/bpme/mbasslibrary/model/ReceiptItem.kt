/*
 * Holds one receipt line's amount, category name, item count and two nullable descriptions.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class ReceiptItem(
    val amount: Double,
    val categoryDisplayName: String,
    val description: String? = null,
    val itemCount: String,
    val otherTransactionTypeDescription: String? = null
)
