package com.bp.mobile.bpme.payment

import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse
import com.bp.mobile.bpme.payment2.MobileFuelTransactionResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import okhttp3.ResponseBody

sealed class ApiResponse {
    companion object {

        /**
         * Gson is thread-safe, so this one shared instance serves every call.
         */
        val gson = Gson()

        /**
         * Construct an [ApiResponse] from a [ResponseBody].
         */
        fun fromErrorResponse(code: Int, message: String, body: ResponseBody? = null): PaymentError.HttpError {
            // A missing body or malformed JSON gives a null errorResponse instead of an exception.
            // The code and message are kept either way.
            val errorResponse: ErrorResponse? = try {
                body?.let {
                    // string() reads the whole body and closes it, so the body must be unread
                    // before this call and cannot be read again after it. Only JsonSyntaxException
                    // is caught, so an IOException from reading propagates.
                    gson.fromJson(body.string(), ErrorResponse::class.java)
                }
            } catch (e: JsonSyntaxException) {
                null
            }

            return PaymentError.HttpError(code, message, errorResponse)
        }

        /**
         * Construct an [ApiResponse] from a [AccessTokenResponse].
         */
        fun fromNetworkResult(response: AccessTokenResponse): PaymentResult.Generate3DSToken {
            // The argument's static type picks the overload at compile time. Each overload wraps
            // the response without inspecting it.
            return PaymentResult.Generate3DSToken(response)
        }

        /**
         * Construct an [ApiResponse] from a [PreAuthorizeResponse].
         */
        fun fromNetworkResult(response: PreAuthorizeResponse): PaymentResult.PreAuthorize {
            return PaymentResult.PreAuthorize(response)
        }

        /**
         * Construct an [ApiResponse] from a [PaymentInstruments].
         */
        fun fromNetworkResult(response: List<PaymentInstruments>): PaymentResult.PaymentInstruments {
            // This is the only List overload named fromNetworkResult. Another List parameter under
            // the same name would have the same JVM signature after erasure, which is why the list
            // builders below have their own names.
            return PaymentResult.PaymentInstruments(response)
        }

        /**
         * Construct an [ApiResponse] from a [SiteDetailsResponse].
         */
        fun fromNetworkResult(response: SiteDetailsResponse): PaymentResult.SiteDetails {
            return PaymentResult.SiteDetails(response)
        }

        /**
         * Construct an [ApiResponse] from a [MobileFuelTransactionResponse].
         */
        fun fromNetworkResult(response: MobileFuelTransactionResponse): PaymentResult.MobileFuelTransaction {
            return PaymentResult.MobileFuelTransaction(response)
        }

        /**
         * Construct an [ApiResponse] from a [AccessTokenResponse2].
         */
        fun fromNetworkResult(response: AccessTokenResponse2): PaymentResult.GenerateBraintreeToken {
            return PaymentResult.GenerateBraintreeToken(response)
        }

        /**
         * Construct an [ApiResponse] from a [PaymentAccountEnrollmentResult].
         */
        fun fromNetworkResult(response: PaymentAccountEnrollmentResult): PaymentResult.FuelCardAdded {
            // A PaymentAccountEnrollmentResult always maps to FuelCardAdded. PayPal enrollment has
            // its own type and result below.
            return PaymentResult.FuelCardAdded(response)
        }

        /**
         * Construct an [ApiResponse] from a [AddCreditCardResponse].
         */
        fun fromNetworkResult(response: AddCreditCardResponse): PaymentResult.CreditCardAdded {
            return PaymentResult.CreditCardAdded(response)
        }

        /**
         * Construct an [ApiResponse] from a [UpdateFuelCardResponse].
         */
        fun fromNetworkResult(response: UpdateFuelCardResponse): PaymentResult.FuelCardUpdated {
            return PaymentResult.FuelCardUpdated(response)
        }

        /**
         * Construct an [ApiResponse] from a [UpdatePaymentCardResponse].
         */
        fun fromNetworkResult(response: UpdatePaymentCardResponse): PaymentResult.PaymentCardUpdated {
            return PaymentResult.PaymentCardUpdated(response)
        }

        /**
         * Construct an [ApiResponse] from a [RetrieveMetadataResponse].
         */
        fun fromNetworkResult(response: RetrieveMetadataResponse): PaymentResult.GetTransactionEvents {
            // A metadata response surfaces as GetTransactionEvents, so the result name does not
            // match the response name.
            return PaymentResult.GetTransactionEvents(response)
        }

        /**
         * Construct an [ApiResponse] from a [SupportedTenderType].
         */
        fun fromSupportedTenderTypes(response: List<SupportedTenderType>): PaymentResult.GetTenderTypes {
            return PaymentResult.GetTenderTypes(response)
        }

        /**
         * Construct an [ApiResponse] from a [ReceiptDetailsResponse].
         */
        fun fromReceiptsDetails(response: List<ReceiptDetailsResponse>): PaymentResult.ReceiptsDetails {
            return PaymentResult.ReceiptsDetails(response)
        }

        /**
         * Construct an [ApiResponse] from a [AddUnverifiedCardResponse].
         */
        fun fromNetworkResult(response: AddUnverifiedCardResponse): PaymentResult.UnverifiedCardAdded {
            return PaymentResult.UnverifiedCardAdded(response)
        }

        /**
         * Construct an [ApiResponse] from a [AddUnverifiedLoyaltyResponse].
         */
        fun fromNetworkResult(response: AddUnverifiedLoyaltyResponse): PaymentResult.UnverifiedLoyaltyAdded {
            return PaymentResult.UnverifiedLoyaltyAdded(response)
        }

        /**
         * Construct an [ApiResponse] from a [PayPalAccountEnrollmentResult].
         */
        fun fromNetworkResult(response: PayPalAccountEnrollmentResult): PaymentResult.PayPalAccountAdded {
            return PaymentResult.PayPalAccountAdded(response)
        }

        /**
         * Construct an [ApiResponse] from a [PaymentAccountBalanceResponse].
         */
        fun fromNetworkResult(response: PaymentAccountBalanceResponse): PaymentResult.PaymentAccountBalance {
            return PaymentResult.PaymentAccountBalance(response)
        }

        /**
         * Construct an [ApiResponse] from a [SynchronyVerifyPhoneResponse].
         */
        fun fromNetworkResult(response: SynchronyVerifyPhoneResponse): PaymentResult.ContinuePaymentAccountEnrollment {
            // A successful phone verification maps to a continue-enrollment result, not a finished
            // one.
            return PaymentResult.ContinuePaymentAccountEnrollment(response)
        }

        /**
         * Construct an [ApiResponse] from a [CancelPhoneVerificationResponse].
         */
        fun fromNetworkResult(response: CancelPhoneVerificationResponse): PaymentResult.CancelVerificationBpCard {
            return PaymentResult.CancelVerificationBpCard(response)
        }

        /**
         * Construct an [ApiResponse] from a [StoreResponse].
         */
        fun fromStoreResponses(response: List<StoreResponse>): PaymentResult.StoreLocator {
            return PaymentResult.StoreLocator(response)
        }
    }
}
