/*
 * Gson wrapper mapping the toasts key to a nullable message list.
 */
package com.bp.mobile.bpme.commonlibrary.model

import com.google.gson.annotations.SerializedName

class ToastResponse {

    @SerializedName("toasts")
    var toastList: List<ToastMessage>? = null
}
