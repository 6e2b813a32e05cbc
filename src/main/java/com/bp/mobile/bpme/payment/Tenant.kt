/*
 * Pairs a partner URI with a tenant URI.
 */
package com.bp.mobile.bpme.payment

data class Tenant(
    val partnerUri: String,
    val tenantUri: String
)
