/*
 * A home address whose fields Gson fills from snake_case JSON keys. Every field defaults to null,
 * so the class can be built with no arguments.
 */
package com.bp.mobile.bpme.commonlibrary.api.model

import com.google.gson.annotations.SerializedName

data class HomeAddress(
    @field:SerializedName("street_address")
    var streetAddress: String? = null,
    @field:SerializedName("locality")
    var locality: String? = null,
    @field:SerializedName("postal_code")
    var postalCode: String? = null
)
