/*
 * Holds a section downtime notice with a title, a description and an on/off flag, all read from
 * JSON.
 */
package com.bp.mobile.bpme.commonlibrary.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * A missing enable-downtime key leaves the flag false.
 */
data class SectionDowntime(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("enable-downtime")
    val enableDownTime: Boolean = false,
    @SerializedName("title")
    var title: String? = null,
) : Serializable
