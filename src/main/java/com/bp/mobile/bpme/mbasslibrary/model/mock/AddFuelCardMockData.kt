/*
 * Builds canned add-fuel-card outcomes: two success payloads wrapping an AddFuelCardResponse, and
 * three HttpError values whose ErrorResponse bodies come from bundled JSON files. Every method
 * reads its named file through MockDataUtils.readJsonFile and parses it with Gson. Nothing is
 * cached or shared between calls, so each result is a new object.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.AddFuelCardResponse
import com.bp.mobile.bpme.mbasslibrary.model.ErrorResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.ResponseError

internal class AddFuelCardMockData {
    companion object {
        /**
         * Each file name feeds exactly one method below, so renaming a JSON resource means
         * changing only its constant here.
         */
        private const val ADD_FUEL_CARD_SUCCESS_FILE = "add_fuel_card_success_response.json"
        private const val ADD_FUEL_CARD_SUCCESS_ANOTHER_CODE_FILE =
            "add_fuel_card_success_with_another_code_response.json"
        private const val ADD_FUEL_CARD_ERROR_ALREADY_USED_FILE =
            "add_fuel_card_error_already_used.json"
        private const val ADD_FUEL_CARD_ERROR_PAYDIANT_FILE =
            "add_fuel_card_error_paydiant.json"
        private const val ADD_FUEL_CARD_ERROR_WRONG_TENDER_TYPE_FILE =
            "add_fuel_card_error_wrong_tender_type.json"

        @JvmStatic
        fun getResponseWithAddFuelCardSuccess(): Payload.FuelCardAdded {
            val reference = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(ADD_FUEL_CARD_SUCCESS_FILE),
                AddFuelCardResponse::class.java
            )

            return Payload.FuelCardAdded(reference)
        }

        /**
         * Follows the same parse path as the plain success case; only the source file differs.
         */
        @JvmStatic
        fun getResponseWithAddFuelCardSuccessWithAnotherCode(): Payload.FuelCardAdded {
            val reference = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(ADD_FUEL_CARD_SUCCESS_ANOTHER_CODE_FILE),
                AddFuelCardResponse::class.java
            )

            return Payload.FuelCardAdded(reference)
        }

        /**
         * The already-used and Paydiant errors both report 500 with the same message and differ
         * only in the parsed body, so telling them apart requires reading the ErrorResponse.
         */
        @JvmStatic
        fun getResponseWithCardAlreadyUsedError(): ResponseError.HttpError =
            ResponseError.HttpError(
                code = 500,
                message = "Internal Server Error",
                body = MockDataUtils.gson().fromJson(
                    MockDataUtils.readJsonFile(ADD_FUEL_CARD_ERROR_ALREADY_USED_FILE),
                    ErrorResponse::class.java
                )
            )

        @JvmStatic
        fun getResponseWithPaydiantError(): ResponseError.HttpError =
            ResponseError.HttpError(
                code = 500,
                message = "Internal Server Error",
                body = MockDataUtils.gson().fromJson(
                    MockDataUtils.readJsonFile(ADD_FUEL_CARD_ERROR_PAYDIANT_FILE),
                    ErrorResponse::class.java
                )
            )

        /**
         * The wrong-tender-type case is the only error here reported as 400 Bad Request.
         */
        @JvmStatic
        fun getResponseWithWrongTenderTypeError(): ResponseError.HttpError =
            ResponseError.HttpError(
                code = 400,
                message = "Bad Request",
                body = MockDataUtils.gson().fromJson(
                    MockDataUtils.readJsonFile(ADD_FUEL_CARD_ERROR_WRONG_TENDER_TYPE_FILE),
                    ErrorResponse::class.java
                )
            )
    }
}
