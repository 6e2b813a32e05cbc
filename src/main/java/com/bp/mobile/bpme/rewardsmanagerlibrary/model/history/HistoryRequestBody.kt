/*
 * Carries a required sfId plus optional begin and end dates, both defaulting to null.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.history

data class HistoryRequestBody(
    val sfId: String,
    val beginDate: String? = null,
    val endDate: String? = null
)
