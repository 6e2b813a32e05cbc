/*
 * Gives the rest of the app one place to reach the payment, wallet, transaction, store-locator,
 * tender-type and 3-D Secure back ends. Each Rx method reads a service from its API holder and
 * calls one endpoint, passing the arguments through unchanged. It then turns the reply into an
 * ApiResponse with the extension mapper named after that call. The two Cardinal methods are plain
 * pass-throughs to CardinalServiceHolder with no mapping. Transaction-event and card calls sit in
 * the nested MbaasRepository and CardRepository objects.
 */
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
import com.bp.mobile.bpme.payment.toAddCreditCardResult
import com.bp.mobile.bpme.payment.toAddPayPalAccount
import com.bp.mobile.bpme.payment.toAddUnverifiedCard
import com.bp.mobile.bpme.payment.toAddUnverifiedLoyalty
import com.bp.mobile.bpme.payment.toCancelPhoneVerificationResult
import com.bp.mobile.bpme.payment.toCancelTransaction
import com.bp.mobile.bpme.payment.toCreateWalletResult
import com.bp.mobile.bpme.payment.toDeleteCardResult
import com.bp.mobile.bpme.payment.toGenerateBraintreeToken
import com.bp.mobile.bpme.payment.toGenerateCardinalTokenResult
import com.bp.mobile.bpme.payment.toGetCustomerCardsResult
import com.bp.mobile.bpme.payment.toGetEventTransactionResult
import com.bp.mobile.bpme.payment.toGetPreAuthorizeResult
import com.bp.mobile.bpme.payment.toGetWalletResult
import com.bp.mobile.bpme.payment.toInternalErrorIfCase
import com.bp.mobile.bpme.payment.toMobileFuelTransactionResult
import com.bp.mobile.bpme.payment.toPaymentAccountBalance
import com.bp.mobile.bpme.payment.toReceiptDetailsResult
import com.bp.mobile.bpme.payment.toSiteDetailsResult
import com.bp.mobile.bpme.payment.toStoreResult
import com.bp.mobile.bpme.payment.toSupportedTenderTypes
import com.bp.mobile.bpme.payment.toUpdateFuelCardResult
import com.bp.mobile.bpme.payment.toUpdatePaymentCardResult
import com.bp.mobile.bpme.payment.toVerifyPhoneResult
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Singleton gateway: each call fetches the API instance afresh, maps its response to an
 * ApiResponse and, for all but MbaasRepository.getEvent, passes the result through
 * toInternalErrorIfCase. The only state held here is sessionStateSubject.
 */
object PaymentServiceGateway {

    /**
     * BehaviorSubject replays its latest value to each new subscriber. It is created with no
     * initial value, so subscribers receive nothing until some code calls onNext on this public
     * field.
     */
    val sessionStateSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Returns a Single, so the caller receives exactly one ApiResponse or one error per
     * subscription.
     */
    fun submitTransaction(request: MobileFuelTransactionRequest): Single<ApiResponse> = TransactionsApi.transactionsService.createFuelTransaction(request)
            .map { it.toMobileFuelTransactionResult() }
            .toInternalErrorIfCase()

    @JvmStatic
    fun createWallet(): Single<ApiResponse> = WalletApi.walletService.updateWallet()
            .map { it.toCreateWalletResult() }
            .toInternalErrorIfCase()

    /**
     * Shares the PaydiantEnrollment input and the toVerifyPhoneResult mapper with verifyPhone, but
     * calls requestSynchronyOtp rather than requestSynchronyInstrument, so the method choice
     * decides which endpoint is hit.
     */
    fun continueEnrollment(requestContinueEnrollment: PaydiantEnrollment): Single<ApiResponse> = WalletApi.walletService.requestSynchronyOtp(requestContinueEnrollment)
            .map { it.toVerifyPhoneResult() }
            .toInternalErrorIfCase()

    /**
     * Sends the whole PaymentAccountList to the unverified-instrument-details endpoint and maps
     * the reply with toAddUnverifiedLoyalty.
     */
    fun registerLoyaltyAccount(unverifiedLoyaltyRequest: PaymentAccountList): Single<ApiResponse> = WalletApi.walletService.addUnverifiedInstrumentDetails(unverifiedLoyaltyRequest)
            .map { it.toAddUnverifiedLoyalty() }
            .toInternalErrorIfCase()

