/*
 * Gson request body sending a mutable list of consent updates under reqData.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class UpdateUserConsentRequest(
        @SerializedName("reqData") var consentRequestData: MutableList<RequestDataUpdate>? = null
)
