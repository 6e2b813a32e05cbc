/*
 * Name and value string pair whose Gson SerializedName keys exactly match the property names.
 */
package com.bp.mobile.bpme.payforfuellibrary.model.stores

import com.google.gson.annotations.SerializedName

data class CustomStoreAttribute(
    @SerializedName("attributeName")
    val attributeName: String,
    @SerializedName("attributeValue")
    val attributeValue: String
)
