/*
 * Fuel pump details; Gson fills isAvailable from the JSON field "available", and fuelType may be
 * null.
 */
package com.bp.mobile.bpme.payment

import com.google.gson.annotations.SerializedName

data class FuelPump(
        @SerializedName("available") val isAvailable: Boolean,
        val fuelType: String?,
        val pumpNumber: String
)
