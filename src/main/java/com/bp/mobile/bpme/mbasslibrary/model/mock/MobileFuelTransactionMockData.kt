/*
 * Supplies canned mobile fuel transaction results: two success payloads and one HTTP error, each
 * parsed with the shared Gson from a JSON fixture read through MockDataUtils. Public functions
 * forward to private loaders, and each call reads its file again. The file-name constants are not
 * private, so other code in the module can open the same fixtures.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.ErrorResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.ResponseError
import com.bp.mobile.bpme.mbasslibrary.model.transactions.UnlockingPumpResponse.MobileFuelTransactionResponse
import com.google.gson.reflect.TypeToken
import java.io.IOException

internal class MobileFuelTransactionMockData {
    companion object {

        const val MOBILE_FUEL_TRANSACTION_SUCCESS_STATUS_FILE = "mobile_fuel_transaction_success.json"
        /**
         * Although its name describes a payment status error, this fixture is parsed as an
         * ordinary MobileFuelTransactionResponse and returned as a success payload. The error
         * therefore exists only in the response's fields.
         */
        const val MOBILE_FUEL_TRANSACTION_SUCCESS_BUT_PAYMENT_STATUS_ERROR_FILE =
            "mobile_fuel_transaction_fuel_card_success_with_payment_status_error.json"
        const val MOBILE_FUEL_TRANSACTION_ERROR_STATUS_FILE = "mobile_fuel_transaction_error.json"

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithSuccessStatus() = loadSuccessStatusResponse()

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithSuccessStatusButPaymentStatusError() = loadPaymentStatusErrorResponse()

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithErrorStatus() = loadErrorStatusResponse()

        private fun loadSuccessStatusResponse(): Payload.MobileFuelTransaction {
            val responseString = MockDataUtils.readJsonFile(MOBILE_FUEL_TRANSACTION_SUCCESS_STATUS_FILE)
            val transactionTypeToken = TypeToken.get(MobileFuelTransactionResponse::class.java)
            val transactionResponse =
                MockDataUtils.gson().fromJson<MobileFuelTransactionResponse>(responseString, transactionTypeToken.type)
            return Payload.MobileFuelTransaction(transactionResponse)
        }

        private fun loadPaymentStatusErrorResponse(): Payload.MobileFuelTransaction {
            val responseString = MockDataUtils.readJsonFile(MOBILE_FUEL_TRANSACTION_SUCCESS_BUT_PAYMENT_STATUS_ERROR_FILE)
            val transactionTypeToken = TypeToken.get(MobileFuelTransactionResponse::class.java)
            val transactionResponse =
                MockDataUtils.gson().fromJson<MobileFuelTransactionResponse>(responseString, transactionTypeToken.type)
            return Payload.MobileFuelTransaction(transactionResponse)
        }

        private fun loadErrorStatusResponse(): ResponseError.HttpError {
            val responseString = MockDataUtils.readJsonFile(MOBILE_FUEL_TRANSACTION_ERROR_STATUS_FILE)
            val errorTypeToken = TypeToken.get(ErrorResponse::class.java)
            val errorResponse = MockDataUtils.gson().fromJson<ErrorResponse>(responseString, errorTypeToken.type)
            // Unlike the other error loaders in this package, this one reports 400 Bad Request. As
            // there, the status and message are fixed, and the file supplies only the error body.
            return ResponseError.HttpError(code = 400, nonLocalizedMessage = "Bad Request", httpErrorResponse = errorResponse)
        }
    }
}
