/*
 * Gson request body that places the SfIdRequest under the GetLinkedCardsRequest key; by default
 * Gson leaves a null sfID out of the JSON.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink

import com.bp.mobile.bpme.rewardsmanagerlibrary.model.SfIdRequest
import com.google.gson.annotations.SerializedName

data class GetLinkedCardsRequest(
    @SerializedName("GetLinkedCardsRequest")
    var sfID: SfIdRequest?
)
