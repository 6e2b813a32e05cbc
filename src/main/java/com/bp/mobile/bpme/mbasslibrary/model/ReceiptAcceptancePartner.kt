/*
 * Wraps exactly one ReceiptAcceptanceLocation, which must be given and cannot be null.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class ReceiptAcceptancePartner(
    val acceptanceLocation: ReceiptAcceptanceLocation
)
