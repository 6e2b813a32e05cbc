/*
 * Defines the root result type and a companion of factory helpers that build outcomes from network
 * responses. httpError turns a status code, a message and an optional raw body into a
 * ResponseError.HttpError, parsing the body with the shared Gson instance. The other helpers each
 * wrap one parsed response object or list in its matching Payload class. Because httpError reads
 * the body, no other code can consume that ResponseBody afterwards.
 */
package com.bp.mobile.bpme.mbasslibrary.model

import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse
import com.bp.mobile.bpme.mbasslibrary.model.transactions.UnlockingPumpResponse
import com.bp.mobile.bpme.mbasslibrary.model.user.DeleteAccountResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.ResponseBody

sealed class Result {
    companion object {
        @JvmField
        val gson: Gson = Gson()

        // Parses the error body into an ErrorResponse; malformed JSON leaves it null.
        fun httpError(code: Int, message: String, body: ResponseBody? = null): ResponseError.HttpError =
            if (body != null) {
                // A JSON syntax error yields an HttpError with a null errorResponse rather than
                // failing, so callers must treat errorResponse as optional even when a body was
                // present.
                val errorResponse = try {
                    // ResponseBody.string() reads the whole stream, so the body cannot be read
                    // again afterwards.
                    gson.fromJson(body.string(), ErrorResponse::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                ResponseError.HttpError(code, message, errorResponse)
            } else {
                // Without a body the result looks the same as the parse-failure case, because
                // errorResponse stays at its null default.
                ResponseError.HttpError(code, message)
            }

        fun generate3DSToken(response: Generate3DSTokenResponse) = Payload.Generate3DSToken(response)

        fun preAuthorize(response: PreAuthorizeResponse) = Payload.PreAuthorize(response)

        /**
         * List-taking helpers such as this one accept an empty list, since nothing here rejects
         * it.
         */
        fun paymentInstruments(paymentInstruments: List<PaymentInstruments>) = Payload.PaymentInstruments(paymentInstruments)

        fun siteDetails(siteDetailsResponse: SiteDetailsResponse) = Payload.SiteDetails(siteDetailsResponse)

        fun mobileFuelTransaction(response: UnlockingPumpResponse.MobileFuelTransactionResponse) = Payload.MobileFuelTransaction(response)

        fun generateBraintreeToken(response: GenerateBraintreeTokenResponse) = Payload.GenerateBraintreeToken(response)

        fun fuelCardAdded(response: AddFuelCardResponse) = Payload.FuelCardAdded(response)

        fun creditCardAdded(response: AddCreditCardResponse) = Payload.CreditCardAdded(response)

        fun fuelCardUpdated(response: UpdateFuelCardResponse) = Payload.FuelCardUpdated(response)

        fun paymentCardUpdated(response: UpdatePaymentCardResponse) = Payload.PaymentCardUpdated(response)

        fun transactionEvents(response: RTMDResponse) = Payload.GetTransactionEvents(response)

        fun tenderTypes(tenderTypes: List<SupportedTenderTypesResponse>) = Payload.GetTenderTypes(tenderTypes)

        fun receiptsDetails(receiptDetails: List<ReceiptDetailsResponse>) = Payload.ReceiptsDetails(receiptDetails)

        fun unverifiedLoyaltyAdded(response: AddUnverifiedLoyaltyResponse) = Payload.UnverifiedLoyaltyAdded(response)

        fun payPalAccountAdded(response: AddPayPalAccountResponse) = Payload.PayPalAccountAdded(response)

        fun paymentAccountBalance(response: PaymentAccountBalanceResponse) = Payload.PaymentAccountBalance(response)

        fun continuePaymentAccountEnrollment(response: SynchronyVerifyPhoneResponse) = Payload.ContinuePaymentAccountEnrollment(response)

        fun cancelVerificationBpCard(response: CancelPhoneVerificationResponse) = Payload.CancelVerificationBpCard(response)

        fun storeLocator(storeLocatorResponse: List<StoreResponse>) = Payload.StoreLocator(storeLocatorResponse)

        fun deleteAccount(response: DeleteAccountResponse) = Payload.DeleteAccount(response)
    }
}
