/*
 * Supplies canned site-details results for three pump scenarios and one error, each read from its
 * own JSON fixture. Public functions forward to private loaders. These read the file through
 * MockDataUtils, parse it into a SiteDetailsResponse with the shared Gson and wrap it in
 * Payload.SiteDetails. For the error, they wrap a parsed ErrorResponse in ResponseError.HttpError
 * instead. The file-name accessors return the same strings the loaders read. No result is cached,
 * so every call re-reads its file.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.ErrorResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.ResponseError
import com.bp.mobile.bpme.mbasslibrary.model.SiteDetailsResponse
import com.google.gson.reflect.TypeToken
import java.io.IOException

internal class GetSiteDetailsMockData {
    companion object {

        private val GET_SITE_DETAILS_SUCCESS_WITH_AVAILABLE_PUMPS_FILE = "site_details_success_with_available_pumps_response.json"
        private val GET_SITE_DETAILS_SUCCESS_WITH_NO_AVAILABLE_PUMPS_FILE = "site_details_success_with_no_available_pumps_response.json"
        private val GET_SITE_DETAILS_SUCCESS_WITH_EMPTY_PUMPS_FILE = "site_details_success_with_empty_pumps_response.json"
        private val GET_SITE_DETAILS_ERROR_INVALID_ARGUMENTS_FILE = "site_details_error_invalid_arguments.json"

        /**
         * These return the exact names the loaders use, so other code can find the same fixtures
         * without repeating the literals.
         */
        fun availablePumpsFileName() = GET_SITE_DETAILS_SUCCESS_WITH_AVAILABLE_PUMPS_FILE
        fun noAvailablePumpsFileName() = GET_SITE_DETAILS_SUCCESS_WITH_NO_AVAILABLE_PUMPS_FILE
        fun emptyPumpsFileName() = GET_SITE_DETAILS_SUCCESS_WITH_EMPTY_PUMPS_FILE
        fun invalidArgumentsFileName() = GET_SITE_DETAILS_ERROR_INVALID_ARGUMENTS_FILE

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithAvailablePumps() = loadAvailablePumpsResponse()

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithNoneAvailablePumps() = loadNoAvailablePumpsResponse()

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithEmptyPumps() = loadEmptyPumpsResponse()

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseWithInvalidArgumentsError() = loadInvalidArgumentsError()

        /**
         * The three success loaders differ only in which file they read. The pump data that tells
         * the scenarios apart lives entirely in the fixtures.
         */
        private fun loadAvailablePumpsResponse(): Payload.SiteDetails {
            val responseString = MockDataUtils.readJsonFile(GET_SITE_DETAILS_SUCCESS_WITH_AVAILABLE_PUMPS_FILE)
            val siteDetailsResponseTypeToken = TypeToken.get(SiteDetailsResponse::class.java)
            val response = MockDataUtils.gson().fromJson<SiteDetailsResponse>(responseString, siteDetailsResponseTypeToken.type)
            return Payload.SiteDetails(response)
        }

        private fun loadNoAvailablePumpsResponse(): Payload.SiteDetails {
            val responseString = MockDataUtils.readJsonFile(GET_SITE_DETAILS_SUCCESS_WITH_NO_AVAILABLE_PUMPS_FILE)
            val siteDetailsResponseTypeToken = TypeToken.get(SiteDetailsResponse::class.java)
            val response = MockDataUtils.gson().fromJson<SiteDetailsResponse>(responseString, siteDetailsResponseTypeToken.type)
            return Payload.SiteDetails(response)
        }

        private fun loadEmptyPumpsResponse(): Payload.SiteDetails {
            val responseString = MockDataUtils.readJsonFile(GET_SITE_DETAILS_SUCCESS_WITH_EMPTY_PUMPS_FILE)
            val siteDetailsResponseTypeToken = TypeToken.get(SiteDetailsResponse::class.java)
            val response = MockDataUtils.gson().fromJson<SiteDetailsResponse>(responseString, siteDetailsResponseTypeToken.type)
            return Payload.SiteDetails(response)
        }

        private fun loadInvalidArgumentsError(): ResponseError.HttpError {
            val responseString = MockDataUtils.readJsonFile(GET_SITE_DETAILS_ERROR_INVALID_ARGUMENTS_FILE)
            val errorTypeToken = TypeToken.get(ErrorResponse::class.java)
            val errorResponse = MockDataUtils.gson().fromJson<ErrorResponse>(responseString, errorTypeToken.type)
            // Code 500 and its message are set here regardless of the fixture, which supplies only
            // the error body.
            return ResponseError.HttpError(code = 500, nonLocalizedMessage = "Internal Server Error", httpErrorResponse = errorResponse)
        }
    }
}
