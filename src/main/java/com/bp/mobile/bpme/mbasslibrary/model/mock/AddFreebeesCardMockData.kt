/*
 * Supplies canned add-Freebees-card results: a fixed success payload and an HTTP 500 error whose
 * ErrorResponse body is parsed with Gson from a bundled JSON file.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.ErrorResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.ResponseError

internal class AddFreebeesCardMockData {
    companion object {
        private const val ADD_FREEBEES_CARD_SUCCESS_FILE: String =
            "add_freebees_card_success_response.json"
        private const val ADD_FREEBEES_CARD_INTERNAL_SERVER_ERROR_FILE =
            "add_freebees_card_error_response.json"

        /**
         * The success case returns the UnverifiedCardAdded payload itself, so no file is read.
         */
        @JvmStatic
        fun getResponseFreebeesCardSuccess(): Payload.UnverifiedCardAdded =
            Payload.UnverifiedCardAdded

        /**
         * Each call reads and parses the error file again, and any read or parse failure reaches
         * the caller because nothing here catches it.
         */
        @JvmStatic
        fun getResponseFreebeesInternalServerError(): ResponseError.HttpError =
            ResponseError.HttpError(
                code = 500,
                message = "Internal Server Error",
                body = MockDataUtils.gson().fromJson(
                    MockDataUtils.readJsonFile(ADD_FREEBEES_CARD_INTERNAL_SERVER_ERROR_FILE),
                    ErrorResponse::class.java
                )
            )
    }
}
