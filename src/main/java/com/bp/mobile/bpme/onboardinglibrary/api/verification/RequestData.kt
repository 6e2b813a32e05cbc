package com.bp.mobile.bpme.onboardinglibrary.api.verification

import com.google.gson.annotations.SerializedName

/** The number to verify (without its country prefix), and the code once entered. */
class RequestData {
    @SerializedName("countryCode")
    var countryCode: String? = null

    @SerializedName("phoneNumber")
    var phoneNumber: String? = null

    @SerializedName("code")
    var code: String? = null
}
