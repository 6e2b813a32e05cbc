/*
 * Describes one metadata field of a tender type: its default value, length limits, display order,
 * handling flags such as encryption and masking, and extra validation rules.
 */
package com.bp.mobile.bpme.mbasslibrary.model

/**
 * Immutable, so changing a field needs copy().
 */
data class MetaDataTenderTypes(
    val key: String,
    val dataType: String,
    val name: String,
    val defaultValue: String,
    val maxLength: Int,
    val minLength: Int,
    val order: Int,
    val pciEncryptionRequired: Boolean,
    val storageRestricted: Boolean,
    val required: Boolean,
    val updatesAllowed: Boolean,
    val reverificationRequired: Boolean,
    val maskingRequired: Boolean,
    val ignoreForProvisioning: Boolean,
    val dataGroup: String,
    val additionalDataValidation: List<AdditionalDataValidation>
)
