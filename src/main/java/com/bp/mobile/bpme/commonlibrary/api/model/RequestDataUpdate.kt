/*
 * Consent update payload where only consentId is required and channelList is serialized under the
 * key "channel".
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class RequestDataUpdate(
    var consentId: String,
    var consentType: String? = null,
    var accepted: Boolean? = null,
    var version: String? = null,
    @SerializedName("channel") var channelList: List<String>? = null
)
