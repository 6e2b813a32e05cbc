/*
 * Maps the JSON key "GetLinkedCardsResponse" to a nullable LinkedCards value for Gson.
 */
package com.bp.mobile.bpme.commonlibrary.model

import com.google.gson.annotations.SerializedName

data class GetLinkedCardsResponse(
    @SerializedName("GetLinkedCardsResponse") var linkedCardList: LinkedCards?
)