    /**
     * Uses the unverified-instrument endpoint; its reply is read by toAddUnverifiedCard, the card
     * mapper.
     */
    fun addIdealAccount(requestAddUnverifiedCard: PaymentAccountDetails): Single<ApiResponse> = WalletApi.walletService.addUnverifiedPaymentInstrument(requestAddUnverifiedCard)
            .map { it.toAddUnverifiedCard() }
            .toInternalErrorIfCase()

    fun getPaymentInstruments(): Single<ApiResponse> = WalletApi.walletService.getPaymentInstruments()
            .map { it.toGetCustomerCardsResult() }
            .toInternalErrorIfCase()

    /**
     * Goes to the verified-instrument endpoint, unlike addIdealAccount, and maps the reply with
     * toAddPayPalAccount.
     */
    fun addPaymentAccount(requestPayPalAccount: PaymentAccountsRequest): Single<ApiResponse> = WalletApi.walletService.addVerifiedPaymentInstrument(requestPayPalAccount)
            .map { it.toAddPayPalAccount() }
            .toInternalErrorIfCase()

    fun getTenderTypes(): Single<ApiResponse> = TenderTypesApi.tenderTypesService.getSupportedTenders()
            .map { it.toSupportedTenderTypes() }
            .toInternalErrorIfCase()

    /**
     * Exposes the subject typed only as Observable, so holders of this reference cannot emit
     * through it; writes go through the public sessionStateSubject field.
     */
    fun getSessionState(): Observable<Boolean> = sessionStateSubject

    fun getSiteDetails(siteId: String): Single<ApiResponse> = SiteDetailsApi.siteDetailsService.getSiteDiscoveryInfo(siteId)
            .map { it.toSiteDetailsResult() }
            .toInternalErrorIfCase()

    @JvmStatic
    fun findStores(request: StoreRequest): Single<ApiResponse> {
        // Arguments go in longitude, latitude, radius order; swapping the first two would search
        // around a different point.
        return StoreLocatorApi.storeLocatorService
                .getNearbySites(request.longitude, request.latitude, request.radius)
                .map { it.toStoreResult() }
                .toInternalErrorIfCase()
    }

    @JvmStatic
    fun getWallet(): Single<ApiResponse> = WalletApi.walletService.getWallet()
            .map { it.toGetWalletResult() }
            .toInternalErrorIfCase()

    /**
     * Requests the token from BraintreeWalletApi; CardRepository.fetchCardRequests uses BraintreeApi.
     * Both use the same mapping.
     */
    fun generateWalletBraintreeToken(): Single<ApiResponse> = BraintreeWalletApi.braintreeService.getBraintreeSession()
            .map { it.toGenerateBraintreeToken() }
            .toInternalErrorIfCase()

    /**
     * The id picks the instrument to delete; toDeleteCardResult maps the reply.
     */
    fun deletePaymentAccount(id: String): Single<ApiResponse> = WalletApi.walletService.deletePaymentInstrument(id)
            .map { it.toDeleteCardResult() }
            .toInternalErrorIfCase()

    /**
     * Balance is looked up by the instrument URI, not by the id that deletePaymentAccount takes.
     */
    fun getAccountBalance(paymentAccountURI: String): Single<ApiResponse> = WalletApi.walletService.getPaymentInstrumentBalance(paymentAccountURI)
            .map { it.toPaymentAccountBalance() }
            .toInternalErrorIfCase()

    fun verifyPhone(requestContinueEnrollment: PaydiantEnrollment): Single<ApiResponse> = WalletApi.walletService.requestSynchronyInstrument(requestContinueEnrollment)
            .map { it.toVerifyPhoneResult() }
            .toInternalErrorIfCase()

    /**
     * Takes the correlation id rather than the enrollment object that verifyPhone and
     * continueEnrollment send.
     */
    fun cancelPhoneVerification(paydiantCorrelationId: String): Single<ApiResponse> = WalletApi.walletService.deleteSynchronyInstrument(paydiantCorrelationId)
            .map { it.toCancelPhoneVerificationResult() }
            .toInternalErrorIfCase()

