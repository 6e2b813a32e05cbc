/*
 * Reads toast messages and a rewards challenges switch from LaunchDarkly flags. loadToasts fetches
 * one JSON string flag, parses it with Gson and adds each message that has a type to ToastRegistry
 * under that type, so messages without a type are dropped. When the client cannot be obtained,
 * loadToasts registers nothing and the challenges check returns false.
 */
package com.bp.mobile.bpme.commonlibrary.utils.notifications

import com.bp.mobile.bpme.commonlibrary.model.toast.AdditionalInformation
import com.bp.mobile.bpme.commonlibrary.model.ToastRegistry
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.launchdarkly.android.LDClient
import com.launchdarkly.android.LaunchDarklyException

object LaunchDarklyToasts {

    private const val TAG = "ContentValues"
    private const val FEATURE_REWARDS_CHALLENGES = "reward-challenges"

    @JvmStatic
    fun loadToasts() {
        // Starts empty so that a failed client lookup leaves nothing to parse and the method ends
        // without registering anything.
        var toastString: String? = ""
        try {
            val client = LDClient.get()
            toastString = client.stringVariation("toast_message", "")
        } catch (e: LaunchDarklyException) {
            Logger.formatMessage(TAG, "LD: error trying to get toasts from LD")
        }

        if (!toastString.isNullOrEmpty()) {
            // The flag holds JSON for AdditionalInformation. Only LaunchDarklyException is caught
            // above, so parse errors are caught here and read as no toasts.
            val additionalInformation = try {
                Gson().fromJson(toastString, AdditionalInformation::class.java)
            } catch (e: JsonParseException) {
                Logger.formatMessage(TAG, "LD: error trying to parse toasts from LD")
                null
            }
            // A failed parse or a missing toastList becomes an empty list through orEmpty, so
            // nothing is added.
            additionalInformation?.toastList.orEmpty().forEach { toastMessage ->
                toastMessage.type?.let {
                    ToastRegistry.addToast(it, toastMessage)
                }
            }
        }
    }

    /**
     * The caller's tag is only used for the log line; an unset flag also reads as false.
     */
    fun isRewardChallengesEnabled(tag: String): Boolean {
        return try {
            LDClient.get().boolVariation(FEATURE_REWARDS_CHALLENGES, false)
        } catch (e: LaunchDarklyException) {
            Logger.formatMessage(tag, "LD: error trying to get challenges status")
            false
        }
    }
}
