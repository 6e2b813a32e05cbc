/*
 * Unverified loyalty request; both fields are lateinit and must be set before any read.
 */
package com.bp.mobile.bpme.mbasslibrary.model

class AddUnverifiedLoyaltyRequest {
    lateinit var account: List<UnverifiedLoyaltyDetails>
    lateinit var networkType: String
}
