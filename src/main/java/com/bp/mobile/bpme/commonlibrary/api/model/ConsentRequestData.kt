package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

/*
 * Class ConsentRequestData
 *
 * Consent Request Model
 */
data class ConsentRequestData(
    var appName: String? = null,
    var consentType: String? = null,
    var accepted: Boolean = false,
    var version: String? = null,
    @SerializedName("channel")
    var channelList: List<String>? = null)
