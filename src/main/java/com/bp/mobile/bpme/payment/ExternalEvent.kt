/*
 * Pairs a fuel event type with keyed extra data.
 */
package com.bp.mobile.bpme.payment

import com.bp.mobile.bpme.payment2.AdditionalData

data class ExternalEvent(
    val additionalData: List<AdditionalData>,
    val externalEventType: FuelEventType
){
    /**
     * The first matching key wins, and a missing key yields an empty string.
     */
    fun getAdditionalInfo(key: String): String {
       return additionalData.firstOrNull { it.key == key }?.value ?: ""
    }
}
