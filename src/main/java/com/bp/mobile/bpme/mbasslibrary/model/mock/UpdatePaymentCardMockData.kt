/*
 * Builds fixed payment-card update results from bundled JSON files, in the same way as the
 * fuel-card mocks. Each public @JvmStatic getter calls a private builder that reads one named file
 * through MockDataUtils and parses it with MockDataUtils' Gson instance. The success builders wrap
 * an UpdatePaymentCardResponse in Payload.PaymentCardUpdated, and the error builder wraps an
 * ErrorResponse in ResponseError.HttpError. No state is kept, so every call reads its file afresh.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.ErrorResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.ResponseError
import com.bp.mobile.bpme.mbasslibrary.model.UpdatePaymentCardResponse
import java.io.IOException

class UpdatePaymentCardMockData {

    companion object {

        private const val UPDATE_PAYMENT_CARD_SUCCESS_FILE = "update_payment_card_success_response.json"
        /**
         * This name is read only by successWithAnotherCodeResponse. Its JSON must parse as
         * UpdatePaymentCardResponse, just as the plain success file does.
         */
        private const val AUPDATE_PAYMENT_SUCCESS_ANOTHER_CODE_FILE =
            "update_payment_card_success_with_another_code_response.json"
        private const val UPDATE_PAYMENT_ERROR_PAYDIANT_FILE =
            "update_payment_card_error_paydiant.json"

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithUpdatePaymentCardSuccess(): Payload.PaymentCardUpdated =
            successResponse()

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithUpdatePaymentCardSuccessWithAnotherCode(): Payload.PaymentCardUpdated =
            successWithAnotherCodeResponse()

        /**
         * The file is read when a getter is called, not when the class loads. So a missing or
         * unreadable file only shows up when the getter runs.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithPaydiantError(): ResponseError.HttpError =
            paydiantError()

        private fun successResponse(): Payload.PaymentCardUpdated {
            val updatePaymentCardResponseResponse = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(UPDATE_PAYMENT_CARD_SUCCESS_FILE),
                UpdatePaymentCardResponse::class.java
            )
            return Payload.PaymentCardUpdated(updatePaymentCardResponseResponse)
        }

        private fun successWithAnotherCodeResponse(): Payload.PaymentCardUpdated {
            val updatePaymentCardResponseResponse = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(AUPDATE_PAYMENT_SUCCESS_ANOTHER_CODE_FILE),
                UpdatePaymentCardResponse::class.java
            )
            return Payload.PaymentCardUpdated(updatePaymentCardResponseResponse)
        }

        private fun paydiantError(): ResponseError.HttpError {
            val updatePaymentCardResponse = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(UPDATE_PAYMENT_ERROR_PAYDIANT_FILE),
                ErrorResponse::class.java
            )
            // The status 500 and its reason text are fixed. Only the ErrorResponse body depends on
            // the file, so a test that checks the status sees 500 whatever that body holds.
            return ResponseError.HttpError(500, "Internal Server Error", updatePaymentCardResponse)
        }
    }
}
