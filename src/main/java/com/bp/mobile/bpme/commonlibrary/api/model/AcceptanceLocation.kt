/*
 * Mutable store location record in which only storeCode is non-nullable and every field starts as
 * an empty string.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

class AcceptanceLocation (
        var address1: String? = "",
        var city: String? = "",
        var name: String? = "",
        var storeCode: String = "",
        var zipCode: String? = ""
)
