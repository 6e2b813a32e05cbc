/*
 * Holds the decoded JSON claims of a server JWT, which Gson fills by field name; two claims use
 * capitalised JSON keys.
 */
package com.bp.mobile.bpme.mbasslibrary.cardinal

import com.google.gson.annotations.SerializedName

internal data class ServerJwt(val iss: String,
                              val iat: String,
                              val exp: String,
                              val jti: String,
                              @SerializedName("ConsumerSessionId")
                              val consumerSessionId: String,
                              @SerializedName("Payload")
                              val payload: Payload) {
    /**
     * Gson can use this no-arg constructor, so claims absent from the JSON keep these defaults.
     */
    constructor() : this("", "", "", "", "", Payload())
}
