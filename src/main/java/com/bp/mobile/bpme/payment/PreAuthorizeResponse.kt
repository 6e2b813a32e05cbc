/*
 * Turns an additional-process response into named string properties. Each getter calls
 * getAdditionalInfo on the wrapped response with one fixed key, such as TRANSACTION_ID,
 * PARES_STATUS or CAVV. Getters run on every read, so nothing is cached and each read reflects the
 * response's current content.
 */
package com.bp.mobile.bpme.payment

data class PreAuthorizeResponse(
    val invokeAdditionalProcessResponse: InvokeAdditionalProcessResponse
){
    /**
     * Property names and key strings are independent: editing a key string changes which entry is
     * read, while renaming a property does not.
     */
    val transactionId: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("TRANSACTION_ID")

    val paresStatus: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("PARES_STATUS")

    val acsUrl: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("ACS_URL")

    val payload: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("PAYLOAD")

    val threeDSTransactionId: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("THREE_DS_SERVER_TRANSACTION_ID")

    val treeDSVersion: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("THREE_DS_VERSION")

    val eciFlag: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("ECI_FLAG")

    val signatureVerification: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("SIGNATURE_VERIFICATION")

    val xid: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("XID")

    val enrolled: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("ENROLLED")

    val cavv: String
        get() = invokeAdditionalProcessResponse.getAdditionalInfo("CAVV")
}
