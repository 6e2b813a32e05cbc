package com.bp.mobile.bpme.onboardinglibrary.auth.response

import com.google.gson.annotations.SerializedName

/** Answer of the phone verification endpoints. */
class PhoneVerificationResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val isSuccess: Boolean
)
