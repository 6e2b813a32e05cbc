package com.bp.mobile.bpme.onboardinglibrary.api.response

import com.google.gson.annotations.SerializedName

/** Answer of the registration request: the new account's user id (none when it failed). */
class RegisterResponse {
    @SerializedName("userId")
    var userId: String? = null
}
