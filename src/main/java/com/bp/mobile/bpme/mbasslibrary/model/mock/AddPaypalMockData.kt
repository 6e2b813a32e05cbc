/*
 * Supplies one canned PayPal-add success: the bundled JSON file is read through MockDataUtils,
 * parsed by Gson into an AddPayPalAccountResponse and wrapped in a PayPalAccountAdded payload,
 * which is built afresh on every call.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.AddPayPalAccountResponse
import com.bp.mobile.bpme.mbasslibrary.model.Payload

internal class AddPaypalMockData {
    companion object {
        private const val ADD_PAYPAL_ACCOUNT_SUCCESS_FILE = "add_paypal_success_response.json"

        @JvmStatic
        fun getResponseWithAddPaypalSuccess(): Payload.PayPalAccountAdded {
            val reference = MockDataUtils.gson().fromJson(
                MockDataUtils.readJsonFile(ADD_PAYPAL_ACCOUNT_SUCCESS_FILE),
                AddPayPalAccountResponse::class.java
            )

            return Payload.PayPalAccountAdded(reference)
        }
    }
}
