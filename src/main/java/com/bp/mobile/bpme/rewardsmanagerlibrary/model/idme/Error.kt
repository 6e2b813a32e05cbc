package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

/**
 * General purpose error model
 */
data class Error(
    val error: String
)
