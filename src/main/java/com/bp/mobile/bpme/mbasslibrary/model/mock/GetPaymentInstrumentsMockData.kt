/*
 * Builds canned payment-instrument results from JSON fixture files. Each public companion function
 * forwards to a private loader, which reads the file through MockDataUtils, parses it with the
 * shared Gson and wraps the result in a Payload or ResponseError type. Nothing is cached, so every
 * call reads and parses the file again and returns new objects.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.ErrorResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.PaymentInstruments
import com.bp.mobile.bpme.mbasslibrary.model.ResponseError
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.Arrays

internal class GetPaymentInstrumentsMockData {
    companion object {

        private const val GET_PAYMENT_INSTRUMENTS_PAYDIANT_ERROR = "get_payment_instruments_error.json"
        private const val GET_PAYMENT_INSTRUMENTS_RESPONSE = "get_payment_instruments_response.json"

        @JvmStatic
        @Throws(IOException::class)
        fun getPaymentInstrumentsResponseSuccess() = loadPaymentInstrumentsResponse()

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithPaydiantError() = loadPaydiantErrorResponse()

        private fun loadPaymentInstrumentsResponse(): Payload.PaymentInstruments {
            val responseString = MockDataUtils.readJsonFile(GET_PAYMENT_INSTRUMENTS_RESPONSE)
            // The fixture must hold a top-level JSON array. Gson parses it into an array, and
            // Arrays.asList then wraps it as a fixed-size list backed by that array.
            val instrumentTypeToken = TypeToken.get(Array<PaymentInstruments>::class.java)
            val array = MockDataUtils.gson().fromJson<Array<PaymentInstruments>>(responseString, instrumentTypeToken.type)
            val list = Arrays.asList(*array)
            return Payload.PaymentInstruments(list)
        }

        private fun loadPaydiantErrorResponse(): ResponseError.HttpError {
            val responseString = MockDataUtils.readJsonFile(GET_PAYMENT_INSTRUMENTS_PAYDIANT_ERROR)
            val errorTypeToken = TypeToken.get(ErrorResponse::class.java)
            val errorResponse = MockDataUtils.gson().fromJson<ErrorResponse>(responseString, errorTypeToken.type)
            // Status 500 and its message are fixed here whatever the fixture says; only the error
            // body comes from the file.
            return ResponseError.HttpError(code = 500, nonLocalizedMessage = "Internal Server Error", httpErrorResponse = errorResponse)
        }
    }
}
