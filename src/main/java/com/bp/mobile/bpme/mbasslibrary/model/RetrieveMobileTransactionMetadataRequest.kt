/*
 * Request body for retrieving transaction metadata, serialized by Gson under the SerializedName
 * keys. It can also report whether a given external event type appears among its externalEvents.
 */
package com.bp.mobile.bpme.mbasslibrary.model

import com.google.gson.annotations.SerializedName

data class RetrieveMobileTransactionMetadataRequest(

        @SerializedName("metaData")
        var metaData: MetaData,

        @SerializedName("transactionMetaData")
        var transactionMetaData: TransactionMetaDataRTMD,

        @SerializedName("transactionStatus")
        var transactionStatus: TransactionStatus,

        @SerializedName("transactionDetail")
        var transactionDetail: TransactionDetailRTMD,

        @SerializedName("paydiantReferenceId")
        var paydiantReferenceId: String,

        @SerializedName("externalEvents")
        var externalEvents: List<ExternalEvent>?

        ) {
    /**
     * Collects each event's externalEventType in list order and keeps duplicates. A null list
     * gives an empty ArrayList, never null.
     */
    fun getExternalEventTypes(externalEvents: List<ExternalEvent>?): ArrayList<ExternalEventType> {
        return arrayListOf<ExternalEventType>().apply{
            externalEvents?.let {
                for (it in externalEvents)
                    this@apply.add(it.externalEventType)
            }
    }
    }

    fun isEventTriggered(event: ExternalEventType): Boolean {
        // Passes this request's own externalEvents. For example, events typed [A, B] with event B
        // return true, while null or empty events return false.
        return getExternalEventTypes(externalEvents).contains(event)
    }
}
