/*
 * Gson request body that sends the consent entries under the JSON key "reqData".
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class AddUserConsentRequest(
    @SerializedName("reqData")
     var consentRequestData: List<ConsentRequestData>? = null)
