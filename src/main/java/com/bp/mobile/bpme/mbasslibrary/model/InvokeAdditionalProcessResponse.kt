/*
 * Holds an additional-process response and looks up values in its additional information by key.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class InvokeAdditionalProcessResponse(
    val messageHeader: MessageHeader,
    val status: Status,
    val tenant: Tenant,
    val additionalProcessInfo: AdditionalProcessInfo
)  {
    /**
     * The first entry with a matching key wins, and no match returns an empty string.
     */
    fun getAdditionalInfo(key: String): String {
        for (data in this.additionalProcessInfo.additionalInformation) {
            if(data.key == key) {
                return data.value
            }
        }
        return ""
    }
}
