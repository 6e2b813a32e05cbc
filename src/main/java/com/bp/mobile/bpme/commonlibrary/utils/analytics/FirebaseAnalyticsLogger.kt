/*
 * Sends AnalyticsLogger events to Firebase Analytics. Most methods pack their arguments into a
 * Bundle under fixed parameter keys and log it under a fixed event name, both kept as private
 * constants in the companion object. The class holds no fields, so nothing is shared between
 * calls, and each method fetches the FirebaseAnalytics instance from its Context at the moment it
 * logs. User id arguments pass through TrackingManager.orNotAvailable, while other strings go in
 * as supplied. The two Rtmd failure methods instead compose their own error text from the current
 * time and a user id read through PreferenceHelper.
 */
package com.bp.mobile.bpme.commonlibrary.utils.analytics

import android.content.Context
import android.os.Bundle
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.DateFormat
import java.util.Date

/**
 * Without state, one instance can be shared by any number of callers. Adding an event here means a
 * new name constant, any new key constants, and one more method that builds a Bundle and then
 * calls logEvent.
 */
class FirebaseAnalyticsLogger : AnalyticsLogger {

    override fun logAccountSettingsUpdateSuccess(context: Context, userId: String) {
        val params = Bundle().apply {
            // The user id is routed through TrackingManager.orNotAvailable before it is stored,
            // while the remaining arguments in these methods are put into the Bundle unchanged.
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
        }
        // getInstance hands back the app-wide FirebaseAnalytics object, so fetching it on every
        // call adds no state to this class; logEvent then receives the event name and the Bundle
        // built just above.
        FirebaseAnalytics.getInstance(context)
                .logEvent(ACCOUNT_SETTINGS_UPDATE_SUCCESS, params)
    }

