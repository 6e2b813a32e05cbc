package com.bp.mobile.bpme.commonlibrary.model.toast

import com.bp.mobile.bpme.commonlibrary.model.ToastMessage
import com.google.gson.annotations.SerializedName

/**
 * The JSON held by the "toast_message" flag: the toasts to register.
 */
class AdditionalInformation {

    @SerializedName("toastList")
    var toastList: List<ToastMessage>? = null
}
