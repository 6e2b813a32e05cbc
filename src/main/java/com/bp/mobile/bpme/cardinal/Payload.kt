/*
 * Holds the result that decodeJwt returns; Gson fills it from the token's nested Payload object.
 */
package com.bp.mobile.bpme.cardinal

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName gives the capitalized JSON key Gson reads, and ErrorNumber must be numeric.
 */
data class Payload(@SerializedName("Validated") val validated: String,
                   @SerializedName("ActionCode") val actionCode: String,
                   @SerializedName("ErrorNumber") val errorNumber: Int,
                   @SerializedName("ErrorDescription") val errorDescription: String,
                   @SerializedName("Payment") val payment: Payment)
