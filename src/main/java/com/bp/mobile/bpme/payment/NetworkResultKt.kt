/*
 * Converts Retrofit responses into ApiResponse values. On a successful status the body is cast to
 * its expected type and passed to an ApiResponse factory, while the bodiless Unit calls return a
 * fixed PaymentResult instead. Failed statuses go to ApiResponse.fromErrorResponse with the status
 * code and message. The wallet lookup first turns 404 and 403 into specific results.
 * toInternalErrorIfCase wraps a Single so that thrown errors become ApiResponse values through
 * ErrorMapper, and each emitted value is then reported to ErrorTracker.
 */
package com.bp.mobile.bpme.payment

import com.bp.mobile.bpme.payment2.MobileFuelTransactionResponse
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse
import io.reactivex.Single
import retrofit2.Response

/**
 *    Extensions that map a network response into an ApiResponse.
 *    Successful calls are mapped through "fromNetworkResult" (or a fixed result when there is no body),
 *    unsuccessful calls through "fromErrorResponse".
 */

@Suppress("ComplexMethod")
internal fun Response<PaymentAccountEnrollmentResult>.toAddFuelCardResult(): ApiResponse {
    // isSuccessful is true for 2xx statuses. The body is cast to a non-null type, so a null body
    // throws from the cast and never reaches fromNetworkResult.
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as PaymentAccountEnrollmentResult)
    } else {
        // Non-2xx responses hand the status code, HTTP reason message and error body to
        // fromErrorResponse, which builds the error result.
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<PaymentAccountBalanceResponse>.toPaymentAccountBalance(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as PaymentAccountBalanceResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<PreAuthorizeResponse>.toGetPreAuthorizeResult(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as PreAuthorizeResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<RetrieveMetadataResponse>.toGetEventTransactionResult(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as RetrieveMetadataResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<MobileFuelTransactionResponse>.toMobileFuelTransactionResult(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as MobileFuelTransactionResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<UpdatePaymentCardResponse>.toUpdatePaymentCardResult(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as UpdatePaymentCardResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<UpdateFuelCardResponse>.toUpdateFuelCardResult(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as UpdateFuelCardResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<AddCreditCardResponse>.toAddCreditCardResult(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as AddCreditCardResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

@Suppress("ComplexMethod")
internal fun Response<Unit>.toDeleteCardResult(): ApiResponse {
    return if (isSuccessful) {
        // A successful delete reads no body; the fixed PaymentResult.Cleared stands for success.
        PaymentResult.Cleared
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<AccessTokenResponse>.toGenerateCardinalTokenResult(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as AccessTokenResponse)
    } else {
        // Only this mapper calls fromErrorResponse without the error body, so just the status code
        // and message reach it.
        ApiResponse.fromErrorResponse(code(), message())
    }
}

internal fun Response<PayPalAccountEnrollmentResult>.toAddPayPalAccount(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as PayPalAccountEnrollmentResult)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

@Suppress("ComplexMethod")
internal fun Response<Unit>.toCreateWalletResult(): ApiResponse {
    return if (isSuccessful) {
        // Wallet creation success maps to PaymentResult.Dismissed, with no body read.
        PaymentResult.Dismissed
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

@Suppress("ComplexMethod")
internal fun Response<Unit>.toGetWalletResult(): ApiResponse {
    return if (isSuccessful) {
        PaymentResult.Idle
    } else {
        // Status checks run in order: 404 yields PaymentResult.Reset, 403 yields a new
        // ForbiddenError, and any other failure, such as 500, falls through to fromErrorResponse.
        if (code() == 404) {
            PaymentResult.Reset
        } else if (code() == 403) {
            PaymentError.ForbiddenError()
        } else {
            ApiResponse.fromErrorResponse(code(), message(), errorBody())
        }
    }
}

internal fun Response<List<PaymentInstruments>>.toGetCustomerCardsResult(): ApiResponse {
    return if (isSuccessful) {
        // The cast only checks that the body is a List, because element types are erased at
        // runtime. A wrong element type therefore surfaces later, when an element is read.
        ApiResponse.fromNetworkResult(this.body() as List<PaymentInstruments>)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

@Suppress("ComplexMethod")
internal fun Response<Unit>.toCancelTransaction(): ApiResponse {
    return if (isSuccessful) {
        // Cancelling returns PaymentResult.Empty on success, whatever the response body holds.
        PaymentResult.Empty
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<AccessTokenResponse2>.toGenerateBraintreeToken(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as AccessTokenResponse2)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<AddUnverifiedCardResponse>.toAddUnverifiedCard(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as AddUnverifiedCardResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<AddUnverifiedLoyaltyResponse>.toAddUnverifiedLoyalty(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as AddUnverifiedLoyaltyResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<List<SupportedTenderType>>.toSupportedTenderTypes(): ApiResponse {
    return if (isSuccessful) {
        // Tender type lists go through their own factory, fromSupportedTenderTypes, not
        // fromNetworkResult, and the same erased-list cast applies.
        ApiResponse.fromSupportedTenderTypes(this.body() as List<SupportedTenderType>)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<SiteDetailsResponse>.toSiteDetailsResult(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as SiteDetailsResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<SynchronyVerifyPhoneResponse>.toVerifyPhoneResult(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as SynchronyVerifyPhoneResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<CancelPhoneVerificationResponse>.toCancelPhoneVerificationResult(): ApiResponse {
    return if (isSuccessful) {
        ApiResponse.fromNetworkResult(this.body() as CancelPhoneVerificationResponse)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<List<ReceiptDetailsResponse>>.toReceiptDetailsResult(): ApiResponse {
    return if (isSuccessful) {
        // Receipt lists use the dedicated fromReceiptsDetails factory, again with an erased-list
        // cast.
        ApiResponse.fromReceiptsDetails(this.body() as List<ReceiptDetailsResponse>)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

internal fun Response<List<StoreResponse>>.toStoreResult(): ApiResponse {
    return if (isSuccessful) {
        // Store lists use fromStoreResponses. The element type comes from the mbasslibrary store
        // model rather than this package.
        ApiResponse.fromStoreResponses(this.body() as List<StoreResponse>)
    } else {
        ApiResponse.fromErrorResponse(code(), message(), errorBody())
    }
}

/**
 * Errors thrown upstream are replaced by ErrorMapper's PaymentError, and then every emitted value,
 * mapped errors included, goes to ErrorTracker. ErrorTracker publishes true to sessionStateSubject
 * only for SslException. Swapping the two operators would hide mapped errors from the tracker,
 * because doOnSuccess never sees upstream errors. For example, an SSLException emits
 * SslException(901) and publishes true, while a normal response publishes false.
 */
internal fun Single<ApiResponse>.toInternalErrorIfCase(): Single<ApiResponse> {
    return onErrorReturn(ErrorMapper).doOnSuccess(ErrorTracker)
}
