/*
 * Tags an external event with its type and a list of additional data entries.
 */
package com.bp.mobile.bpme.mbasslibrary.model

import com.bp.mobile.bpme.mbasslibrary.model.transactions.AdditionalData

data class ExternalEvent(
    val additionalData: List<AdditionalData>,
    val externalEventType: ExternalEventType
)
