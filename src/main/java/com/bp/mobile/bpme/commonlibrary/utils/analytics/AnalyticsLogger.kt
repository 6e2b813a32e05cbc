/*
 * Declares the analytics events the app can report, one method per event. Each method takes an
 * Android Context plus that event's details as non-null strings. Callers pass timestamps, error
 * codes, counts and ratings already turned into text, so any formatting happens at the call site.
 * FirebaseAnalyticsLogger is the implementation shown: it turns each call into a named event with
 * a Bundle of parameters.
 */
package com.bp.mobile.bpme.commonlibrary.utils.analytics

import android.content.Context

/**
 * Every method returns Unit, so a caller gets no signal of whether the event was recorded. The
 * Context is there for implementations that need a per-app service, as FirebaseAnalyticsLogger
 * does when it fetches its FirebaseAnalytics instance.
 */
interface AnalyticsLogger {
    fun logAccountSettingsUpdateSuccess(context: Context, userId: String)
    fun logAccountSettingsUpdateFailed(context: Context, userId: String, timeStamp: String, errorCode: String)
    fun logAddPaymentCardSuccess(context: Context, cardIssuer: String)
    fun logAddPaymentCardFailed(context: Context, cardIssuer: String, userId: String, timestamp: String, errorCode: String)
    fun logBpmeRegistrationSuccess(context: Context, userId: String)
    /**
     * Registration failure takes no user id, only the caller's timestamp and error code.
     */
    fun logBpmeRegistrationFailed(context: Context, timestamp: String, errorCode: String)
    fun logEnableLocationServices(context: Context)
    fun logFirstTimeLoginFailed(context: Context, userId: String, timestamp: String, errorCode: String)
    fun logFirstTimeLoginSuccess(context: Context, userId: String)
    fun logFuelAmountSelection(context: Context, siteId: String, fuelAmount: String)
    fun logFuelTankSelection(context: Context, siteId: String)
    fun logGeoMeStationFinderFailed(context: Context, userId: String, timestamp: String, errorCode: String)
    fun logGeoMeStationFinderSuccess(context: Context, stationNumber: String)
    /**
     * This method, logGooglePlacesPlaceDetailsFailed and logTransactionFeedbackFailed take no
     * error code, only a user id and a caller-formatted timestamp.
     */
    fun logGooglePlacesFinderFailed(context: Context, userId: String, timestamp: String)
    fun logGooglePlacesFinderNoPlacesFound(context: Context, userId: String, timestamp: String, placeSearched: String)
    fun logGooglePlacesFinderSuccess(context: Context, locationsNumber: String)
    fun logGooglePlacesPlaceDetailsFailed(context: Context, userId: String, timestamp: String)
    fun logGooglePlacesPlaceDetailsSuccess(context: Context)
    fun logLoginBySalesforceFailed(context: Context, userId: String, timeStamp: String, errorCode: String)
    fun logLoginBySalesforceSuccess(context: Context, userId: String)
    fun logLoginGetWalletFailed(context: Context, userId: String, timeStamp: String, errorCode: String)
    fun logLoginGetWalletSuccess(context: Context, userId: String)
    fun logOpenMapsAppSuccess(context: Context, selectedMapsProvider: String)
    fun logPaymentMethodPffSelectSuccess(context: Context, siteId: String)
    fun logPaymentMethodPffWalletEmpty(context: Context, siteId: String)
    fun logPostFuellingTransactionFailed(context: Context, siteId: String, userId: String, timeStamp: String, errorCode: String)
    fun logPostFuellingTransactionSuccess(context: Context, siteId: String)
    fun logRemoveFuelCardFailed(context: Context, userId: String, timestamp: String, errorCode: String)
    fun logRemoveFuelCardSuccess(context: Context)
    fun logRemovePaymentCardFailed(context: Context, cardIssuer: String, sfUserId: String, timestamp: String, errorCode: String)
    fun logRemovePaymentCardSuccess(context: Context, card_issuer: String)
    /**
     * The two Rtmd failure methods take no user id or timestamp; the Firebase implementation adds
     * both itself, reading the user id from stored preferences.
     */
    fun logRtmdDiscoveryFailed(context: Context, errorMessage: String, externalId: String)
    fun logRtmdDiscoveryFetchPumpsFailed(context: Context, externalId: String)
    fun logRtmdDiscoverySuccess(context: Context, siteId: String)
    fun logTenderFailure(context: Context, tenderType: String, errorCode: String, errorText: String)
    fun logTenderType(context: Context, tenderType: String)
    fun logTransactionDetailsScreenViewed(context: Context, siteId: String)
    fun logTransactionFeedbackFailed(context: Context, userId: String, timestamp: String)
    fun logTransactionFeedbackSuccess(context: Context, feebackStars: String)
    fun logUrlError(context: Context, errorCode: String, url: String)
}
