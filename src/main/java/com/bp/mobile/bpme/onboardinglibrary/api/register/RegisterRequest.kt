/*
 * Wraps the registration data under a single "data" JSON key; until setReqData is called, Gson's
 * default null handling sends an empty object.
 */
package com.bp.mobile.bpme.onboardinglibrary.api.register

import com.google.gson.annotations.SerializedName

/** Body of the account registration request. */
class RegisterRequest {
    @SerializedName("data")
    private var reqData: RegisterRequestData? = null

    fun setReqData(data: RegisterRequestData) {
        reqData = data
    }

    fun getReqData(): RegisterRequestData? = reqData
}
