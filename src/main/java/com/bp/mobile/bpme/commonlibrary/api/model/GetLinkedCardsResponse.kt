/*
 * Gson maps the JSON key GetLinkedCardsResponse onto this nullable card list.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class GetLinkedCardsResponse(
    @field:SerializedName("GetLinkedCardsResponse")
    var linkedCardList: LinkedCards?
)
