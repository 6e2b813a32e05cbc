package com.bp.mobile.bpme.commonlibrary.utils.analytics.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.bp.mobile.bpme.commonlibrary.utils.BrandActionRunner
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger

class AppsFlyerTracker {

    companion object {

        /**
         * Tracks an AppsFlyer event and, when a user id is stored, sets it as the customer user id.
         *
         * @param event   name of the event
         * @param context context used for tracking
         * @param success whether the tracked action succeeded
         */
        @JvmStatic
        fun trackEvent(event: String, context: Context, success: Boolean) {
            // The "af_success" key carries the outcome, so a failed action is still sent as an
            // event rather than skipped.
            val eventValue = HashMap<String, Any>()
            eventValue.put("af_success", success)
            // The customer user id is set before trackEvent so it is already in place when this
            // event is sent. With no stored user id, whatever id was set earlier stays.
            if (IdTokenReader.getUserId(context).isNotEmpty()) {
                setCustomerUserId(IdTokenReader.getUserId(context))
            }
            AppsFlyerLib.getInstance().logEvent(context, event, eventValue)
            Logger.info(LOG_TAG, "$event triggered with $success")
        }

        /**
         * A non-empty SFID becomes the customer user id here, in place of the id from the stored
         * token. An empty SFID leaves the current id unchanged.
         */
        fun trackCompleteRegistration(context: Context, success: Boolean, registrationMethod: String, SFID: String) {
            val eventValue = HashMap<String, Any>()
            eventValue.put("af_success", success)
            eventValue.put("af_registration_method", registrationMethod)
            if (SFID.isNotEmpty()) {
                setCustomerUserId(SFID)
            }
            AppsFlyerLib.getInstance().logEvent(context, "af_complete_registration", eventValue)
            Logger.info(LOG_TAG, "af_complete_registration: $registrationMethod")
        }

        /**
         * Setting the id depends on BrandActionRunner.runIfBrand running the block, so it may not
         * be set at all.
         */
        private fun setCustomerUserId(userId: String) {
            BrandActionRunner.runIfBrand { AppsFlyerLib.getInstance().setCustomerUserId(userId) }
        }

        private val LOG_TAG = "appsflyer_event"
    }


}
