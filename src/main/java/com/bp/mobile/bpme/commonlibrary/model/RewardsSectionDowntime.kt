/*
 * Describes a downtime notice for the rewards section, read from hyphenated JSON keys, with extra
 * messages for the more section and for paying for fuel.
 */
package com.bp.mobile.bpme.commonlibrary.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave null text and downtime off.
 */
data class RewardsSectionDowntime(
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("enable-downtime")
    val enableDownTime: Boolean = false,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("more-section-message")
    var moreSectionMessage: String? = null,
    @SerializedName("pay-for-fuel-message")
    var payForFuelMessage: String? = null
) : Serializable
