/*
 * Gson model naming an unsupported payment method type, with site IDs and a global flag; every
 * field is nullable and mutable.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class UnsupportedPaymentMethod(
        @SerializedName("unsupportedPaymentMethodType")
        var unsupportedPaymentMethodType: String? = null,
        @SerializedName("siteIDs")
        var siteIDs: List<String>? = null,
        @SerializedName("global")
        var global: Boolean? = null) : Serializable
