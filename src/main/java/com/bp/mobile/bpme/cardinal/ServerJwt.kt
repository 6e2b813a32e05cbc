/*
 * Gson maps the token's decoded middle section onto this type, and decodeJwt keeps only payload.
 */
package com.bp.mobile.bpme.cardinal

import com.google.gson.annotations.SerializedName

/**
 * Lowercase claim names match their JSON keys as written, so only the capitalized keys need
 * SerializedName.
 */
data class ServerJwt(val iss: String,
                     val iat: String,
                     val exp: String,
                     val jti: String,
                     @SerializedName("ConsumerSessionId") val consumerSessionId: String,
                     @SerializedName("Payload") val payload: Payload)
