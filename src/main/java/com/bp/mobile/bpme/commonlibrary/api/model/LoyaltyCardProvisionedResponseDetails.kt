/*
 * Holds a loyalty card provisioning outcome: a success flag, the enrolled partner, and an optional
 * error code and description, each mapped to its JSON key by Gson.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class LoyaltyCardProvisionedResponseDetails (
    @SerializedName("responseStatus")
    val responseStatus: Boolean,

    @SerializedName("enrolledPartner")
    val enrolledPartner: String?,

    @SerializedName("errorCode")
    val errorCode: String? = null,

    @SerializedName("errorDescription")
    val errorDescription: String? = null
)