    /**
     * Both update methods key on the same paymentAccountURI but differ in body type and endpoint:
     * CardDetailsState to updatePaymentInstrument here, CardDetailsRequest to
     * updatePaymentInstrumentDetails below.
     */
    fun updateFuelCard(paymentAccountURI: String, requestUpdate: CardDetailsState): Single<ApiResponse> = WalletApi.walletService.updatePaymentInstrument(paymentAccountURI, requestUpdate)
            .map { it.toUpdateFuelCardResult() }
            .toInternalErrorIfCase()

    fun updatePaymentCard(paymentAccountURI: String, requestUpdate: CardDetailsRequest): Single<ApiResponse> = WalletApi.walletService.updatePaymentInstrumentDetails(paymentAccountURI, requestUpdate)
            .map { it.toUpdatePaymentCardResult() }
            .toInternalErrorIfCase()

    /**
     * receiptId and itemIndex are forwarded as they are, and the reply is read with
     * toReceiptDetailsResult.
     */
    fun getReceiptDetails(receiptId: Int, itemIndex: Int): Single<ApiResponse> = WalletApi.walletService.getWalletReceipts(receiptId, itemIndex)
            .map { it.toReceiptDetailsResult() }
            .toInternalErrorIfCase()

    /**
     * This method and getPreAuthorize both use ThreeDSTwoApi; each maps its reply with its own
     * mapper.
     */
    fun generateCardinalToken(request: OrderRequest): Single<ApiResponse> = ThreeDSTwoApi.threeDSTwoService.requestCardinalToken(request)
            .map { it.toGenerateCardinalTokenResult() }
            .toInternalErrorIfCase()

    fun getPreAuthorize(request: PreAuthorizeRequest): Single<ApiResponse> = ThreeDSTwoApi.threeDSTwoService.preauthorizeCardinal(request)
            .map { it.toGetPreAuthorizeResult() }
            .toInternalErrorIfCase()

    /**
     * Not wrapped in Single and not mapped, so the return type and any failure come straight from
     * cardinalService.initCardinalSDK.
     */
    fun initCardinalSdk(context: Context, serverJwt: String) = CardinalServiceHolder.cardinalService.initCardinalSDK(context, serverJwt)

    /**
     * Forwards the activity, transactionId and payload unchanged to ccaContinue; its return type
     * is whatever that call declares.
     */
    fun continueCardinalAuthentication(activity: Activity, transactionId: String, payload: String) = CardinalServiceHolder.cardinalService.ccaContinue(activity, transactionId, payload)

    object MbaasRepository {
        // As an Observable this may emit several ApiResponse values, one per upstream event, each
        // mapped by toGetEventTransactionResult. Upstream errors reach subscribers unconverted.
        fun getEvent(paydiantReferenceId: String): Observable<ApiResponse> = TransactionsApi.transactionsService.getFuelTransactionEvents(paydiantReferenceId)
                .map { it.toGetEventTransactionResult() }

        // Despite the name, this calls cancelFuelTransaction with the reference id and checkout
        // token, and maps the reply with toCancelTransaction.
        fun retrieveTransaction(paydiantReferenceId: String, checkoutToken: String): Single<ApiResponse> = TransactionsApi.transactionsService.cancelFuelTransaction(paydiantReferenceId, checkoutToken)
                .map { it.toCancelTransaction() }
                .toInternalErrorIfCase()
    }

    object CardRepository {
        fun fetchCardRequests(): Single<ApiResponse> = BraintreeApi.braintreeService.getBraintreeSession()
                .map { it.toGenerateBraintreeToken() }
                .toInternalErrorIfCase()

        /**
         * Posts to the verified-card endpoint; toAddCreditCardResult reads the reply, while
         * unverified cards go through addIdealAccount.
         */
        fun addFuelCard(requestAdd: AccountNetworkInfo): Single<ApiResponse> = WalletApi.walletService.addVerifiedCard(requestAdd)
                .map { it.toAddCreditCardResult() }
                .toInternalErrorIfCase()
    }
}
