/*
 * One linked card as mapped by Gson. Each SerializedName matches its property name, so the JSON
 * keys equal the field names.
 */
package com.bp.mobile.bpme.commonlibrary.model

import com.google.gson.annotations.SerializedName

data class LinkedCard(
    @SerializedName("cardNumber")
    val cardNumber:String,
    @SerializedName("loyaltyId")
    val loyaltyId:String,
    @SerializedName("fastLink")
    val fastLink:Boolean,
    @SerializedName("cardType")
    val cardType:String,
    @SerializedName("bpCreditCard")
    val bpCreditCard:Boolean
)
