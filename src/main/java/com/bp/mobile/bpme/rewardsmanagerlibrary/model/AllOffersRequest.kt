/*
 * Wraps an SfIdRequest under the GetAllOffersRequest key for a request body.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model

import com.google.gson.annotations.SerializedName

class AllOffersRequest(
    @SerializedName("GetAllOffersRequest")
    var sfID: SfIdRequest
)