    override fun logAccountSettingsUpdateFailed(context: Context, userId: String, timeStamp: String, errorCode: String) {
        val params = Bundle().apply {
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            // The timestamp is the caller's string, not generated here, so its format depends
            // entirely on the call site.
            putString(TIMESTAMP, timeStamp)
            putString(ERROR_CODE, errorCode)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(ACCOUNT_SETTINGS_UPDATE_FAILED, params)
    }

    override fun logAddPaymentCardSuccess(context: Context, cardIssuer: String) {
        val params = Bundle().apply {
            // Only the card issuer is stored; the success event carries no user id, unlike
            // logAddPaymentCardFailed.
            putString(CARD_ISSUER, cardIssuer)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(ADD_PAYMENT_CARD_SUCCESS, params)
    }

    override fun logAddPaymentCardFailed(context: Context, cardIssuer: String, userId: String, timestamp: String, errorCode: String) {
        val params = Bundle().apply {
            putString(CARD_ISSUER, cardIssuer)
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timestamp)
            putString(ERROR_CODE, errorCode)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(ADD_PAYMENT_CARD_FAILED, params)
    }

    override fun logBpmeRegistrationSuccess(context: Context, userId: String) {
        val params = Bundle().apply {
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(BPME_REGISTRATION_SUCCESS, params)
    }

    override fun logBpmeRegistrationFailed(context: Context, timestamp: String, errorCode: String) {
        val params = Bundle().apply {
            // No user id key is written for this event, since the interface method receives none.
            putString(TIMESTAMP, timestamp)
            putString(ERROR_CODE, errorCode)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(BPME_REGISTRATION_FAILED, params)
    }

    override fun logEnableLocationServices(context: Context) {
        // The apply block is empty, so the event is logged with a Bundle holding no parameters and
        // only the event name is recorded.
        val params = Bundle().apply {
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(ENABLE_LOCATION_SERVICES, params)
    }

    override fun logFirstTimeLoginFailed(context: Context, userId: String, timestamp: String, errorCode: String) {
        val params = Bundle().apply {
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timestamp)
            putString(ERROR_CODE, errorCode)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(FIRST_TIME_LOGIN_FAILED, params)
    }

    override fun logFirstTimeLoginSuccess(context: Context, userId: String) {
        val params = Bundle().apply {
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(FIRST_TIME_LOGIN_SUCCESS, params)
    }

    override fun logFuelAmountSelection(context: Context, siteId: String, fuelAmount: String) {
        val params = Bundle().apply {
            // The site id goes under the LOCATION key, the key every site-related event in this
            // class uses, so site and external ids share one parameter name across events.
            putString(LOCATION, siteId)
            // The amount arrives as text, so any units or currency are whatever the caller put in
            // the string.
            putString(FUEL_AMOUNT, fuelAmount)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(FUEL_AMOUNT_SELECTION, params)
    }

    override fun logFuelTankSelection(context: Context, siteId: String) {
        val params = Bundle().apply {
            putString(LOCATION, siteId)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(FUEL_TANK_SELECTION, params)
    }

    override fun logGeoMeStationFinderFailed(context: Context, userId: String, timestamp: String, errorCode: String) {
        val params = Bundle().apply {
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timestamp)
            putString(ERROR_CODE, errorCode)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(GEO_ME_STATION_FINDER_FAILED, params)
    }

    override fun logGeoMeStationFinderSuccess(context: Context, stationNumber: String) {
        val params = Bundle().apply {
            // The count arrives as text under TOTAL_NUMBER, the same key
            // logGooglePlacesFinderSuccess uses for its location count; only the event name tells
            // the two apart.
            putString(TOTAL_NUMBER, stationNumber)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(GEO_ME_STATION_FINDER_SUCCESS, params)
    }

    /**
     * This failure records who and when, but no error code.
     */
    override fun logGooglePlacesFinderFailed(context: Context, userId: String, timestamp: String) {
        val params = Bundle().apply {
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timestamp)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(GOOGLE_PLACES_FINDER_FAILED, params)
    }

    /**
     * A separate event from logGooglePlacesFinderFailed, and the only one here that stores the
     * search text, under PLACE_SEARCHED.
     */
    override fun logGooglePlacesFinderNoPlacesFound(context: Context, userId: String, timestamp: String, placeSearched: String) {
        val params = Bundle().apply {
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timestamp)
            putString(PLACE_SEARCHED, placeSearched)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(GOOGLE_PLACES_FINDER_NO_PLACES_FOUND, params)
    }

    override fun logGooglePlacesFinderSuccess(context: Context, locationsNumber: String) {
        val params = Bundle().apply {
            putString(TOTAL_NUMBER, locationsNumber)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(GOOGLE_PLACES_FINDER_SUCCESS, params)
    }

    override fun logGooglePlacesPlaceDetailsFailed(context: Context, userId: String, timestamp: String) {
        val params = Bundle().apply {
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timestamp)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(GOOGLE_PLACES_PLACE_DETAILS_FAILED, params)
    }

    override fun logGooglePlacesPlaceDetailsSuccess(context: Context) {
        // As in logEnableLocationServices, an empty Bundle is sent, so only the event name is
        // recorded.
        val params = Bundle().apply {
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(GOOGLE_PLACES_PLACE_DETAILS_SUCCESS, params)
    }

    override fun logLoginBySalesforceFailed(context: Context, userId: String, timeStamp: String, errorCode: String) {
        val params = Bundle().apply {
            putString(SALEFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timeStamp)
            putString(ERROR_CODE, errorCode)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(LOGIN_BY_SALESFORCE_FAILED, params)
    }

    override fun logLoginBySalesforceSuccess(context: Context, userId: String) {
        val params = Bundle().apply {
            putString(SALEFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(LOGIN_BY_SALESFORCE_SUCCESS, params)
    }

    override fun logLoginGetWalletFailed(context: Context, userId: String, timeStamp: String, errorCode: String) {
        val params = Bundle().apply {
            putString(SALEFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timeStamp)
            putString(ERROR_CODE, errorCode)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(LOGIN_GET_WALLET_FAILED, params)
    }

    override fun logLoginGetWalletSuccess(context: Context, userId: String) {
        val params = Bundle().apply {
            putString(SALEFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(LOGIN_GET_WALLET_SUCCESS, params)
    }

    override fun logOpenMapsAppSuccess(context: Context, selectedMapsProvider: String) {
        val params = Bundle().apply {
            // Stores whatever maps provider string the caller selected, with no check against a
            // known list.
            putString(MAPS_APP_NAME, selectedMapsProvider)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(OPEN_MAPS_APP_SUCCESS, params)
    }

    override fun logPaymentMethodPffSelectSuccess(context: Context, siteId: String) {
        val params = Bundle().apply {
            // Both Pff events store only the site id; the event name alone separates choosing this
            // payment method from finding the wallet empty.
            putString(LOCATION, siteId)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(PAYMENT_METHOD_PFF_SELECT_SUCCESS, params)
    }

    override fun logPaymentMethodPffWalletEmpty(context: Context, siteId: String) {
        val params = Bundle().apply {
            putString(LOCATION, siteId)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(PAYMENT_METHOD_PFF_WALLET_EMPTY, params)
    }

    override fun logPostFuellingTransactionFailed(context: Context, siteId: String, userId: String, timeStamp: String, errorCode: String) {
        val params = Bundle().apply {
            // The only event here that pairs the LOCATION key with a user id, a timestamp and an
            // error code.
            putString(LOCATION, siteId)
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timeStamp)
            putString(ERROR_CODE, errorCode)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(POST_FUELLING_TRANSACTION_FAILED, params)
    }

    override fun logPostFuellingTransactionSuccess(context: Context, siteId: String) {
        val params = Bundle().apply {
            putString(LOCATION, siteId)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(POST_FUELLING_TRANSACTION_SUCCESS, params)
    }

    override fun logRemoveFuelCardFailed(context: Context, userId: String, timestamp: String, errorCode: String) {
        val params = Bundle().apply {
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timestamp)
            putString(ERROR_CODE, errorCode)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(REMOVE_FUEL_CARD_FAILED, params)
    }

    override fun logRemoveFuelCardSuccess(context: Context) {
        // Empty Bundle again: the event name is the whole record.
        val params = Bundle().apply {
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(REMOVE_FUEL_CARD_SUCCESS, params)
    }

    override fun logRemovePaymentCardFailed(context: Context, cardIssuer: String, sfUserId: String, timestamp: String, errorCode: String) {
        val params = Bundle().apply {
            putString(CARD_ISSUER, cardIssuer)
            // The argument is named sfUserId here, but it lands under the same SALESFORCE_USER_ID
            // key that most user-id events in this class use.
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(sfUserId))
            putString(TIMESTAMP, timestamp)
            putString(ERROR_CODE, errorCode)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(REMOVE_PAYMENT_CARD_FAILED, params)
    }

    override fun logRemovePaymentCardSuccess(context: Context, card_issuer: String) {
        val params = Bundle().apply {
            putString(CARD_ISSUER, card_issuer)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(REMOVE_PAYMENT_CARD_SUCCESS, params)
    }

    override fun logRtmdDiscoveryFailed(context: Context, errorMessage: String, externalId: String) {
        // Builds one free-text value of the form TIME:<date and time>, ERR:<errorMessage>,
        // USER-ID:<stored id>; for an errorMessage of Timeout the middle part reads ERR:Timeout.
        // The time comes from the device clock through DateFormat.getDateTimeInstance, so its
        // layout follows the device's default locale. The user id is read from preferences under
        // USER_ID, not passed in, and does not go through TrackingManager.orNotAvailable.
        val error = "TIME:" +
                "${DateFormat.getDateTimeInstance().format(Date())}, " +
                "ERR:$errorMessage, " +
                "USER-ID:${PreferenceHelper.getString(context, USER_ID)}"
        val params = Bundle().apply {
            // externalId is stored under LOCATION, the key the other events use for a site id.
            putString(LOCATION, externalId)
            // Time, message and user id all travel in the single ERROR parameter, so they cannot
            // be separated the way the TIMESTAMP and SALESFORCE_USER_ID keys are in other events.
            putString(ERROR, error)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(RTMD_DISCOVERY_FAILED, params)
    }

    override fun logRtmdDiscoveryFetchPumpsFailed(context: Context, externalId: String) {
        // Same layout as logRtmdDiscoveryFailed, except the middle part is the fixed text
        // NoPumpsAvailable rather than ERR: followed by a caller message.
        val errorMessage = "TIME:" +
                "${DateFormat.getDateTimeInstance().format(Date())}, " +
                "NoPumpsAvailable, " +
                "USER-ID:${PreferenceHelper.getString(context, USER_ID)}"
        val params = Bundle().apply {
            putString(LOCATION, externalId)
            putString(ERROR, errorMessage)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(RTMD_DISCOVERY_FETCH_PUMPS_FAILED, params)
    }

    override fun logRtmdDiscoverySuccess(context: Context, siteId: String) {
        val params = Bundle().apply {
            // Success stores only the site id, with no time or error text.
            putString(LOCATION, siteId)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(RTMD_DISCOVERY_SUCCESS, params)
    }

    override fun logTenderFailure(context: Context, tenderType: String, errorCode: String, errorText: String) {
    }

    override fun logTenderType(context: Context, tenderType: String) {
    }

    override fun logTransactionDetailsScreenViewed(context: Context, siteId: String) {
        val params = Bundle().apply {
            // The screen view is sent as an ordinary custom event carrying the site id.
            putString(LOCATION, siteId)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(TRANSACTION_DETAILS_SCREEN_VIEWED, params)
    }

    override fun logTransactionFeedbackFailed(context: Context, userId: String, timestamp: String) {
        val params = Bundle().apply {
            putString(SALESFORCE_USER_ID, TrackingManager.orNotAvailable(userId))
            putString(TIMESTAMP, timestamp)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(TRANSACTION_FEEDBACK_FAILED, params)
    }

    override fun logTransactionFeedbackSuccess(context: Context, feebackStars: String) {
        val params = Bundle().apply {
            // The rating arrives as text and is stored under FEEDBACK_STARS unchanged.
            putString(FEEDBACK_STARS, feebackStars)
        }
        FirebaseAnalytics.getInstance(context)
                .logEvent(TRANSACTION_FEEDBACK_SUCCESS, params)
    }

    override fun logUrlError(context: Context, errorCode: String, url: String) {
    }

    /**
     * The first group holds event names passed to logEvent; the second holds keys. All keys are
     * lowercase except ERROR. USER_ID is the one key never put in a Bundle. Everything is private,
     * so callers reach these strings only through the AnalyticsLogger methods.
     */
    companion object {
        /**
         * Changing one of these strings makes later events arrive under the new name, separate
         * from those already logged under the old one.
         */
        private const val ACCOUNT_SETTINGS_UPDATE_FAILED = "AccountSettingsUpdateFailed"
        private const val ACCOUNT_SETTINGS_UPDATE_SUCCESS = "AccountSettingsUpdateSuccess"
        private const val ADD_PAYMENT_CARD_FAILED = "AddPaymentCardFailed"
        private const val ADD_PAYMENT_CARD_SUCCESS = "AddPaymentCardSuccess"
        private const val BPME_REGISTRATION_FAILED = "BpmeRegistrationFailed"
        private const val BPME_REGISTRATION_SUCCESS = "BpmeRegistrationSuccess"
        private const val ENABLE_LOCATION_SERVICES = "EnableLocationServices"
        private const val FIRST_TIME_LOGIN_FAILED = "FirstTimeLoginFailed"
        private const val FIRST_TIME_LOGIN_SUCCESS = "FirstTimeLoginSuccess"
        private const val FUEL_AMOUNT_SELECTION = "FuelAmountSelection"
        private const val FUEL_TANK_SELECTION = "FuelTankSelection"
        private const val GEO_ME_STATION_FINDER_FAILED = "GeoMeStationFinderFailed"
        private const val GEO_ME_STATION_FINDER_SUCCESS = "GeoMeStationFinderSuccess"
        private const val GOOGLE_PLACES_FINDER_FAILED = "GooglePlacesFinderFailed"
        private const val GOOGLE_PLACES_FINDER_NO_PLACES_FOUND = "GooglePlacesFinderNoPlacesFound"
        private const val GOOGLE_PLACES_FINDER_SUCCESS = "GooglePlacesFinderSuccess"
        private const val GOOGLE_PLACES_PLACE_DETAILS_FAILED = "GooglePlacesPlaceDetailsFailed"
        private const val GOOGLE_PLACES_PLACE_DETAILS_SUCCESS = "GooglePlacesPlaceDetailsSuccess"
        private const val LOGIN_BY_SALESFORCE_FAILED = "LoginBySalesforceFailed"
        private const val LOGIN_BY_SALESFORCE_SUCCESS = "LoginBySalesforceSuccess"
        private const val LOGIN_GET_WALLET_FAILED = "LoginGetWalletFailed"
        private const val LOGIN_GET_WALLET_SUCCESS = "LoginGetWalletSuccess"
        private const val OPEN_MAPS_APP_SUCCESS = "OpenMapsAppSuccess"
        private const val PAYMENT_METHOD_PFF_SELECT_SUCCESS = "PaymentMethodPffSelectSuccess"
        private const val PAYMENT_METHOD_PFF_WALLET_EMPTY = "PaymentMethodPffWalletEmpty"
        private const val POST_FUELLING_TRANSACTION_FAILED = "PostFuellingTransactionFailed"
        private const val POST_FUELLING_TRANSACTION_SUCCESS = "PostFuellingTransactionSuccess"
        private const val REMOVE_FUEL_CARD_FAILED = "RemoveFuelCardFailed"
        private const val REMOVE_FUEL_CARD_SUCCESS = "RemoveFuelCardSuccess"
        private const val REMOVE_PAYMENT_CARD_FAILED = "RemovePaymentCardFailed"
        private const val REMOVE_PAYMENT_CARD_SUCCESS = "RemovePaymentCardSuccess"
        private const val RTMD_DISCOVERY_FAILED = "RtmdDiscoveryFailed"
        private const val RTMD_DISCOVERY_FETCH_PUMPS_FAILED = "RtmdDiscoveryFetchPumpsFailed"
        private const val RTMD_DISCOVERY_SUCCESS = "RtmdDiscoverySuccess"
        private const val TRANSACTION_DETAILS_SCREEN_VIEWED = "TransactionDetailsScreenViewed"
        private const val TRANSACTION_FEEDBACK_FAILED = "TransactionFeedbackFailed"
        private const val TRANSACTION_FEEDBACK_SUCCESS = "TransactionFeedbackSuccess"

        /**
         * Keys such as LOCATION, TIMESTAMP and ERROR_CODE are shared by several events, so they
         * must keep the same text for values to stay comparable across events.
         */
        private const val CARD_ISSUER = "card_issuer"
        private const val ERROR = "ERROR"
        private const val ERROR_CODE = "error_code"
        private const val FEEDBACK_STARS = "feedback_stars"
        private const val FUEL_AMOUNT = "fuel_amount"
        private const val LOCATION = "location"
        private const val MAPS_APP_NAME = "maps_app_name"
        private const val PLACE_SEARCHED = "place_searched"
        private const val SALESFORCE_USER_ID = "salesforce_user_id"
        // Spelling differs from SALESFORCE_USER_ID; the login events report under this key
        private const val SALEFORCE_USER_ID = "saleforce_user_id"
        private const val TIMESTAMP = "timestamp"
        private const val TOTAL_NUMBER = "total_number"
        /**
         * Used only as the PreferenceHelper key in the two Rtmd failure methods, never as an event
         * parameter.
         */
        private const val USER_ID = "user_id"
    }
}
