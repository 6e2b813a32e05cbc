/*
 * Wraps the successful result of each library operation in its own subtype of Payload, which
 * extends Result, so one return type can carry any of them. Subtypes with data are data classes
 * holding a single response value, either one response object or a list. Outcomes with nothing to
 * return are singleton objects. Because the class is sealed, a when expression over a Payload can
 * cover every subtype without an else branch, and adding a subtype forces those expressions to be
 * updated.
 */
package com.bp.mobile.bpme.mbasslibrary.model

import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse
import com.bp.mobile.bpme.mbasslibrary.model.transactions.UnlockingPumpResponse
import com.bp.mobile.bpme.mbasslibrary.model.user.DeleteAccountResponse

sealed class Payload : Result() {
    data class DeleteAccount(val response: DeleteAccountResponse) : Payload()
    /**
     * A singleton with no data, so callers match it with `is` or equality alone.
     */
    object JwtTokenValidated : Payload()
    data class StoreLocator(val response: List<StoreResponse>) : Payload()
    /**
     * The fully qualified name is required because this nested class is also called
     * PaymentInstruments. A bare name would resolve to Payload.PaymentInstruments instead of the
     * model type.
     */
    data class PaymentInstruments(val response: List<com.bp.mobile.bpme.mbasslibrary.model.PaymentInstruments>) : Payload()
    data class PreAuthorize(val response: PreAuthorizeResponse) : Payload()
    data class CreditCardAdded(val response: AddCreditCardResponse) : Payload()
    object TransactionCanceled : Payload()
    data class GetTenderTypes(val response: List<SupportedTenderTypesResponse>) :
        Payload()

    data class PaymentCardUpdated(val response: UpdatePaymentCardResponse) : Payload()
    data class PayPalAccountAdded(val response: AddPayPalAccountResponse) : Payload()
    data class GetTransactionEvents(val response: RTMDResponse) : Payload()
    data class ReceiptsDetails(val response: List<ReceiptDetailsResponse>) : Payload()
    data class MobileFuelTransaction(val response: UnlockingPumpResponse.MobileFuelTransactionResponse) : Payload()
    data class UnverifiedLoyaltyAdded(val response: AddUnverifiedLoyaltyResponse) : Payload()
    object UnverifiedCardAdded : Payload()
    data class FuelCardAdded(val response: AddFuelCardResponse) : Payload()
    data class PaymentAccountBalance(val response: PaymentAccountBalanceResponse) : Payload()
    data class FuelCardUpdated(val response: UpdateFuelCardResponse) : Payload()
    object AccountDeleted : Payload()
    data class CancelVerificationBpCard(val response: CancelPhoneVerificationResponse) : Payload()
    data class ContinuePaymentAccountEnrollment(val response: SynchronyVerifyPhoneResponse) :
        Payload()

    data class GenerateBraintreeToken(val response: GenerateBraintreeTokenResponse) : Payload()
    data class Generate3DSToken(val response: Generate3DSTokenResponse) : Payload()
    object BiometricsRegistered : Payload()
    data class CcaContinue(val response: CcaContinueResponse) : Payload()
    data class SiteDetails(val response: SiteDetailsResponse) : Payload()
    /**
     * Unlike the other data subtypes, this one holds a plain consumerID string instead of a
     * response object.
     */
    data class CardinalInitialised(val consumerID: String) : Payload()
}
