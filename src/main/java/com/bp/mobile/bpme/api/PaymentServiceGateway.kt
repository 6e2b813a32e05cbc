package com.bp.mobile.bpme.api

import android.app.Activity
import android.content.Context
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreRequest
import com.bp.mobile.bpme.network.api.BraintreeApi
import com.bp.mobile.bpme.network.api.BraintreeWalletApi
import com.bp.mobile.bpme.network.api.SiteDetailsApi
import com.bp.mobile.bpme.network.api.StoreLocatorApi
import com.bp.mobile.bpme.network.api.TenderTypesApi
import com.bp.mobile.bpme.network.api.ThreeDSTwoApi
import com.bp.mobile.bpme.network.api.TransactionsApi
import com.bp.mobile.bpme.network.api.WalletApi
import com.bp.mobile.bpme.cardinal.CardinalServiceHolder
import com.bp.mobile.bpme.payment.AccountNetworkInfo
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.CardDetailsRequest
import com.bp.mobile.bpme.payment.CardDetailsState
import com.bp.mobile.bpme.payment.OrderRequest
import com.bp.mobile.bpme.payment.PaydiantEnrollment
import com.bp.mobile.bpme.payment.PaymentAccountDetails
import com.bp.mobile.bpme.payment.PaymentAccountList
import com.bp.mobile.bpme.payment.PaymentAccountsRequest
import com.bp.mobile.bpme.payment.PreAuthorizeRequest
import com.bp.mobile.bpme.payment2.MobileFuelTransactionRequest
import com.bp.mobile.bpme.network.payment.toAddCreditCardResult
import com.bp.mobile.bpme.network.payment.toAddPayPalAccount
import com.bp.mobile.bpme.network.payment.toAddUnverifiedCard
import com.bp.mobile.bpme.network.payment.toAddUnverifiedLoyalty
import com.bp.mobile.bpme.network.payment.toCancelPhoneVerificationResult
import com.bp.mobile.bpme.network.payment.toCancelTransaction
import com.bp.mobile.bpme.network.payment.toCreateWalletResult
import com.bp.mobile.bpme.network.payment.toDeleteCardResult
import com.bp.mobile.bpme.network.payment.toGenerateBraintreeToken
import com.bp.mobile.bpme.network.payment.toGenerateCardinalTokenResult
import com.bp.mobile.bpme.network.payment.toGetCustomerCardsResult
import com.bp.mobile.bpme.network.payment.toGetEventTransactionResult
import com.bp.mobile.bpme.network.payment.toGetPreAuthorizeResult
import com.bp.mobile.bpme.network.payment.toGetWalletResult
import com.bp.mobile.bpme.network.payment.toInternalErrorIfCase
import com.bp.mobile.bpme.network.payment.toMobileFuelTransactionResult
import com.bp.mobile.bpme.network.payment.toPaymentAccountBalance
import com.bp.mobile.bpme.network.payment.toReceiptDetailsResult
import com.bp.mobile.bpme.network.payment.toSiteDetailsResult
import com.bp.mobile.bpme.network.payment.toStoreResult
import com.bp.mobile.bpme.network.payment.toSupportedTenderTypes
import com.bp.mobile.bpme.network.payment.toUpdateFuelCardResult
import com.bp.mobile.bpme.network.payment.toUpdatePaymentCardResult
import com.bp.mobile.bpme.network.payment.toVerifyPhoneResult
import f.a.q
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Singleton gateway: each call fetches the API instance afresh, maps its response to an
 * ApiResponse and, for all but getEventTransaction, passes the result through
 * toInternalErrorIfCase. The only state held here is sessionStateSubject.
 */
object PaymentServiceGateway {

    /**
     * Created with no initial value, so subscribers receive nothing until the first value is
     * pushed; after that, each new subscriber gets the latest value at once.
     */
    val sessionStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun createMobileFuelTransaction(request: MobileFuelTransactionRequest): q<ApiResponse> = TransactionsApi.instance.getGsonBuilder2().createMobileFuelTransaction(request)
            .d { it.toMobileFuelTransactionResult() }
            .toInternalErrorIfCase()

    /**
     * Unlike the other calls, this one is typed as Observable, uses map and skips
     * toInternalErrorIfCase, so its errors reach subscribers without that mapping.
     */
    fun getEventTransaction(paydiantReferenceId: String): Observable<ApiResponse> = TransactionsApi.instance.getGsonBuilder2().getEventTransaction(paydiantReferenceId)
            .map { it.toGetEventTransactionResult() }

    fun cancelTransaction(paydiantReferenceId: String, checkoutToken: String): q<ApiResponse> = TransactionsApi.instance.getGsonBuilder2().cancelTransaction(paydiantReferenceId, checkoutToken)
            .d { it.toCancelTransaction() }
            .toInternalErrorIfCase()

    fun createWallet(): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().createWallet()
            .d { it.toCreateWalletResult() }
            .toInternalErrorIfCase()

    /**
     * Shares toVerifyPhoneResult with verifyPhone, so both calls yield the same result shape.
     */
    fun continueEnrollment(requestContinueEnrollment: PaydiantEnrollment): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().continueEnrollment(requestContinueEnrollment)
            .d { it.toVerifyPhoneResult() }
            .toInternalErrorIfCase()

    fun addUnverifiedLoyalty(unverifiedLoyaltyRequest: PaymentAccountList): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().addUnverifiedLoyalty(unverifiedLoyaltyRequest)
            .d { it.toAddUnverifiedLoyalty() }
            .toInternalErrorIfCase()

