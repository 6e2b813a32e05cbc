/*
 * Sends each analytics call to a fixed list of AnalyticsLogger implementations, held by a
 * singleton that is created on first use. The constructor builds the list once: a
 * DefaultAnalyticsEventLogger first, only if FeatureFlags.isEnabled is true at that moment, then a
 * FirebaseAnalyticsLogger. Each track method loops over the list in order and passes its arguments
 * unchanged to one AnalyticsLogger method, whose name need not match the track method's name. An
 * exception thrown by one logger ends the loop, so later loggers miss that call. orNotAvailable is
 * a separate static string helper.
 */
package com.bp.mobile.bpme.commonlibrary.utils.analytics;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.utils.flags.FeatureFlags;

import java.util.ArrayList;
import java.util.List;

public class TrackingManager {

    /**
     * Set by getInstance on its first call and never reset, so the logger list is built at most
     * once.
     */
    private static TrackingManager instance;
    /**
     * Filled only in the constructor; its order is the order in which every track method calls the
     * loggers.
     */
    private List<AnalyticsLogger> trackers;

    /**
     * Private, so instances come only from getInstance.
     */
    private TrackingManager() {
        trackers = new ArrayList<>();

        // The flag is read once here, so changing it after the first getInstance call neither adds
        // nor removes the default logger.
        if (FeatureFlags.isEnabled) {
            trackers.add(new DefaultAnalyticsEventLogger());
        }

        // Added without a condition and last, so the list holds one or two loggers, and Firebase
        // gets each call after the default logger when that logger is present.
        trackers.add(new FirebaseAnalyticsLogger());
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static TrackingManager getInstance() {
        if (instance == null) {
            instance = new TrackingManager();
        }

        return instance;
    }

    /**
     * Sends eventName to logAddPaymentCardSuccess on each logger.
     */
    public void trackEvent(Context context, String eventName) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logAddPaymentCardSuccess(context, eventName);
        }
    }

    /**
     * Sends screenName to logFuelTankSelection.
     */
    public void trackScreen(Context context, String screenName) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logFuelTankSelection(context, screenName);
        }
    }

    /**
     * Sends the three labels, in order, to logGooglePlacesFinderNoPlacesFound.
     */
    public void trackGroupEnd(Context context, String categoryName, String actionName, String labelName) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logGooglePlacesFinderNoPlacesFound(context, categoryName, actionName, labelName);
        }
    }

    /**
     * Sends username to logTransactionFeedbackSuccess.
     */
    public void trackLogin(Context context, String username) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logTransactionFeedbackSuccess(context, username);
        }
    }

    /**
     * Lint's MissingPermission check is suppressed here; description and fatal go to
     * logRtmdDiscoveryFailed.
     */
    @SuppressLint("MissingPermission")
    public void trackError(Context context, String description, String fatal) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logRtmdDiscoveryFailed(context, description, fatal);
        }
    }

    /**
     * Sends both terms to logBpmeRegistrationFailed.
     */
    public void trackSearch(Context context, String searchTerm, String selectedTerm) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logBpmeRegistrationFailed(context, searchTerm, selectedTerm);
        }
    }

    /**
     * Sends topic, post and method to logRemoveFuelCardFailed.
     */
    public void trackShare(Context context, String topic, String post, String method) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logRemoveFuelCardFailed(context, topic, post, method);
        }
    }

    /**
     * Sends userId to logLoginBySalesforceSuccess.
     */
    public void trackSignup(Context context, String userId) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logLoginBySalesforceSuccess(context, userId);
        }
    }

    /**
     * Sends itemName to logLoginGetWalletSuccess.
     */
    public void trackView(Context context, String itemName) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logLoginGetWalletSuccess(context, itemName);
        }
    }

    /**
     * Sends actionType to logOpenMapsAppSuccess.
     */
    public void trackAction(Context context, String actionType) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logOpenMapsAppSuccess(context, actionType);
        }
    }

    /**
     * Sends featureName to logPaymentMethodPffSelectSuccess.
     */
    public void trackFeature(Context context, String featureName) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logPaymentMethodPffSelectSuccess(context, featureName);
        }
    }

    /**
     * Sends cartId to logPaymentMethodPffWalletEmpty.
     */
    public void trackCart(Context context, String cartId) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logPaymentMethodPffWalletEmpty(context, cartId);
        }
    }

    /**
     * Sends checkoutStepName to logPostFuellingTransactionSuccess.
     */
    public void trackCheckout(Context context, String checkoutStepName) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logPostFuellingTransactionSuccess(context, checkoutStepName);
        }
    }

    /**
     * Sends tenderType to logTenderType.
     */
    public void trackRefresh(Context context, String tenderType) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logTenderType(context, tenderType);
        }
    }

    /**
     * Lint's MissingPermission check is suppressed here; dismissType goes to
     * logRtmdDiscoveryFetchPumpsFailed.
     */
    @SuppressLint("MissingPermission")
    public void trackDismiss(Context context, String dismissType) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logRtmdDiscoveryFetchPumpsFailed(context, dismissType);
        }
    }

    /**
     * Lint's MissingPermission check is suppressed here; openType goes to logRtmdDiscoverySuccess.
     */
    @SuppressLint("MissingPermission")
    public void trackOpen(Context context, String openType) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logRtmdDiscoverySuccess(context, openType);
        }
    }

    /**
     * Sends closeType to logBpmeRegistrationSuccess.
     */
    public void trackClose(Context context, String closeType) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logBpmeRegistrationSuccess(context, closeType);
        }
    }

    /**
     * Sends updateType to logTransactionDetailsScreenViewed.
     */
    public void trackUpdate(Context context, String updateType) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logTransactionDetailsScreenViewed(context, updateType);
        }
    }

    /**
     * Sends category, action and fatal to logFirstTimeLoginFailed.
     */
    public void trackResponse(Context context, String category, String action, String fatal) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logFirstTimeLoginFailed(context, category, action, fatal);
        }
    }

    /**
     * Has no payload: each logger's logRemoveFuelCardSuccess gets only the context.
     */
    public void trackStart(Context context) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logRemoveFuelCardSuccess(context);
        }
    }

    /**
     * Sends name and address to logGooglePlacesPlaceDetailsFailed.
     */
    public void trackPlaceDetailsFailed(Context context, String placeName, String placeAddress) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logGooglePlacesPlaceDetailsFailed(context, placeName, placeAddress);
        }
    }

    /**
     * Sends username, response and statusCode to logLoginBySalesforceFailed.
     */
    public void trackLoginFailed(Context context, String username, String response, String statusCode) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logLoginBySalesforceFailed(context, username, response, statusCode);
        }
    }

    /**
     * Sends itemName to logFirstTimeLoginSuccess.
     */
    public void trackFirstTimeLogin(Context context, String itemName) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logFirstTimeLoginSuccess(context, itemName);
        }
    }

    /**
     * Sends stationName to logGeoMeStationFinderSuccess.
     */
    public void trackStationFinder(Context context, String stationName) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logGeoMeStationFinderSuccess(context, stationName);
        }
    }

    /**
     * Sends affect to logGooglePlacesFinderSuccess.
     */
    public void trackPlacesFinder(Context context, String affect) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logGooglePlacesFinderSuccess(context, affect);
        }
    }

    /**
     * Returns N/A for an empty string and any other string unchanged, so an empty string gives N/A
     * and abc gives abc. A string of spaces is kept, because isEmpty checks only the length. A
     * null argument throws NullPointerException from isEmpty.
     */
    public static String orNotAvailable(String tracking) {
        return tracking.isEmpty() ? "N/A" : tracking;
    }


    /**
     * Sends fuelType and tankSize to logFuelAmountSelection.
     */
    public void trackFuelAmountSelection(Context context, String fuelType, String tankSize) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logFuelAmountSelection(context, fuelType, tankSize);
        }
    }

    /**
     * Sends both values to logTransactionFeedbackFailed.
     */
    public void trackValue(Context context, String cvical, String cvisub) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logTransactionFeedbackFailed(context, cvical, cvisub);
        }
    }

    /**
     * Sends type, id, url and info to logPostFuellingTransactionFailed.
     */
    public void trackDetail(Context context, String type, String id, String url, String info) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logPostFuellingTransactionFailed(context, type, id, url, info);
        }
    }

    /**
     * Sends order to logRemovePaymentCardSuccess.
     */
    public void trackTap(Context context, String order) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logRemovePaymentCardSuccess(context, order);
        }
    }

    /**
     * Sends url and facile to logUrlError.
     */
    public void trackChange(Context context, String url, String facile) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logUrlError(context, url, facile);
        }
    }

    /**
     * Sends description, title and request to logLoginGetWalletFailed.
     */
    public void trackFilter(Context context, String description, String title, String request) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logLoginGetWalletFailed(context, description, title, request);
        }
    }

    /**
     * Sends order, criteria and facile to logTenderFailure.
     */
    public void trackSort(Context context, String order, String criteria, String facile) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logTenderFailure(context, order, criteria, facile);
        }
    }

    /**
     * Has no payload: logEnableLocationServices gets only the context.
     */
    public void trackBegin(Context context) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logEnableLocationServices(context);
        }
    }

    /**
     * Has no payload: logGooglePlacesPlaceDetailsSuccess gets only the context.
     */
    public void trackEnd(Context context) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logGooglePlacesPlaceDetailsSuccess(context);
        }
    }

    /**
     * Sends tabName and callbackName to logGooglePlacesFinderFailed.
     */
    public void trackTiming(Context context, String tabName, String callbackName) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logGooglePlacesFinderFailed(context, tabName, callbackName);
        }
    }

    /**
     * Sends the four strings, in order, to logAddPaymentCardFailed.
     */
    public void trackBatch(Context context, String category, String description, String test, String uiChange) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logAddPaymentCardFailed(context, category, description, test, uiChange);
        }
    }

    /**
     * Sends the four strings, in order, to logRemovePaymentCardFailed.
     */
    public void trackAll(Context context, String topic, String activity, String post, String method) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logRemovePaymentCardFailed(context, topic, activity, post, method);
        }
    }

    /**
     * Sends subTabName, callbackName and testType to logGeoMeStationFinderFailed.
     */
    public void trackGroup(Context context, String subTabName, String callbackName, String testType) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logGeoMeStationFinderFailed(context, subTabName, callbackName, testType);
        }
    }

    /**
     * Sends messageDetails to logAccountSettingsUpdateSuccess.
     */
    public void trackMessage(Context context, String messageDetails) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logAccountSettingsUpdateSuccess(context, messageDetails);
        }
    }

    /**
     * Sends the three strings, in order, to logAccountSettingsUpdateFailed.
     */
    public void trackRequest(Context context, String attachmentType, String resultsFound, String requestText) {
        for (AnalyticsLogger tracker : trackers) {
            tracker.logAccountSettingsUpdateFailed(context, attachmentType, resultsFound, requestText);
        }
    }
}
