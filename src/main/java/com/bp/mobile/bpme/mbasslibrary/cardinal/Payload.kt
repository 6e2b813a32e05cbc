/*
 * Holds one JSON object parsed by Gson, with each capitalized JSON key mapped to its Kotlin
 * property through SerializedName.
 */
package com.bp.mobile.bpme.mbasslibrary.cardinal

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys by the annotation values, so Kotlin properties can be renamed freely while
 * those strings must stay as they are.
 */
data class Payload (
        @SerializedName("Validated") val validated:String,
        @SerializedName("ActionCode") val actionCode:String,
        @SerializedName("ErrorNumber") val errorNumber: Int,
        @SerializedName("ErrorDescription") val errorDescription: String,
        @SerializedName("Payment") val payment:Payment
)
