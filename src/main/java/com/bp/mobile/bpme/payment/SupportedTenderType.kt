/*
 * Immutable record pairing a network type and optional account type with display fields, IIN check
 * length, verification and provisioning flags, and metadata entries.
 */
package com.bp.mobile.bpme.payment

data class SupportedTenderType(
    val paymentAccountTypeName: String?,
    val paymentAccountTypeUri: String?,
    val paymentNetworkTypeName: String?,
    val paymentNetworkTypeUri: String,
    val networkTypeLabel: String,
    val imagePath: String,
    val messageKey: String,
    val validateIIN: Boolean,
    val iinLength: Int,
    val requireVerification: Boolean,
    val supportsProvisioning: Boolean,
    val metaData: List<MetaDataTenderTypes>
)
