/*
 * Models order details as two closed variants, so a when over them can be exhaustive.
 */
package com.bp.mobile.bpme.mbasslibrary.model

sealed class OrderDetailsPayload {
    data class OrderDetails(
        val amount: Float,
        val currencyCode: String,
        val orderNumber: Int
    ) : OrderDetailsPayload()

    /**
     * Like OrderDetails, but without an amount.
     */
    data class OrderDetailsProvisioning(
        val currencyCode: String,
        val orderNumber: Int
    ) : OrderDetailsPayload()
}
