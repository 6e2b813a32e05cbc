package com.bp.mobile.bpme.commonlibrary.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Data class holding the global app pilot site IDs.
 * Created from Api response key values
 */
data class GlobalAppPilotSites(
    @get:JvmName("getGlobalAppSiteIds")
    @field:SerializedName("siteIDs")
    var globalAppSiteIds: List<String>? = null
) : Serializable
