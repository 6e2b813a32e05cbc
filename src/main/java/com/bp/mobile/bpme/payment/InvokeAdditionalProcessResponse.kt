/*
 * Response model whose getAdditionalInfo finds a value by key in additionalProcessInfo's
 * additionalInformation entries.
 */
package com.bp.mobile.bpme.payment

data class InvokeAdditionalProcessResponse(
    val messageHeader: MessageHeader,
    val status: Status,
    val tenant: Tenant,
    val additionalProcessInfo: AdditionalProcessInfo
) {
    /**
     * Scans the entries in order and returns the first match's value; if no key matches, it
     * returns an empty string, so a missing key and an empty value look the same.
     */
    fun getAdditionalInfo(key: String): String {
        for (info in additionalProcessInfo.additionalInformation) {
            if (info.key == key) {
                return info.value
            }
        }
        return ""
    }
}
