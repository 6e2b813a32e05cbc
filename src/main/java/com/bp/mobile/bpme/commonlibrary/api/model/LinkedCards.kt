package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

/**
 *
 * A card linking response object.
 *
 */
data class LinkedCards(

    /**
     *
     * Indicates if the request was successful or not.
     *
     */
    @SerializedName("responseStatus")
    val responseStatus: Boolean,

    /**
     *
     * The error code in case the request ended with an exception or the responseStatus is false.
     *
     */
    @SerializedName("errorCode")
    val errorCode: String?,

    /**
     *
     * The error description in case the request ended with an exception or the responseStatus is false.
     *
     */
    @SerializedName("errorDescription")
    val errorDescription: String?,

    /**
     *
     * The list of [LinkedCard] objects
     *
     */
    @SerializedName("linkedCards")
    val linkedCards: List<LinkedCard>

)
