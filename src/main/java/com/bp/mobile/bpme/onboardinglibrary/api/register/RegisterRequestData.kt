package com.bp.mobile.bpme.onboardinglibrary.api.register

import com.bp.mobile.bpme.commonlibrary.model.ConsentRequest
import com.google.gson.annotations.SerializedName

/** The new user's details and the consents they gave. */
class RegisterRequestData(
    @SerializedName("email") val email: String?,
    @SerializedName("firstName") val firstName: String?,
    @SerializedName("lastName") val lastName: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("siteId") val siteId: String?,
    @SerializedName("consents") val consents: List<ConsentRequest>?
)
