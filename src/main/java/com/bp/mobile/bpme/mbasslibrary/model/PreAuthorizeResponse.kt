/*
 * Wraps the additional-process reply and exposes its entries through getters. Each getter passes
 * one fixed key string to getAdditionalInfo and returns that call's result unchanged. Nothing is
 * cached, so every call repeats the lookup.
 */
package com.bp.mobile.bpme.mbasslibrary.model

data class PreAuthorizeResponse(val invokeAdditionalProcessResponse: InvokeAdditionalProcessResponse) {
    fun getTransactionId() = invokeAdditionalProcessResponse.getAdditionalInfo("TRANSACTION_ID")
    fun getPayload() = invokeAdditionalProcessResponse.getAdditionalInfo("PAYLOAD")
    fun getTreeDSVersion() = invokeAdditionalProcessResponse.getAdditionalInfo("THREE_DS_VERSION")
    fun getAcsUrl() = invokeAdditionalProcessResponse.getAdditionalInfo("ACS_URL")
    fun getEnrolled()= invokeAdditionalProcessResponse.getAdditionalInfo("ENROLLED")
    fun getSignatureVerification()= invokeAdditionalProcessResponse.getAdditionalInfo("SIGNATURE_VERIFICATION")
    fun getCavv()= invokeAdditionalProcessResponse.getAdditionalInfo("CAVV")
    /**
     * Reads the THREE_DS_SERVER_TRANSACTION_ID key, which is separate from the TRANSACTION_ID key
     * that getTransactionId reads.
     */
    fun getThreeDSTransactionId() = invokeAdditionalProcessResponse.getAdditionalInfo("THREE_DS_SERVER_TRANSACTION_ID")
    fun getEciFlag() = invokeAdditionalProcessResponse.getAdditionalInfo("ECI_FLAG")
    fun getXid()= invokeAdditionalProcessResponse.getAdditionalInfo("XID")
    fun getParesStatus()= invokeAdditionalProcessResponse.getAdditionalInfo("PARES_STATUS")
    fun getStatusReason() =  invokeAdditionalProcessResponse.getAdditionalInfo("STATUS_REASON")
}
