/*
 * Carries the application URL for a prefilled request, defaulting to null when none is given.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.fnbo

data class FNBOPrefilledApplicationResponse(
    val applicationUrl: String? = null,
)
