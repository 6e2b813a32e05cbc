/*
 * Receives geofence transition broadcasts and turns each triggering geofence into a deduplicated
 * enter, exit or dwell notification. onReceive parses the event, drops errored events and unknown
 * transitions, and passes the geofence list to processGeofenceEvent. For each geofence,
 * processGeofenceEvent checks and updates the persisted state in GeofenceStateManager while
 * holding that manager's shared lock. It then sends a location event and broadcasts feedback
 * carrying the location's JSON, which getlocationApi supplies. Region ids prefixed "custom_" are
 * stripped, looked up in the custom location store and reported under the "custom" event group.
 */
package com.ibm.mce.sdk.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofenceStatusCodes;
import com.google.android.gms.location.GeofencingEvent;
import com.ibm.mce.sdk.api.Constants.Feedback.BroadcastAction;
import com.ibm.mce.sdk.location.cognitive.CognitiveLocationDatabaseHelper;
import com.ibm.mce.sdk.registration.DeliveryChannel;
import com.ibm.mce.sdk.util.Logger;

import java.util.List;

import org.json.JSONException;

public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.d(TAG, "onReceive");
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);

        // An errored event carries no usable transition, so only a readable error text is logged
        // and processing stops.
        if (event.hasError()) {
            Logger.e(TAG, "Failed to process geofence event: " + getErrorString(event.getErrorCode()));
            return;
        }

        int transition = event.getGeofenceTransition();
        Logger.d(TAG, "received geofence event: " + transition);

        // Enter, exit and dwell share one path and are told apart later by the transition code
        // passed on; any other code is only logged.
        switch (transition) {
        case Geofence.GEOFENCE_TRANSITION_ENTER:
        case Geofence.GEOFENCE_TRANSITION_EXIT:
        case Geofence.GEOFENCE_TRANSITION_DWELL:

            List<Geofence> geofences = event.getTriggeringGeofences();
            // The log is built before the null check; createGeofencesRegionIdListString tolerates
            // a null list and prints "{}".
            Logger.v(TAG, "onHandleIntent: received geofences: " + createGeofencesRegionIdListString(
                geofences));
            // A null or empty list leaves nothing to update or report.
            if (geofences == null || geofences.isEmpty()) {
                return;
            }

            processGeofenceEvent(context, transition, geofences);
            break;
        default:
            Logger.v(TAG, "onHandleIntent: unhandled transition type: " + transition);
            break;
        }
    }

    /**
     * Formats the request ids as a brace-wrapped, comma-separated list, writing the first id
     * without a separator so commas fall only between ids; e.g. ids "a" and "b" give "{a, b}", and
     * a null or empty list gives "{}".
     */
    private String createGeofencesRegionIdListString(List<Geofence> geofences) {
        StringBuilder sb = new StringBuilder("{");
        if (geofences != null && !geofences.isEmpty()) {
            sb.append(geofences.get(0).getRequestId());
            for (int iter = 1; iter < geofences.size(); iter++) {
                sb.append(", ").append(geofences.get(iter).getRequestId());
            }
        }

        return sb.append("}").toString();
    }

    private static final String TAG = "@Location.@Geofence.@BroadcastReceiver";

    /**
     * Looks the region up in the custom location store when isCustom is set, otherwise through
     * LocationManager, and never returns null so the feedback broadcast always has something to
     * serialize.
     */
    private LocationApi getlocationApi(Context context, String regionId, boolean isCustom) {
        LocationApi locationDefinition;
        if (isCustom) {
            locationDefinition = CognitiveLocationDatabaseHelper.getInstance(context).getCustomLocationAccess()
                .getInstance(regionId);
        } else {
            locationDefinition = LocationManager.getLocation(context, regionId);
        }

        // When neither store knows the region, a placeholder with the id, zero coordinates and -1
        // for the remaining values stands in.
        if (locationDefinition == null) {
            locationDefinition = new MceGeofence(regionId, 0.0f, 0.0f, -1, -1);
        }
        return locationDefinition;
    }

    private void processGeofenceEvent(Context context, int eventType, List<Geofence> geofences) {
        // Holding the shared lock across every read-then-write of a region's state means two
        // receipts running at once cannot both see "not entered" and report the same transition
        // twice.
        synchronized (GeofenceStateManager.SYNC_OBJ) {
            GeofenceStateManager stateManager = GeofenceStateManager.getInstance(context);

            for (Geofence geofence : geofences) {
                String regionId = geofence.getRequestId();
                // State is keyed by the id without the "custom_" prefix, the same key used for the
                // writes below.
                GeofenceState state = stateManager.getGeofenceState(regionId.startsWith("custom_")
                    ? regionId.substring("custom_".length()) : regionId);

                BroadcastAction broadcastAction;
                boolean isCustom = false;
                String eventGroup = "geofence";
                // The prefix picks both the lookup store and the event group; e.g. "custom_store7"
                // becomes regionId "store7" with group "custom".
                if (regionId.startsWith("custom_")) {
                    isCustom = true;
                    regionId = regionId.substring("custom_".length());
                    eventGroup = "custom";
                }

                // Each case follows the same order: check the stored flag, record the new state,
                // send the location event, then broadcast feedback, so state is already saved even
                // if the broadcast step fails.
                switch (eventType) {
                case Geofence.GEOFENCE_TRANSITION_ENTER:
                    // A repeated enter with no exit in between is ignored; a region with no stored
                    // state counts as not entered.
                    if (state == null || !state.isEntered()) {
                        GeofenceStateManager.getInstance(context).setGeofenceEntered(regionId, true);

                        // Send Geofence Location Event
                        LocationEventsIntentService.sendLocationEvent(context, eventGroup,
                            regionId, "enter");

                        broadcastAction = BroadcastAction.GEOFENCE_ENTRY;
                        // A JSON failure is swallowed, so state and the location event are already
                        // recorded but no feedback broadcast goes out for this geofence.
                        try {
                            LocationApi locationDefinition = getlocationApi(context, regionId, isCustom);
                            Bundle bundle = new Bundle();
                            bundle.putString("com.ibm.mce.sdk.GEOFENCE", MceLocationJson.locationToJSON(
                                locationDefinition).toString());
                            DeliveryChannel.broadcastFeedback(context, broadcastAction, bundle, null);
                        } catch (JSONException e) {
                            // no op
                        }
                    }
                    break;
                case Geofence.GEOFENCE_TRANSITION_EXIT:
                    // Exit is reported when the region is marked entered or has no stored state at
                    // all, so an exit for an unknown region is still reported, while a second exit
                    // in a row is ignored.
                    if (state == null || state.isEntered()) {
                        GeofenceStateManager.getInstance(context).setGeofenceEntered(regionId, false);
                        // Send Geofence Location Event
                        LocationEventsIntentService.sendLocationEvent(context, eventGroup,
                            regionId, "exit");

                        broadcastAction = BroadcastAction.GEOFENCE_EXIT;
                        try {
                            LocationApi locationDefinition = getlocationApi(context, regionId, isCustom);
                            Bundle bundle = new Bundle();
                            bundle.putString("com.ibm.mce.sdk.GEOFENCE", MceLocationJson.locationToJSON(
                                locationDefinition).toString());
                            DeliveryChannel.broadcastFeedback(context, broadcastAction, bundle, null);
                        } catch (JSONException e) {
                            // no op
                        }
                    }
                    break;
                case Geofence.GEOFENCE_TRANSITION_DWELL:
                    // Dwell is reported only while the region is not yet marked dwelled;
                    // setGeofenceDwelled takes no flag and only sets the mark.
                    if (state == null || !state.isDwelled()) {
                        GeofenceStateManager.getInstance(context).setGeofenceDwelled(regionId);

                        // Send Geofence Location Event
                        LocationEventsIntentService.sendLocationEvent(context, eventGroup,
                            regionId, "dwell");

                        broadcastAction = BroadcastAction.GEOFENCE_DWELL;
                        try {
                            LocationApi locationDefinition = getlocationApi(context, regionId, isCustom);
                            Bundle bundle = new Bundle();
                            bundle.putString("com.ibm.mce.sdk.GEOFENCE", MceLocationJson.locationToJSON(
                                locationDefinition).toString());
                            DeliveryChannel.broadcastFeedback(context, broadcastAction, bundle, null);
                        } catch (JSONException e) {
                            // no op
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Retrieves an error string corresponding to the given errorCode.
     *
     * @param errorCode The errorCode received from the Google Play Service API
     * @return corresponding error string
     */
    public static String getErrorString(int errorCode) {
        // Only three status codes get specific text; any other code, including ones added to the
        // status code set later, maps to "Unknown error".
        switch (errorCode) {
        case GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE:
            return "Geofence not available";

        case GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES:
            return "Too many geofences";

        case GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS:
            return "Too many pending intents";

        default:
            return "Unknown error";
        }
    }

    public static final String COPYRIGHT =
            "\n\nLicensed Materials - Property of IBM\n5725E28, 5725S01, 5725I03\n" +
                    "\u00A9 Copyright IBM Corp. 2019, ${YEAR}" + ".\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure\n" +
                    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

}
