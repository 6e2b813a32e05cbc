/*
 * Store address read by Gson: the keys admin_area_2 and admin_area_1 fill region and city, and
 * every field may be null.
 */
package com.bp.mobile.bpme.mbasslibrary.model.store

import com.google.gson.annotations.SerializedName

data class Address (
    val address_line_1: String?,
    @SerializedName(value="admin_area_2") val region: String?,
    @SerializedName(value="admin_area_1") val city: String?,
    val postal_code: String?,
    val country_code: String?
)
