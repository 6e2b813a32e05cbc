/*
 * Gson model of a linked-cards response: a status flag, a nullable error code and description, and
 * the card list.
 */
package com.bp.mobile.bpme.commonlibrary.model

import com.google.gson.annotations.SerializedName

data class LinkedCards(
    @SerializedName("responseStatus")
    val responseStatus: Boolean,
    @SerializedName("errorCode")
    val errorCode: String?,
    @SerializedName("errorDescription")
    val errorDescription: String?,
    @SerializedName("linkedCards")
    val linkedCards: List<LinkedCard>
)
