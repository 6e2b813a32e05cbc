/*
 * Payment section of Payload, filled by Gson while decodeJwt parses the token.
 */
package com.bp.mobile.bpme.cardinal

import com.google.gson.annotations.SerializedName

/**
 * ExtendedData is read as its own nested JSON object.
 */
data class Payment(@SerializedName("Type") val type: String,
                   @SerializedName("ProcessorTransactionId") val processorTransactionId: String,
                   @SerializedName("ExtendedData") val extendedData: ExtendedData)