    fun addUnverifiedCard(requestAddUnverifiedCard: PaymentAccountDetails): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().addUnverifiedCard(requestAddUnverifiedCard)
            .d { it.toAddUnverifiedCard() }
            .toInternalErrorIfCase()

    fun getCustomerCards(): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().getCustomerCards()
            .d { it.toGetCustomerCardsResult() }
            .toInternalErrorIfCase()

    fun addPayPalAccount(requestPayPalAccount: PaymentAccountsRequest): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().addPayPalAccount(requestPayPalAccount)
            .d { it.toAddPayPalAccount() }
            .toInternalErrorIfCase()

    fun getSupportedTenderTypes(): q<ApiResponse> = TenderTypesApi.instance.getGsonBuilder2().getSupportedTenderTypes()
            .d { it.toSupportedTenderTypes() }
            .toInternalErrorIfCase()

    /**
     * Typed as Observable so callers of this method only read the stream; new values are pushed
     * through sessionStateSubject.
     */
    fun getSessionState(): Observable<Boolean> = sessionStateSubject

    fun getSiteDetails(siteId: String): q<ApiResponse> = SiteDetailsApi.instance.getGsonBuilder2().getSiteDetails(siteId)
            .d { it.toSiteDetailsResult() }
            .toInternalErrorIfCase()

    /**
     * Lets Java callers call findStores directly on PaymentServiceGateway instead of through
     * INSTANCE.
     */
    @JvmStatic
    fun findStores(request: StoreRequest): q<ApiResponse> {
        // Longitude goes before latitude. Keep this order in step with the parameters of
        // StoreLocatorApi's findStores, since a swap may still compile.
        return StoreLocatorApi.instance.getGsonBuilder2()
                .findStores(request.longitude, request.latitude, request.radius)
                .d { it.toStoreResult() }
                .toInternalErrorIfCase()
    }

    fun getWallet(): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().getWallet()
            .d { it.toGetWalletResult() }
            .toInternalErrorIfCase()

    /**
     * Requests the token from BraintreeWalletApi; generateBraintreeToken below uses BraintreeApi.
     * Both use the same mapping.
     */
    fun generateWalletBraintreeToken(): q<ApiResponse> = BraintreeWalletApi.instance.getGsonBuilder2().generateBraintreeToken()
            .d { it.toGenerateBraintreeToken() }
            .toInternalErrorIfCase()

    fun addCreditCard(requestAdd: AccountNetworkInfo): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().addCreditCard(requestAdd)
            .d { it.toAddCreditCardResult() }
            .toInternalErrorIfCase()

    fun deleteCard(id: String): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().deleteCard(id)
            .d { it.toDeleteCardResult() }
            .toInternalErrorIfCase()

    fun getPaymentAccountBalance(paymentAccountURI: String): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().getPaymentAccountBalance(paymentAccountURI)
            .d { it.toPaymentAccountBalance() }
            .toInternalErrorIfCase()

    fun verifyPhone(requestContinueEnrollment: PaydiantEnrollment): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().verifyPhone(requestContinueEnrollment)
            .d { it.toVerifyPhoneResult() }
            .toInternalErrorIfCase()

    fun generateBraintreeToken(): q<ApiResponse> = BraintreeApi.instance.getGsonBuilder2().generateBraintreeToken()
            .d { it.toGenerateBraintreeToken() }
            .toInternalErrorIfCase()

    fun cancelPhoneVerification(paydiantCorrelationId: String): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().cancelPhoneVerification(paydiantCorrelationId)
            .d { it.toCancelPhoneVerificationResult() }
            .toInternalErrorIfCase()

    fun updateFuelCard(paymentAccountURI: String, requestUpdate: CardDetailsState): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().updateFuelCard(paymentAccountURI, requestUpdate)
            .d { it.toUpdateFuelCardResult() }
            .toInternalErrorIfCase()

    fun updatePaymentCard(paymentAccountURI: String, requestUpdate: CardDetailsRequest): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().updatePaymentCard(paymentAccountURI, requestUpdate)
            .d { it.toUpdatePaymentCardResult() }
            .toInternalErrorIfCase()

    /**
     * receiptId and itemIndex are passed through unchanged, in this order.
     */
    fun getReceiptDetails(receiptId: Int, itemIndex: Int): q<ApiResponse> = WalletApi.instance.getGsonBuilder2().getReceiptDetails(receiptId, itemIndex)
            .d { it.toReceiptDetailsResult() }
            .toInternalErrorIfCase()

    fun generateCardinalToken(request: OrderRequest): q<ApiResponse> = ThreeDSTwoApi.instance.getGsonBuilder2().generateCardinalToken(request)
            .d { it.toGenerateCardinalTokenResult() }
            .toInternalErrorIfCase()

    fun getPreAuthorize(request: PreAuthorizeRequest): q<ApiResponse> = ThreeDSTwoApi.instance.getGsonBuilder2().getPreAuthorize(request)
            .d { it.toGetPreAuthorizeResult() }
            .toInternalErrorIfCase()

    /**
     * Reads CardinalServiceHolder.cardinalService on each call, so the current service instance is
     * used. The return type is whatever initCardinalSDK returns.
     */
    fun initCardinalSdk(context: Context, serverJwt: String) = CardinalServiceHolder.cardinalService.initCardinalSDK(context, serverJwt)

    /**
     * Hands the transaction id and payload straight to ccaContinue on the same service instance
     * that initCardinalSdk uses.
     */
    fun continueCardinalAuthentication(activity: Activity, transactionId: String, payload: String) = CardinalServiceHolder.cardinalService.ccaContinue(activity, transactionId, payload)
}
