package com.bp.mobile.bpme.onboardinglibrary.api.verification

import com.google.gson.annotations.SerializedName

/** Body of the phone verification endpoints. */
class PhoneVerificationRequest {
    @SerializedName("data")
    var reqData: RequestData? = null
}
