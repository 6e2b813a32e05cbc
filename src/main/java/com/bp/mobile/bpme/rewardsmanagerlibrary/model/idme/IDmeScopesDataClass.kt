/*
 * Gson binds each JSON key to a scope's handle, name, active flag and list of Group entries.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.idme

import com.google.gson.annotations.SerializedName

data class IDmeScopesDataClass(
    @SerializedName("active")
    var active: Boolean,
    @SerializedName("groups")
    var groups: List<Group>,
    @SerializedName("handle")
    var handle: String,
    @SerializedName("name")
    var name: String
)
