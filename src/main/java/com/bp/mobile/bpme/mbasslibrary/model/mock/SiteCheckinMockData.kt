/*
 * Loads a canned store-locator payload for a successful site check-in from a JSON fixture, parsing
 * it as a list of StoreResponse with the shared Gson.
 */
package com.bp.mobile.bpme.mbasslibrary.model.mock

import com.bp.mobile.bpme.mbasslibrary.model.Payload
import com.bp.mobile.bpme.mbasslibrary.model.store.StoreResponse
import com.google.gson.reflect.TypeToken
import java.io.IOException

internal class SiteCheckinMockData {

    companion object {
        private const val SITE_CKECK_IN_SUCCESS_FILE = "site_check_in_success_response.json"

        @JvmStatic
        @Throws(IOException::class)
        fun getResponseSiteCheckinSuccess(): Payload.StoreLocator = loadSiteCheckinResponse()

        private fun loadSiteCheckinResponse(): Payload.StoreLocator {
            // The anonymous TypeToken subclass captures the full List<StoreResponse> type. A plain
            // List class would lose the element type, and Gson would not build StoreResponse
            // objects.
            val storeResponseTypeToken = object : TypeToken<List<StoreResponse>>() {}.type
            val listResponse: List<StoreResponse> =
                MockDataUtils.gson().fromJson(
                    MockDataUtils.readJsonFile(SITE_CKECK_IN_SUCCESS_FILE),
                    storeResponseTypeToken
                )
            return Payload.StoreLocator(listResponse)
        }
    }
}
