/*
 * Unverified card request; both fields are lateinit and must be set before any read.
 */
package com.bp.mobile.bpme.mbasslibrary.model

class AddUnverifiedCardRequest {
    lateinit var account: List<UnverifiedCardDetails>
    lateinit var networkType: String
}
