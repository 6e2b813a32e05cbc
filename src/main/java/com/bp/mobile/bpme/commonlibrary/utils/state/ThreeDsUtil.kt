/*
 * Reads two boolean LaunchDarkly flags named for 3DS2. Each method returns false when the flag has
 * no value, and also when the client throws LaunchDarklyException, which is logged under the
 * LD3DS2Util tag.
 */
package com.bp.mobile.bpme.commonlibrary.utils.state

import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LaunchDarklyException

object ThreeDsUtil {

    /**
     * These keys must match the LaunchDarkly flag keys exactly, including case.
     */
    private const val FEATURE_THREE_DS2_IS_MANDATORY = "3DS2-is-mandatory"
    private const val FEATURE_CARD_DATA_CAPTURE = "3ds2-enable-card-data-capture"

    @JvmStatic
    fun isThreeDs2Mandatory(): Boolean {
        return try {
            val client = LDClient.get()
            client.boolVariation(FEATURE_THREE_DS2_IS_MANDATORY, false)
        } catch (e: LaunchDarklyException) {
            Logger.formatMessage("LD3DS2Util", "LD: error trying to get 3DS2 is mandatory")
            false
        }
    }

    @JvmStatic
    fun isCardDataCaptureAllowed(): Boolean {
        // Always gives the same result as isCardDataCaptureEnabled, because it only delegates to
        // it.
        return isCardDataCaptureEnabled()
    }

    @JvmStatic
    fun isCardDataCaptureEnabled(): Boolean {
        return try {
            val client = LDClient.get()
            client.boolVariation(FEATURE_CARD_DATA_CAPTURE, false)
        } catch (e: LaunchDarklyException) {
            Logger.formatMessage("LD3DS2Util", "LD: error trying to get card data capture 3DS2")
            false
        }
    }
}
