package com.bp.mobile.bpme.commonlibrary.api.model

import o.ApiField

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
    @ApiField(read = "responseStatus")
    val responseStatus: Boolean,

    /**
     *
     * The error code in case the request ended with an exception or the responseStatus is false.
     *
     */
    @ApiField(read = "errorCode")
    val errorCode: String?,

    /**
     *
     * The error description in case the request ended with an exception or the responseStatus is false.
     *
     */
    @ApiField(read = "errorDescription")
    val errorDescription: String?,

    /**
     *
     * The list of [LinkedCard] objects
     *
     */
    @ApiField(read = "linkedCards")
    val linkedCards: List<LinkedCard>

)
