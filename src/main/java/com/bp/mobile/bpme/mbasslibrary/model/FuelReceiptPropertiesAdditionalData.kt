/*
 * One key-value string pair attached to a fuel receipt's properties.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class FuelReceiptPropertiesAdditionalData(
    val key: String,
    val value: String
)
