/*
 * Holds the parsed RemoveLinkedCCResponse payload, and responseDetails stays null if the server
 * omits that key.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.cardlink

import com.google.gson.annotations.SerializedName

data class RemoveLinkedCardResponse(
    @SerializedName("RemoveLinkedCCResponse")
    var responseDetails: ResponseDetails?
)
