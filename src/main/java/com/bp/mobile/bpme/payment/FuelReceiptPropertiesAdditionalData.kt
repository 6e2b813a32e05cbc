/*
 * Key and value pair carrying extra data for a fuel receipt.
 */
package com.bp.mobile.bpme.payment

data class FuelReceiptPropertiesAdditionalData(
    val key: String,
    val value: String
)
