/*
 * Gson wrapper that unwraps the unenrolledOffersResponse JSON key into UnEnrolledOffersResponse.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class UnEnrolledOffersResponseBody(
    @SerializedName("unenrolledOffersResponse")
    val unEnrolledOffersResponse: UnEnrolledOffersResponse
)
