/*
 * Defines a closed set of payment outcomes. The five data-free cases are singleton objects, and
 * each other case wraps exactly one response model as its `response` property. Because the class
 * is sealed, a `when` over PaymentResult can cover every case without an `else` branch.
 */
package com.bp.mobile.bpme.payment

import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse
import com.bp.mobile.bpme.payment2.MobileFuelTransactionResponse

/**
 * Adding a case here breaks compilation of any exhaustive `when` expression over this type until
 * it handles the new case.
 */
sealed class PaymentResult : ApiResponse() {
    /**
     * These objects hold no payload and have a single instance each, so `==` and `is` checks give
     * the same answer.
     */
    object Empty: PaymentResult()
    object Idle : PaymentResult()
    object Dismissed: PaymentResult()
    object Reset : PaymentResult()
    object Cleared: PaymentResult()

    // Cardinal
    data class CardinalInitialised(val consumerID: String) : PaymentResult()

    /**
     * Data classes compare by `response`, so two results wrapping equal responses are equal.
     */
    data class Generate3DSToken(val response: AccessTokenResponse) : PaymentResult()
    data class PreAuthorize(val response: PreAuthorizeResponse) : PaymentResult()
    data class CcaContinue(val response: CcaContinueResponse) : PaymentResult()
    // The element type is the top-level PaymentInstruments model, not this nested class
    data class PaymentInstruments(val response: List<com.bp.mobile.bpme.payment.PaymentInstruments>) : PaymentResult()
    data class SiteDetails(val response: SiteDetailsResponse) : PaymentResult()
    data class MobileFuelTransaction(val response: MobileFuelTransactionResponse) : PaymentResult()
    /**
     * This case and Generate3DSToken wrap different token response types, so the case itself shows
     * which kind of token was produced.
     */
    data class GenerateBraintreeToken(val response: AccessTokenResponse2) : PaymentResult()
    data class FuelCardAdded(val response: PaymentAccountEnrollmentResult) : PaymentResult()
    data class CreditCardAdded(val response: AddCreditCardResponse) : PaymentResult()
    data class UnverifiedCardAdded(val response: AddUnverifiedCardResponse) : PaymentResult()
    data class UnverifiedLoyaltyAdded(val response: AddUnverifiedLoyaltyResponse) : PaymentResult()
    data class PayPalAccountAdded(val response: PayPalAccountEnrollmentResult) : PaymentResult()
    data class GetTransactionEvents(val response: RetrieveMetadataResponse) : PaymentResult()
    data class FuelCardUpdated(val response: UpdateFuelCardResponse) : PaymentResult()
    data class PaymentCardUpdated(val response: UpdatePaymentCardResponse) : PaymentResult()
    /**
     * List payloads may be empty, and equality compares the lists element by element.
     */
    data class GetTenderTypes(val response: List<SupportedTenderType>) : PaymentResult()

    data class ReceiptsDetails(val response: List<ReceiptDetailsResponse>) : PaymentResult()
    data class PaymentAccountBalance(val response: PaymentAccountBalanceResponse) : PaymentResult()
    data class ContinuePaymentAccountEnrollment(val response: SynchronyVerifyPhoneResponse) : PaymentResult()
    data class CancelVerificationBpCard(val response: CancelPhoneVerificationResponse) : PaymentResult()

    // store locator
    data class StoreLocator(val response: List<StoreResponse>) : PaymentResult()
}
