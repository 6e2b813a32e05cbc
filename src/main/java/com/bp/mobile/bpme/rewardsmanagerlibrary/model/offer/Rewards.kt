/*
 * Holds an offers result as an error code and description, a status flag and a list of Reward
 * items, all nullable and starting as null.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model.offer

import o.getOrganizationId

data class Rewards(
    @getOrganizationId(read = "errorCode")
    var errorCode: String? = null,
    @getOrganizationId(read = "errorDescription")
    var errorDescription: String? = null,
    @getOrganizationId(read = "responseStatus")
    var status: Boolean? = null,
    @getOrganizationId(read = "rewards")
    var rewards: List<Reward>? = null
)
