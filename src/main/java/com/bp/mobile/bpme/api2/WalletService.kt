package com.bp.mobile.bpme.api2

import com.bp.mobile.bpme.payment.AccountNetworkInfo
import com.bp.mobile.bpme.payment.AddCreditCardResponse
import com.bp.mobile.bpme.payment.AddUnverifiedCardResponse
import com.bp.mobile.bpme.payment.AddUnverifiedLoyaltyResponse
import com.bp.mobile.bpme.payment.CancelPhoneVerificationResponse
import com.bp.mobile.bpme.payment.CardDetailsRequest
import com.bp.mobile.bpme.payment.CardDetailsState
import com.bp.mobile.bpme.payment.PaydiantEnrollment
import com.bp.mobile.bpme.payment.PaymentAccountBalanceResponse
import com.bp.mobile.bpme.payment.PaymentAccountDetails
import com.bp.mobile.bpme.payment.PaymentAccountList
import com.bp.mobile.bpme.payment.PaymentAccountsRequest
import com.bp.mobile.bpme.payment.PaymentInstruments
import com.bp.mobile.bpme.payment.PayPalAccountEnrollmentResult
import com.bp.mobile.bpme.payment.ReceiptDetailsResponse
import com.bp.mobile.bpme.payment.SynchronyVerifyPhoneResponse
import com.bp.mobile.bpme.payment.UpdateFuelCardResponse
import com.bp.mobile.bpme.payment.UpdatePaymentCardResponse

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The interface that houses the REST API logic for the wallet service.
 */
interface WalletService {

    /**
     * Requests the user's wallet.
     */
    @GET("v1/wallet")
    fun getWallet(): Single<Response<Unit>>

    /**
     * Retrieves the receipts of the user's wallet.
     *
     * @param range Max records returned in the response.
     * @param startIndex The start position for paging in the list of receipts to be returned
     *
     * @return q of list of [ReceiptDetailsResponse]
     */
    @GET("v1/wallet/receipts")
    fun getWalletReceipts(
        @Query("maxRowsToReturn") range: Int,
        @Query("startIndex") startIndex: Int
    ): Single<Response<List<ReceiptDetailsResponse>>>

    /**
     * Adds a new verified payment instrument to the customer's wallet.
     *
     * @param paymentInstrumentRequest [PaymentAccountsRequest]
     * @return [PayPalAccountEnrollmentResult]
     */
    @POST("v1/wallet/payment-instruments/verified")
    fun addVerifiedPaymentInstrument(@Body paymentInstrumentRequest: PaymentAccountsRequest):
            Single<Response<PayPalAccountEnrollmentResult>>

    /**
     * Adds a new verified card to the customer's wallet.
     *
     * @param body [AccountNetworkInfo]
     * @return [AddCreditCardResponse]
     */
    @POST("v1/wallet/payment-instruments/verified")
    fun addVerifiedCard(@Body body: AccountNetworkInfo): Single<Response<AddCreditCardResponse>>

    /**
     * Adds a new unverified payment instrument to the customer's wallet.
     *
     * @param body [PaymentAccountDetails]
     * @return AddUnverifiedCardResponse
     */
    @POST("v1/wallet/payment-instruments/unverified")
    fun addUnverifiedPaymentInstrument(@Body body: PaymentAccountDetails):
            Single<Response<AddUnverifiedCardResponse>>

    /**
     * Adds unverified instrument details to the wallet.
     *
     * @param body [PaymentAccountList]
     * @return [AddUnverifiedLoyaltyResponse]
     */
    @POST("v1/wallet/payment-instruments/unverified")
    fun addUnverifiedInstrumentDetails(@Body body: PaymentAccountList):
            Single<Response<AddUnverifiedLoyaltyResponse>>

    /**
     * Sends a Synchrony payment instrument request.
     *
     * @param details [PaydiantEnrollment]
     * @return [SynchronyVerifyPhoneResponse]
     */
    @POST("v1/wallet/payment-instruments/synchrony/request")
    fun requestSynchronyInstrument(@Body details: PaydiantEnrollment):
            Single<Response<SynchronyVerifyPhoneResponse>>

    /**
     * Deletes the Synchrony payment instrument request by its correlation ID
     *
     * @param id The Paydiant correlation ID
     *
     * @return [CancelPhoneVerificationResponse]
     */
    @DELETE("v1/wallet/payment-instruments/synchrony/{paydiantCorrelationId}")
    fun deleteSynchronyInstrument(@Path("paydiantCorrelationId") id: String):
            Single<Response<CancelPhoneVerificationResponse>>

    /**
     * Configures the payment instrument by the given URI
     *
     * @param uri payment account identifier.
     * @param instrument [CardDetailsState]
     *
     * @return [UpdateFuelCardResponse]
     */
    @PUT("v1/wallet/payment-instruments/{paymentAccountURI}")
    fun updatePaymentInstrument(
        @Path("paymentAccountURI") uri: String,
        @Body instrument: CardDetailsState
    ): Single<Response<UpdateFuelCardResponse>>

    /**
     * Updates payment card details.
     * @param paymentAccountURI payment account identifier.
     * @param body [CardDetailsRequest]
     * @return [UpdatePaymentCardResponse]
     */
    @PUT("v1/wallet/payment-instruments/{paymentAccountURI}")
    fun updatePaymentInstrumentDetails(
        @Path("paymentAccountURI") paymentAccountURI: String,
        @Body body: CardDetailsRequest
    ): Single<Response<UpdatePaymentCardResponse>>

    /**
     * Updates the user's wallet.
     */
    @PUT("v1/wallet")
    fun updateWallet(): Single<Response<Unit>>

    /**
     * Requests a Synchrony one-time password.
     *
     * @param details [PaydiantEnrollment]
     * @return [SynchronyVerifyPhoneResponse]
     */
    @POST("v1/wallet/payment-instruments/synchrony/otp")
    fun requestSynchronyOtp(@Body details: PaydiantEnrollment):
            Single<Response<SynchronyVerifyPhoneResponse>>

    /**
     * Deletes the payment instrument with the given ID
     *
     * @param paymentId The ID of the instrument to delete
     */
    @DELETE("v1/wallet/payment-instruments/{id}")
    fun deletePaymentInstrument(@Path("id") paymentId: String): Single<Response<Unit>>

    /**
     * Gets the customer's payment instruments.
     *
     * @return [List] of [PaymentInstruments]
     */
    @GET("v1/wallet/payment-instruments")
    fun getPaymentInstruments(): Single<Response<List<PaymentInstruments>>>

    /**
     * Gets the balance of a payment instrument.
     *
     * @param paymentAccountURI The payment instrument ID
     * @return [PaymentAccountBalanceResponse]
     */
    @GET("v1/wallet/payment-instruments/{paymentAccountURI}/balance")
    fun getPaymentInstrumentBalance(@Path("paymentAccountURI") paymentAccountURI: String):
            Single<Response<PaymentAccountBalanceResponse>>

}
