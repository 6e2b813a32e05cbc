/*
 * Carries the metadata of a mobile transaction, with Gson names that match each property, and
 * answers whether a given fuel event type appears among its external events.
 */
package com.bp.mobile.bpme.payment

import com.bp.mobile.bpme.payment2.CheckoutToken
import com.bp.mobile.bpme.payment2.TransactionDetail
import com.bp.mobile.bpme.payment2.TransactionMetaData
import com.google.gson.annotations.SerializedName

data class RetrieveMobileTransactionMetadataRequest(
    @SerializedName("metaData") val metaData: CustomerDeviceMetaData,
    @SerializedName("transactionMetaData") val transactionMetaData: TransactionMetaData,
    @SerializedName("transactionStatus") val transactionStatus: SessionState,
    @SerializedName("transactionDetail") val transactionDetail: TransactionDetail,
    @SerializedName("checkoutToken") val checkoutToken: CheckoutToken,
    @SerializedName("paydiantReferenceId") val paydiantReferenceId: String,
    @SerializedName("externalEvents") val externalEvents: List<ExternalEvent>?
) {
    /**
     * Reads the list passed in, not the property, so any list can be checked; a null list gives an
     * empty ArrayList, never null, and each event adds its type in order with duplicates kept.
     */
    fun getExternalEventTypes(externalEvents: List<ExternalEvent>?): ArrayList<FuelEventType> {
        return ArrayList(externalEvents?.map { it.externalEventType } ?: listOf())
    }

    /**
     * Builds the type list anew on every call and scans it, so with externalEvents null the answer
     * is false.
     */
    fun isEventTriggered(event: FuelEventType) =
        getExternalEventTypes(externalEvents).contains(event)

}
