/*
 * Gson-mapped toast message model.
 */
package com.bp.mobile.bpme.commonlibrary.model

import com.google.gson.annotations.SerializedName

class ToastMessage {

    @SerializedName("message")
    var message: String? = null

    @SerializedName("type")
    var type: String? = null

    /**
     * Stays true when the JSON omits this key.
     */
    @SerializedName("dismissable")
    var dismissable: Boolean = true

    var dismissed: Boolean = false
}
