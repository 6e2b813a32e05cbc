package com.bp.mobile.bpme.commonlibrary.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON alert of the "app-launch-notification" flag.
 */
class LaunchNotification {

    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null
}
