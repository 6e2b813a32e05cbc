/*
 * Sends analytics events to App Center for the app's login, wallet, payment card, fuelling,
 * feedback, station search, place search and pump discovery outcomes. Every method builds a fresh
 * HashMap of string properties, adds a user id and any event-specific values, and hands it to
 * AppCenterTracker.trackEvent under a fixed event name. The user id comes by one of two routes: a
 * caller-supplied id passed through EventLogger.handleEmptyUserId, or
 * IdTokenReader.instance.getUserId(context). No state is kept between calls, so the methods can be
 * called in any order, and each call sends exactly one event.
 */
package com.bp.mobile.bpme.commonlibrary.utils.analytics

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.commonlibrary.utils.analytics.events.EventLogger
import com.bp.mobile.bpme.commonlibrary.utils.appcenter.AppCenterTracker
import com.bp.mobile.bpme.commonlibrary.utils.session.IdTokenReader
import java.text.DateFormat
import java.util.Date
import java.util.HashMap

/**
 * Implements AnalyticsLogger with one method per event, and each method has a single trackEvent
 * call. Failure methods mostly take a caller-formatted timestamp and error code and store them
 * verbatim; success methods mostly take only domain values and look up the user id themselves.
 */
class DefaultAnalyticsEventLogger : AnalyticsLogger {
    /**
     * The id comes from the caller, not from IdTokenReader, so this event can be recorded before a
     * token is available to read. Keys are fixed strings, so a second put with the same key would
     * overwrite the first, and each method here uses distinct keys.
     */
    override fun logLoginBySalesforceFailed(context: Context, userId: String, timeStamp: String, errorCode: String){
        val props : MutableMap<String, String> = HashMap()
        props.put("saleforce_user_id", EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timeStamp)
        props.put("error_code",errorCode)
        // toMap() produces a read-only copy, so later changes to props cannot reach the tracker;
        // with four keys the event carries four properties.
        AppCenterTracker.trackEvent("LoginBySalesforceFailed", props.toMap())
    }

    /**
     * The caller supplies both the card issuer and the user id, whereas the success counterpart
     * below reads the id from the token.
     */
    override fun logAddPaymentCardFailed(context: Context, cardIssuer: String, userId: String, timestamp: String, errorCode: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("card_issuer", cardIssuer)
        props.put("salesforce_user_id", EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timestamp)
        props.put("error_code",errorCode)
        AppCenterTracker.trackEvent("AddPaymentCardFailed", props.toMap())
    }

