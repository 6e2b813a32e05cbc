package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

/**
 * Model class for Save user's request to send to server
 * @param sfid - id of the user
 * @param uuid - UUID of user
 * @param profileType - which profile
 * @param subGroup - subGroup type
 * @param errorCode - error code (optional)
 */
data class BPIDmeSaveRequest(
    val sfid: String,
    val uuid: String,
    val profileType: String,
    val subGroup: List<String>,
    val errorCode: String?
)
