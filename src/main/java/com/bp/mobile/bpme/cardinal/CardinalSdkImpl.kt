package com.bp.mobile.bpme.cardinal

import android.app.Activity
import android.content.Context
import com.bp.mobile.bpme.payment.ActionResult
import com.bp.mobile.bpme.payment.ApiResponse
import com.bp.mobile.bpme.payment.CcaContinueResponse
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.payment.PaymentResult
import f.a.q
import org.json.JSONArray

class CardinalSdkImpl : CardinalService {

    /**
     * Runs before every setup, so each initCardinalSDK call re-applies this whole configuration.
     */
    private fun configure(context: Context) {
        val cardinal = c.c.a.a_2.a()
        val config = c.c.a.i.b_2()
        config.a(c.c.a.h.a_2.STAGING)
        config.a(8000)
        config.a(true)
        // All five challenge UI types are passed to the configuration together as one JSON array.
        val uiTypes = JSONArray()
        uiTypes.put(c.c.a.h.b_2.OTP)
        uiTypes.put(c.c.a.h.b_2.SINGLE_SELECT)
        uiTypes.put(c.c.a.h.b_2.MULTI_SELECT)
        uiTypes.put(c.c.a.h.b_2.OOB)
        uiTypes.put(c.c.a.h.b_2.HTML)
        config.a(uiTypes)
        config.a(c.c.a.h.c_2.BOTH)
        config.a(c.c.c.c.f_2())
        cardinal.a(context, config)
    }

    override fun initCardinalSDK(context: Context, serverJwt: String): q<ApiResponse> {
        configure(context)
        // Outcomes, failures included, are emitted through onSuccess; callers tell them apart by
        // the ApiResponse subtype, as this code never emits an error.
        return q.a { emitter ->
            c.c.a.a_2.a().a(serverJwt, object : c.c.a.j.a_2 {
                override fun onSetupCompleted(consumerSessionId: String) {
                    emitter.onSuccess(PaymentResult.CardinalInitialised(consumerSessionId))
                }

                override fun onValidated(
                    validateResponse: c.c.a.i.f_2,
                    paymentJwt: String?,
                ) {
                    // Only a null or empty payment JWT turns a validation callback into an error
                    // result.
                    if (paymentJwt.isNullOrEmpty()) {
                        emitter.onSuccess(
                            PaymentError.CardinalInitialisedError(
                                validateResponse.b,
                                validateResponse.c_4
                            )
                        )
                    }
                }
            })
        }
    }

    override fun ccaContinue(
        context: Activity,
        transactionId: String,
        payload: String
    ): q<ApiResponse> {
        // Same pattern as setup: every validation outcome, error cases included, is emitted
        // through onSuccess.
        return q.a { emitter ->
            c.c.a.a_2.a()
                .a(transactionId, payload, context,
                    object : c.c.a.j.b_2 {
                        override fun onValidated(
                            context: Context,
                            validationResponse: c.c.a.i.f_2,
                            serverJWT: String?,
                        ) {
                            when (validationResponse.a) {
                                // Only SUCCESS forwards the server JWT; NOACTION and CANCEL always
                                // carry null.
                                c.c.a.i.a_2.SUCCESS -> {
                                    val ccaResponse = CcaContinueResponse(
                                        ActionResult.SUCCESS,
                                        serverJWT
                                    )
                                    emitter.onSuccess(PaymentResult.CcaContinue(ccaResponse))
                                }

                                c.c.a.i.a_2.NOACTION -> {
                                    val ccaResponse = CcaContinueResponse(ActionResult.NOACTION, null)
                                    emitter.onSuccess(PaymentResult.CcaContinue(ccaResponse))
                                }

                                c.c.a.i.a_2.CANCEL -> {
                                    val ccaResponse = CcaContinueResponse(ActionResult.CANCEL, null)
                                    emitter.onSuccess(PaymentResult.CcaContinue(ccaResponse))
                                }

                                else -> {
                                    // Any other action status becomes a CcaContinueError built
                                    // from the validation response.
                                    emitter.onSuccess(
                                        PaymentError.CcaContinueError(
                                            validationResponse.b,
                                            validationResponse.b()
                                        )
                                    )
                                }
                            }
                        }
                    })
        }
    }
}
