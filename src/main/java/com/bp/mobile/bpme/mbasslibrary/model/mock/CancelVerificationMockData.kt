/*
 * Supplies canned results for cancelling a verification by reading a success or an error JSON file
 * through MockDataUtils and parsing it with Gson into a CancelPhoneVerificationResponse.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.CancelPhoneVerificationResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload

internal class CancelVerificationMockData {
    companion object {
        private const val CANCEL_VERIFICATION_SUCCESS_FILE =
            "cancel_verification_success_response.json"

        private const val CANCEL_VERIFICATION_ERROR_FILE = "cancel_verification_error_response.json"

        @JvmStatic
        fun getResponseWithCardVerificationSuccess(): Payload.CancelVerificationBpCard {
            val reference = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(CANCEL_VERIFICATION_SUCCESS_FILE),
                CancelPhoneVerificationResponse::class.java
            )

            return Payload.CancelVerificationBpCard(reference)
        }

        /**
         * The error case is still returned as a CancelVerificationBpCard payload rather than a
         * ResponseError. It parses into the same type as the success case, so the failure shows
         * only in the parsed content.
         */
        @JvmStatic
        fun getResponseWithCardVerificationError(): Payload.CancelVerificationBpCard {
            val reference = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(CANCEL_VERIFICATION_ERROR_FILE),
                CancelPhoneVerificationResponse::class.java
            )

            return Payload.CancelVerificationBpCard(reference)
        }
    }
}
