package com.bp.mobile.bpme.commonlibrary.api.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * A response received from server listing payment methods that are not supported
 */
data class LDUnsupportedPaymentMethodsResponse(
    /**
     * The list of payment methods that are not supported
     */
    @SerializedName("unsupportedPaymentMethods")
    var unsupportedPaymentMethods: List<UnsupportedPaymentMethod>? = null
) : Serializable
