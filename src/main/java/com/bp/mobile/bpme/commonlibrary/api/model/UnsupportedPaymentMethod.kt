package com.bp.mobile.bpme.commonlibrary.api.model

import java.io.Serializable

import o.ApiField

/**
 * All fields default to null, so global is tri-state: null is distinct from false.
 */
data class UnsupportedPaymentMethod(
        @ApiField(read = "unsupportedPaymentMethodType")
        var unsupportedPaymentMethodType: String? = null,
        @ApiField(read = "siteIDs")
        var siteIDs: List<String>? = null,
        @ApiField(read = "global")
        var global: Boolean? = null) : Serializable
