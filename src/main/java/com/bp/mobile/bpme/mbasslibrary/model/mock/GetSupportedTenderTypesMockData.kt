/*
 * Provides a canned supported-tender-types list and a canned HTTP error, each parsed with the
 * shared Gson from a JSON fixture read through MockDataUtils. Each public function forwards to a
 * private loader, and every call re-reads and re-parses its file.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.ErrorResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.ResponseError
import com.bp.mobile.bpme.mbasslibrary.model.SupportedTenderTypesResponse
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.Arrays

internal class GetSupportedTenderTypesMockData {

    companion object {

        private const val GET_SUPPORTED_TENDER_TYPES_RESPONSE_SUCCESS = "get_supported_tender_types_response.json"
        private const val GET_SUPPORTED_TENDER_TYPES_RESPONSE_ERROR = "get_supported_tender_types_response_error.json"

        @JvmStatic
        @Throws(IOException::class)
        fun getSupportedTenderTypesResponseSuccess() = loadSupportedTenderTypesResponse()

        @JvmStatic
        @Throws(IOException::class)
        fun getSupportedTenderTypesResponseError() = loadSupportedTenderTypesErrorResponse()

        private fun loadSupportedTenderTypesResponse(): Payload.GetTenderTypes {
            val responseString = MockDataUtils.readJsonFile(GET_SUPPORTED_TENDER_TYPES_RESPONSE_SUCCESS)
            // Parsing into an array class keeps the element type, which a raw List class would
            // lose. The fixture therefore has to be a top-level JSON array, and Arrays.asList
            // gives a fixed-size list backed by it.
            val supportedTenderTypeToken = TypeToken.get(Array<SupportedTenderTypesResponse>::class.java)
            val array = MockDataUtils.gson().fromJson<Array<SupportedTenderTypesResponse>>(responseString, supportedTenderTypeToken.type)
            val list = Arrays.asList(*array)
            return Payload.GetTenderTypes(list)
        }

        private fun loadSupportedTenderTypesErrorResponse(): ResponseError.HttpError {
            val responseString = MockDataUtils.readJsonFile(GET_SUPPORTED_TENDER_TYPES_RESPONSE_ERROR)
            val errorTypeToken = TypeToken.get(ErrorResponse::class.java)
            val errorResponse = MockDataUtils.gson().fromJson<ErrorResponse>(responseString, errorTypeToken.type)
            // Only the error body comes from the file; status 500 and its message are fixed.
            return ResponseError.HttpError(code = 500, nonLocalizedMessage = "Internal Server Error", httpErrorResponse = errorResponse)
        }
    }
}
