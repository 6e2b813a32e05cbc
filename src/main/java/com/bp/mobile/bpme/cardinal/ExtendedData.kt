/*
 * Gson-mapped holder for authentication result fields. Each property is read from the JSON key
 * named in its SerializedName, and all are declared as String.
 */
package com.bp.mobile.bpme.cardinal

import com.google.gson.annotations.SerializedName

data class ExtendedData(
    @SerializedName("ThreeDSVersion") val threeDsVersion: String,
    @SerializedName("CAVV") val cavv: String,
    @SerializedName("ECIFlag") val eciFlag: String,
    @SerializedName("XID") val xid: String,
    @SerializedName("UCAFIndicator") val ucafIndicator: String,
    @SerializedName("PAResStatus") val pAResStatus: String,
    @SerializedName("SignatureVerification") val signatureVerification: String,
)
