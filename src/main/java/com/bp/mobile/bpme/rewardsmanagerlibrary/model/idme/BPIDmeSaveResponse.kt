package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

/**
 * Model class for save user response received from the server
 */
data class BPIDmeSaveResponse(
    val result: String
)
