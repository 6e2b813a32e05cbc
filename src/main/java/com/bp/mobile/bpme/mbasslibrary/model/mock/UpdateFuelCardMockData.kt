/*
 * Builds fixed fuel-card update results from bundled JSON files. Each public getter hands off to a
 * private builder that reads one named file through MockDataUtils, parses it with MockDataUtils'
 * Gson instance and wraps the parsed object. The success builders wrap an UpdateFuelCardResponse
 * in Payload.FuelCardUpdated, and the error builder wraps an ErrorResponse in
 * ResponseError.HttpError. Nothing is cached, so every call reads and parses its file again.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.ErrorResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.ResponseError
import com.bp.mobile.bpme.mbasslibrary.model.UpdateFuelCardResponse
import java.io.IOException

class UpdateFuelCardMockData {

    companion object {

        /**
         * These names go to MockDataUtils.readJsonFile, so they must match the JSON files it reads.
         */
        private const val UPDATE_FUEL_CARD_SUCCESS_FILE = "update_fuel_card_success_response.json"
        private const val UPDATE_FUEL_CARD_SUCCESS_ANOTHER_CODE_FILE =
            "update_fuel_card_success_with_another_code_response.json"
        private const val UPDATE_FUEL_CARD_ERROR_REJECT_AUTHORISATION_FILE =
            "update_fuel_card_error_reject_authorisation.json"

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithUpdateFuelCardSuccess(): Payload.FuelCardUpdated =
            successResponse()

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithUpdateFuelCardSuccessWithAnotherCode(): Payload.FuelCardUpdated =
            successWithAnotherCodeResponse()

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithRejectAuthorisationError(): ResponseError.HttpError =
            rejectAuthorisationError()

        private fun successResponse(): Payload.FuelCardUpdated {
            val updateFuelCardResponse = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(UPDATE_FUEL_CARD_SUCCESS_FILE),
                UpdateFuelCardResponse::class.java
            )
            return Payload.FuelCardUpdated(updateFuelCardResponse)
        }

        private fun successWithAnotherCodeResponse(): Payload.FuelCardUpdated {
            val updateFuelCardResponse = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(UPDATE_FUEL_CARD_SUCCESS_ANOTHER_CODE_FILE),
                UpdateFuelCardResponse::class.java
            )
            return Payload.FuelCardUpdated(updateFuelCardResponse)
        }

        private fun rejectAuthorisationError(): ResponseError.HttpError {
            val updateFuelCardErrorResponse = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(UPDATE_FUEL_CARD_ERROR_REJECT_AUTHORISATION_FILE),
                ErrorResponse::class.java
            )
            // The status code and reason are fixed here, so this error always reports 500 Internal
            // Server Error. Only the ErrorResponse body comes from the JSON file.
            return ResponseError.HttpError(500, "Internal Server Error", updateFuelCardErrorResponse)
        }
    }
}
