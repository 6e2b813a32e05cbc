/*
 * Supplies canned transaction-event responses for a fuel pump flow: activation, an empty
 * activation body, cancellation, and a completed transaction that either succeeds or fails. Each
 * method reads its file through MockDataUtils.readJsonFile, parses it with Gson into an
 * RTMDResponse and wraps it in a GetTransactionEvents payload. No parsed value is cached, so every
 * call re-reads its file and returns a new object.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.RTMDResponse

internal class GetEventTransactionSuccessMockData {

    companion object {
        /**
         * These file names are plain vals on the companion and carry no visibility modifier, so
         * they can be read across the module. Each one is used by exactly one method below.
         */
        val GET_EVENT_FUEL_PUMP_ACTIVATED_SUCCESS =
            "get_event_fuel_pump_activation_success.json"
        val GET_EVENT_FUEL_PUMP_ACTIVATED_EMPTY =
            "get_event_fuel_pump_activation_empty.json"
        val GET_EVENT_FUEL_PUMP_CANCELED = "get_event_fuel_pump_canceled.json"
        val GET_EVENT_FUEL_PUMP_TRANSACTION_COMPLETE_SUCCESS =
            "get_event_fuel_pump_transaction_complete_success.json"
        val GET_EVENT_FUEL_PUMP_TRANSACTION_COMPLETE_FAIL =
            "get_event_fuel_pump_transaction_complete_fail.json"

        @JvmStatic
        fun getResponseEventSuccessFuelPumpActivated(): Payload.GetTransactionEvents {
            val reference = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(GET_EVENT_FUEL_PUMP_ACTIVATED_SUCCESS),
                RTMDResponse::class.java
            )

            return Payload.GetTransactionEvents(reference)
        }

        /**
         * Uses the same parse path as the other cases, so an empty activation differs from a
         * successful one only in the contents of its file.
         */
        @JvmStatic
        fun getResponseEventEmptyBody(): Payload.GetTransactionEvents {
            val reference = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(GET_EVENT_FUEL_PUMP_ACTIVATED_EMPTY),
                RTMDResponse::class.java
            )

            return Payload.GetTransactionEvents(reference)
        }

        @JvmStatic
        fun getResponseEventCanceled(): Payload.GetTransactionEvents {
            val reference = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(GET_EVENT_FUEL_PUMP_CANCELED),
                RTMDResponse::class.java
            )

            return Payload.GetTransactionEvents(reference)
        }

        @JvmStatic
        fun getResponseEventSuccessFuelPumpTransactionComplete(): Payload.GetTransactionEvents {
            val reference = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(GET_EVENT_FUEL_PUMP_TRANSACTION_COMPLETE_SUCCESS),
                RTMDResponse::class.java
            )

            return Payload.GetTransactionEvents(reference)
        }

        /**
         * The failed and successful completion results share one payload type, so callers must
         * inspect the RTMDResponse content to tell them apart.
         */
        @JvmStatic
        fun getResponseEventFailFuelPumpTransactionComplete(): Payload.GetTransactionEvents {
            val reference = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(GET_EVENT_FUEL_PUMP_TRANSACTION_COMPLETE_FAIL),
                RTMDResponse::class.java
            )

            return Payload.GetTransactionEvents(reference)
        }
    }
}
