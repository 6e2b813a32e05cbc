package com.bp.mobile.bpme.mbasslibrary.model

/**
 * Immutable pair; two tenants are equal only when both URIs match.
 */
data class Tenant(
    /**
        The URI of the partner.
     **/
    val partnerUri: String,
    /**
        The URI of the tenant.
     **/
    val tenantUri: String
)
