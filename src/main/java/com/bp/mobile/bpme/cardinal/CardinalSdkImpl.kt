/*
 * Wraps the Cardinal mobile SDK singleton as RxJava Singles for SDK setup and challenge
 * continuation. initCardinalSDK applies a fixed configuration, then initialises the SDK with a
 * server JWT and emits the consumer session id. ccaContinue passes a transaction id and payload to
 * the SDK's cca_continue and maps the returned action code to a result. Both methods report SDK
 * failures as PaymentError values through onSuccess, so these Singles never signal onError and
 * callers must check the ApiResponse subtype. ccaContinue neither configures nor initialises the
 * SDK, so it relies on an earlier initCardinalSDK call.
 */
package com.bp.mobile.bpme.cardinal

import android.app.Activity
import android.content.Context
import com.bp.mobile.bpme.payment.ActionResult
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.CcaContinueResponse
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.payment.PaymentResult
import com.cardinalcommerce.cardinalmobilesdk.Cardinal
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalEnvironment
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalRenderType
import com.cardinalcommerce.cardinalmobilesdk.enums.CardinalUiType
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalActionCode
import com.cardinalcommerce.cardinalmobilesdk.models.CardinalConfigurationParameters
import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalInitService
import com.cardinalcommerce.cardinalmobilesdk.services.CardinalValidateReceiver
import com.cardinalcommerce.shared.userinterfaces.UiCustomization
import io.reactivex.Single
import org.json.JSONArray

class CardinalSdkImpl : CardinalService {

    /**
     * Builds the SDK configuration and applies it to the shared Cardinal instance.
     */
    private fun configure(context: Context) {
        val cardinal = Cardinal.getInstance()
        val config = CardinalConfigurationParameters()
        // Every configuration selects the staging environment.
        config.setEnvironment(CardinalEnvironment.STAGING)
        // The request timeout handed to the SDK is 8000.
        config.setRequestTimeout(8000)
        config.setEnableDFSync(true)
        // These are the challenge render types the SDK may use: OTP, single select, multi select,
        // out-of-band and HTML.
        val uiTypes = JSONArray()
        uiTypes.put(CardinalRenderType.OTP)
        uiTypes.put(CardinalRenderType.SINGLE_SELECT)
        uiTypes.put(CardinalRenderType.MULTI_SELECT)
        uiTypes.put(CardinalRenderType.OOB)
        uiTypes.put(CardinalRenderType.HTML)
        config.setRenderType(uiTypes)
        // BOTH allows native and HTML challenge UI together with the render types above.
        config.setUiType(CardinalUiType.BOTH)
        // A default UiCustomization is passed, with no overrides set here.
        config.setUICustomization(UiCustomization())
        cardinal.configure(context, config)
    }

    override fun initCardinalSDK(context: Context, serverJwt: String): Single<ApiResponse> {
        // Configuration runs when initCardinalSDK is called, outside the Single. It therefore
        // happens once per call, even if the Single is never subscribed.
        configure(context)
        // SDK init starts on each subscription, and the Single completes from whichever callback
        // fires first.
        return Single.create { emitter ->
            Cardinal.getInstance().init(serverJwt, object : CardinalInitService {
                override fun onSetupCompleted(consumerSessionId: String) {
                    // On successful setup the SDK's consumer session id is wrapped as
                    // CardinalInitialised.
                    emitter.onSuccess(PaymentResult.CardinalInitialised(consumerSessionId))
                }

                override fun onValidated(
                    validateResponse: ValidateResponse,
                    paymentJwt: String?,
                ) {
                    // A validation callback during setup always becomes an error result, whether
                    // or not a payment JWT is present.
                    emitter.onSuccess(
                        PaymentError.CardinalInitialisedError(
                            validateResponse.errorNumber,
                            validateResponse.errorDescription
                        )
                    )
                }
            })
        }
    }

    override fun ccaContinue(
        context: Activity,
        transactionId: String,
        payload: String
    ): Single<ApiResponse> {
        // The result is emitted only from onValidated, so the Single stays pending until the SDK
        // calls back.
        return Single.create { emitter ->
            Cardinal.getInstance()
                .cca_continue(transactionId, payload, context,
                    object : CardinalValidateReceiver {
                        override fun onValidated(
                            context: Context,
                            validationResponse: ValidateResponse,
                            serverJWT: String?,
                        ) {
                            // The SDK action code decides the result. Only the four branches below
                            // exist, and every one of them emits through onSuccess.
                            when (validationResponse.actionCode) {
                                CardinalActionCode.SUCCESS -> {
                                    // Only a successful challenge forwards the server JWT, which
                                    // is nullable and may still be null.
                                    val ccaResponse = CcaContinueResponse(
                                        ActionResult.SUCCESS,
                                        serverJWT
                                    )
                                    emitter.onSuccess(PaymentResult.CcaContinue(ccaResponse))
                                }

                                CardinalActionCode.NOACTION -> {
                                    // No action is treated as a normal result with a null JWT, not
                                    // as an error.
                                    val ccaResponse = CcaContinueResponse(ActionResult.NOACTION, null)
                                    emitter.onSuccess(PaymentResult.CcaContinue(ccaResponse))
                                }

                                CardinalActionCode.CANCEL -> {
                                    // Cancellation is also a normal CcaContinue result with a null
                                    // JWT.
                                    val ccaResponse = CcaContinueResponse(ActionResult.CANCEL, null)
                                    emitter.onSuccess(PaymentResult.CcaContinue(ccaResponse))
                                }

                                else -> {
                                    // Any other action code becomes CcaContinueError with the
                                    // SDK's error number and description.
                                    emitter.onSuccess(
                                        PaymentError.CcaContinueError(
                                            validationResponse.errorNumber,
                                            validationResponse.errorDescription
                                        )
                                    )
                                }
                            }
                        }
                    })
        }
    }
}
