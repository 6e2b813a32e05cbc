/*
 * Request body carrying one sfID, serialized by Gson under the key "sfId".
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model

import com.google.gson.annotations.SerializedName

class SfIdRequest(sfID: String) {
    @SerializedName("sfId")
    var sfID: String? = sfID
}
