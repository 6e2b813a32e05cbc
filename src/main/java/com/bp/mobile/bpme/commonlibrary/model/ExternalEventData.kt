/*
 * Holds an external event's type and optional receipt entries.
 */
package com.bp.mobile.bpme.commonlibrary.model

class ExternalEventData(
    var additionalData: List<ReceiptEntry>? = null,
    var externalEventType: String? = ""
) {
    /**
     * Returns the value of the first entry whose key matches; a null list or no match returns an
     * empty string.
     */
    fun getAdditionalInfo(key : String) : String {
        additionalData?.forEach { keyValue ->
            if (keyValue.key == key) {
                return keyValue.value
            }
        }
        return ""
    }
}
