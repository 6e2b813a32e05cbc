/*
 * Gson model that nests the provisioning result details under the loyaltyCardProvisionedResponse
 * JSON key.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class LoyaltyCardProvisionedResponse (
    @SerializedName("loyaltyCardProvisionedResponse")
    val loyaltyCardProvisionedResponse: LoyaltyCardProvisionedResponseDetails
)
