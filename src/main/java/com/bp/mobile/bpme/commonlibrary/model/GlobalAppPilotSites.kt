package com.bp.mobile.bpme.commonlibrary.model

import java.io.Serializable

import o.getOrganizationId

/**
 * Data class holding the global app pilot site IDs.
 * Created from Api response key values
 */
data class GlobalAppPilotSites(
    @get:JvmName("getGlobalAppSiteIds")
    @field:getOrganizationId(read = "siteIDs")
    var globalAppSiteIds: List<String>? = null
) : Serializable
