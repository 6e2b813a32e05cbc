package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

/**
 * Toast alert information intended to be displayed to the user.
 */
class LDToast {
    /**
     * Carries no ApiField read key, unlike the fields above; starts false.
     */
    @SerializedName("message")
    var message: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("dismissable")
    var dismissable: Boolean = true

    var dismissed: Boolean = false
}
