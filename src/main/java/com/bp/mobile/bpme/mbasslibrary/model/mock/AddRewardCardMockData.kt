/*
 * Gives canned add-reward-card outcomes: a fixed UnverifiedCardAdded success and an HTTP 500 error
 * whose ErrorResponse body is parsed with Gson from a bundled JSON file.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.ErrorResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.ResponseError

internal class AddRewardCardMockData {
    companion object {
        private const val ADD_REWARD_CARD_SUCCESS = "add_reward_card_success_response.json"
        private const val ADD_REWARD_CARD_ALREADY_ADDED = "add_reward_card_already_added.json"

        /**
         * Success returns the UnverifiedCardAdded payload itself, with no file I/O or parsing
         * involved.
         */
        @JvmStatic
        fun getResponseRewardCardSuccess(): Payload.UnverifiedCardAdded =
            Payload.UnverifiedCardAdded

        /**
         * The error status and message are fixed here, and only the body comes from the
         * already-added JSON file.
         */
        @JvmStatic
        fun getResponseRewardCardAlreadyAddedError(): ResponseError.HttpError =
            ResponseError.HttpError(
                code = 500,
                message = "Internal Server Error",
                body = MockDataUtils.gson().fromJson(
                    MockDataUtils.readJsonFile(ADD_REWARD_CARD_ALREADY_ADDED),
                    ErrorResponse::class.java
                )
            )
    }
}
