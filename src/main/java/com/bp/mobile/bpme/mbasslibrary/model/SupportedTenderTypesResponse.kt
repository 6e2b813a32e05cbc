/*
 * Describes one supported tender type: its names, URIs, label, image, message key, IIN settings,
 * flags and metadata list.
 */
package com.bp.mobile.bpme.mbasslibrary.model

/**
 * Only the account type name and URI and the network type name may be null.
 */
data class SupportedTenderTypesResponse(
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
    val metaData: MutableList<MetaDataTenderTypes>
)