    override fun logAccountSettingsUpdateFailed(context: Context, userId: String, timeStamp: String, errorCode: String) {
        val props : MutableMap<String, String> = HashMap()
        // SALESFORCE_USER_ID and the literal "salesforce_user_id" used elsewhere produce the same
        // key, so events built either way share one property name.
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timeStamp)
        props.put("error_code",errorCode)
        AppCenterTracker.trackEvent("AccountSettingsUpdateFailed", props.toMap())
    }

    override fun logRemovePaymentCardFailed(context: Context, cardIssuer: String, sfUserId: String, timestamp: String, errorCode: String){
        val props : MutableMap<String, String> = HashMap()
        props.put("card_issuer",cardIssuer)
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(sfUserId))
        props.put("timestamp",timestamp)
        props.put("error_code",errorCode)
        AppCenterTracker.trackEvent("RemovePaymentCardFailed", props.toMap())
    }

    override fun logRemoveFuelCardFailed(context: Context, userId: String, timestamp: String, errorCode: String){
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timestamp)
        props.put("error_code",errorCode)
        AppCenterTracker.trackEvent("RemoveFuelCardFailed", props.toMap())
    }

    /**
     * The only properties are the user id and the timestamp; no error code is passed for this
     * failure.
     */
    override fun logTransactionFeedbackFailed(context: Context, userId: String, timestamp: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timestamp)
        AppCenterTracker.trackEvent("TransactionFeedbackFailed", props.toMap())
    }

    /**
     * The Context parameter comes from the interface signature; the id placed in the map is the
     * userId argument after EventLogger.handleEmptyUserId.
     */
    override fun logLoginBySalesforceSuccess(context: Context, userId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("saleforce_user_id", EventLogger.handleEmptyUserId(userId))
        AppCenterTracker.trackEvent("LoginBySalesforceSuccess", props.toMap())
    }

    override fun logAccountSettingsUpdateSuccess(context: Context, userId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        AppCenterTracker.trackEvent("AccountSettingsUpdateSuccess", props.toMap())
    }

    /**
     * Only the issuer comes from the caller; the user id is read at call time from the token for
     * this context.
     */
    override fun logAddPaymentCardSuccess(context: Context, cardIssuer: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("card_issuer", cardIssuer)
        // This value is stored exactly as getUserId returns it, without the
        // EventLogger.handleEmptyUserId step used for caller-supplied ids.
        props.put("salesforce_user_id", IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("AddPaymentCardSuccess", props.toMap())
    }

    /**
     * No event-specific data is sent: the payload is the token's user id alone.
     */
    override fun logRemoveFuelCardSuccess(context: Context) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("RemoveFuelCardSuccess", props.toMap())
    }

    override fun logLoginGetWalletSuccess(context: Context, userId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("saleforce_user_id", EventLogger.handleEmptyUserId(userId))
        AppCenterTracker.trackEvent("LoginGetWalletSuccess", props.toMap())
    }

    /**
     * Mirrors logAddPaymentCardSuccess with a different event name, so the two events have the
     * same property keys.
     */
    override fun logRemovePaymentCardSuccess(context: Context, card_issuer: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("card_issuer",card_issuer)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("RemovePaymentCardSuccess", props.toMap())
    }

    /**
     * siteId is sent under the key "location", as in the other fuelling and discovery events here,
     * so they can be grouped by site.
     */
    override fun logPaymentMethodPffSelectSuccess(context: Context, siteId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("location", siteId)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("PaymentMethodPffSelectSuccess", props.toMap())
    }

    override fun logPaymentMethodPffWalletEmpty(context: Context, siteId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("location", siteId)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("PaymentMethodPffWalletEmpty", props.toMap())
    }

    /**
     * fuelAmount is already a string, so whatever format the caller gives is what the tracker
     * records; no parsing or rounding happens here.
     */
    override fun logFuelAmountSelection(context: Context, siteId: String, fuelAmount: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("location", siteId)
        props.put("fuel_amount", fuelAmount)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("FuelAmountSelection", props.toMap())
    }

    /**
     * Records which maps provider was chosen under "maps_app_name", plus the token's user id.
     */
    override fun logOpenMapsAppSuccess(context: Context, selectedMapsProvider: String ) {
        val props : MutableMap<String, String> = HashMap()
        props.put("maps_app_name", selectedMapsProvider)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("OpenMapsAppSuccess", props.toMap())
    }

    /**
     * Same shape as logLoginBySalesforceFailed: caller id, caller timestamp and error code under a
     * different event name.
     */
    override fun logLoginGetWalletFailed(context: Context, userId: String, timeStamp: String, errorCode: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("saleforce_user_id", EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timeStamp)
        props.put("error_code",errorCode)
        AppCenterTracker.trackEvent("LoginGetWalletFailed", props.toMap())
    }

    override fun logEnableLocationServices(context: Context) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("EnableLocationServices", props.toMap())
    }

    override fun logPostFuellingTransactionSuccess(context: Context, siteId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("location", siteId)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("PostFuellingTransactionSuccess", props.toMap())
    }

    /**
     * The only failure event that carries a site as well as the caller's user id, timestamp and
     * error code, so it has five properties.
     */
    override fun logPostFuellingTransactionFailed(context: Context, siteId: String, userId: String, timeStamp: String, errorCode: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("location", siteId)
        props.put("salesforce_user_id", EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timeStamp)
        props.put("error_code",errorCode)
        AppCenterTracker.trackEvent("PostFuellingTransactionFailed", props.toMap())
    }

    /**
     * The star rating arrives as a string and is recorded unchanged under "feedback_stars".
     */
    override fun logTransactionFeedbackSuccess(context: Context, feebackStars: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("feedback_stars", feebackStars)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("TransactionFeedbackSuccess", props.toMap())
    }

    override fun logTransactionDetailsScreenViewed(context: Context, siteId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("location", siteId)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("TransactionDetailsScreenViewed", props.toMap())
    }

    /**
     * stationNumber is a count, stored under "total_number", the same key that
     * logGooglePlacesFinderSuccess uses for its result count.
     */
    override fun logGeoMeStationFinderSuccess(context: Context, stationNumber: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("total_number", stationNumber)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("GeoMeStationFinderSuccess", props.toMap())
    }

    override fun logFirstTimeLoginSuccess(context: Context, userId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        AppCenterTracker.trackEvent("FirstTimeLoginSuccess", props.toMap())
    }

    /**
     * Uses the caller's id, while logBpmeRegistrationFailed reads the id from the token instead.
     */
    override fun logBpmeRegistrationSuccess(context: Context, userId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        AppCenterTracker.trackEvent("BpmeRegistrationSuccess", props.toMap())
    }

    override fun logFirstTimeLoginFailed(context: Context, userId: String, timestamp: String, errorCode: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timestamp)
        props.put("error_code",errorCode)
        AppCenterTracker.trackEvent("FirstTimeLoginFailed", props.toMap())
    }

    /**
     * Takes no userId parameter, so the id must be readable from the token for this context when
     * this runs.
     */
    override fun logBpmeRegistrationFailed(context: Context, timestamp: String, errorCode: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("salesforce_user_id", IdTokenReader.instance.getUserId(context))
        props.put("timestamp",timestamp)
        props.put("error_code",errorCode)
        AppCenterTracker.trackEvent("BpmeRegistrationFailed", props.toMap())
    }

    /**
     * Builds an event named "PreAuthFailed", not one named after the method, so searches in the
     * tracker must use that name.
     */
    override fun logTenderFailure(context: Context, tenderType: String, errorCode: String, errorText: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("salesforce_user_id", IdTokenReader.instance.getUserId(context))
        props.put("error_code", errorCode)
        props.put("error_text", errorText)
        props.put("tender_type", tenderType)
        // The event name is fixed here; tenderType only becomes a property, so all tender types
        // fall under one event.
        AppCenterTracker.trackEvent("PreAuthFailed", props.toMap())
    }

    /**
     * Sends the event "PreAuthTechException" with the tender type and the token's user id only,
     * and no error details.
     */
    override fun logTenderType(context: Context, tenderType: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("salesforce_user_id", IdTokenReader.instance.getUserId(context))
        props.put("tender_type", tenderType)
        AppCenterTracker.trackEvent("PreAuthTechException", props.toMap())
    }

    /**
     * Sent as "HttpFailed"; the url and errorCode are recorded as given, for example "404" and the
     * full request address.
     */
    override fun logUrlError(context: Context, errorCode: String, url: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("salesforce_user_id", IdTokenReader.instance.getUserId(context))
        props.put("error_code", errorCode)
        props.put("http_url", url)
        AppCenterTracker.trackEvent("HttpFailed", props.toMap())
    }

    override fun logFuelTankSelection(context: Context, siteId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("location", siteId)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("FuelTankSelection", props.toMap())
    }

    /**
     * Unlike the other failure methods, this one builds its own timestamp and error text instead
     * of taking them from the caller.
     */
    override fun logRtmdDiscoveryFetchPumpsFailed(context: Context, externalId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("location", externalId)
        // DateFormat.getDateTimeInstance() uses the device's default locale and medium style, so
        // the time text differs between devices. The USER-ID part is read from PreferenceHelper
        // under "user_id", a separate source from the token id stored under SALESFORCE_USER_ID
        // below, so one event can carry two user ids.
        val errStr = "TIME:${DateFormat.getDateTimeInstance().format(Date())}, NoPumpsAvailable, USER-ID:${PreferenceHelper.getString(context, "user_id")}"
        props.put("ERROR", errStr)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        // props is passed as the HashMap itself rather than through toMap(), so the tracker
        // receives the same object that was built here.
        AppCenterTracker.trackEvent("RtmdDiscoveryFetchPumpsFailed", props)
    }

    /**
     * The same "total_number" key as the station finder event, holding the number of places found.
     */
    override fun logGooglePlacesFinderSuccess(context: Context, locationsNumber: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("total_number", locationsNumber)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("GooglePlacesFinderSuccess", props.toMap())
    }

    /**
     * The payload is just the token's user id; the event name alone identifies what succeeded.
     */
    override fun logGooglePlacesPlaceDetailsSuccess(context: Context) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("GooglePlacesPlaceDetailsSuccess", props)
    }

    /**
     * Passes props directly, like the other discovery events, with the site under "location".
     */
    override fun logRtmdDiscoverySuccess(context: Context, siteId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("location", siteId)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("RtmdDiscoverySuccess", props)
    }

    /**
     * placeSearched is the query text that gave no results, recorded under "place_searched" with
     * the caller's id and timestamp.
     */
    override fun logGooglePlacesFinderNoPlacesFound(context: Context, userId: String, timestamp: String, placeSearched: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timestamp)
        props.put("place_searched",placeSearched)
        AppCenterTracker.trackEvent("GooglePlacesFinderNoPlacesFound", props.toMap())
    }

    /**
     * The same four properties as the other caller-id failures, under the station finder failure
     * name.
     */
    override fun logGeoMeStationFinderFailed(context: Context, userId: String, timestamp: String, errorCode: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timestamp)
        props.put("error_code",errorCode)
        AppCenterTracker.trackEvent("GeoMeStationFinderFailed", props.toMap())
    }

    /**
     * Like logGooglePlacesPlaceDetailsFailed, this records no error code, only the id and the
     * timestamp.
     */
    override fun logGooglePlacesFinderFailed(context: Context, userId: String, timestamp: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timestamp)
        AppCenterTracker.trackEvent("GooglePlacesFinderFailed", props.toMap())
    }

    override fun logGooglePlacesPlaceDetailsFailed(context: Context, userId: String, timestamp: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put(SALESFORCE_USER_ID, EventLogger.handleEmptyUserId(userId))
        props.put("timestamp",timestamp)
        AppCenterTracker.trackEvent("GooglePlacesPlaceDetailsFailed", props.toMap())
    }

    /**
     * Builds the same ERROR string as logRtmdDiscoveryFetchPumpsFailed, but puts the caller's
     * errorMessage after "ERR:" instead of a fixed reason.
     */
    override fun logRtmdDiscoveryFailed(context: Context, errorMessage: String, externalId: String) {
        val props : MutableMap<String, String> = HashMap()
        props.put("location", externalId)
        // The text is assembled at call time, so the TIME part shows when this was logged rather
        // than when the failure happened, for example "TIME:<now>, ERR:timeout, USER-ID:<pref
        // id>".
        val errStr = "TIME:${DateFormat.getDateTimeInstance().format(Date())}, ERR:$errorMessage, USER-ID:${PreferenceHelper.getString(context, "user_id")}"
        props.put("ERROR", errStr)
        props.put(SALESFORCE_USER_ID, IdTokenReader.instance.getUserId(context))
        AppCenterTracker.trackEvent("RtmdDiscoveryFailed", props)

    }

    /**
     * Holds the shared key for the user id property, so changing it renames that key for every
     * event that uses the constant.
     */
    companion object {
        const val SALESFORCE_USER_ID = "salesforce_user_id"
    }

}
