/*
 * Store provider record; the free_form_attributes JSON key fills customAttributes, which defaults
 * to an empty list when the constructor gets no value.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store

import com.google.gson.annotations.SerializedName

data class Providers (
    val id: String?,
    val merchant: Merchant?,
    @SerializedName(value="free_form_attributes") val customAttributes: List<CustomStoreAttributes>? = ArrayList(),
    val services: Services?,
    val status: String?,
    val search_visibility: Boolean?
)
