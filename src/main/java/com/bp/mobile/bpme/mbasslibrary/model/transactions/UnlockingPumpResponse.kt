/*
 * Nested data classes model the reply to a mobile fuel transaction update: the outer response
 * wraps an update response holding transaction detail, a checkout token and a reference id string.
 */
package com.bp.mobile.bpme.mbasslibrary.model.transactions

class UnlockingPumpResponse {
    data class MobileFuelTransactionResponse(
            var updateMobileTransactionResponse: UpdateMobileTransactionResponse
    )

    data class UpdateMobileTransactionResponse(
            var transactionDetail: TransactionDetail,
            var checkoutToken: CheckoutToken,
            var paydiantReferenceId: String
    )

    data class CheckoutToken(
            var checkoutTokenValue: String
    )

    data class TransactionDetail(var processedPreAuthPaymentResults: List<ProcessedPreAuthPaymentResults>)

    /**
     * Each result pairs a paid or refunded amount with a numeric status code and its text
     * description.
     */
    data class ProcessedPreAuthPaymentResults(var paidOrRefundAmount: Double, var paymentStatusCode: Int,
                                              var externalPaymentStatusDescription: String)
}
