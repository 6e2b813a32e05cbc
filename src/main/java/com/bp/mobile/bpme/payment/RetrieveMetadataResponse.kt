/*
 * Gson reads the JSON key "RetrieveMobileTransactionMetadataRequest" into this nullable field,
 * which stays null when the key is absent.
 */
package com.bp.mobile.bpme.payment

import com.google.gson.annotations.SerializedName

data class RetrieveMetadataResponse(
    @SerializedName("RetrieveMobileTransactionMetadataRequest") val retrieveMobileTransactionMetadataRequest: RetrieveMobileTransactionMetadataRequest?
)
