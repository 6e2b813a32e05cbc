/*
 * Holds one non-null external id string and nothing else.
 */
package com.bp.mobile.bpme.payforfuellibrary.model.stores

data class CheckInStoresResponse(

    val externalId: String

)
