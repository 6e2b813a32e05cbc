/*
 * Builds location requesters that share one provider per application context. LocationTracker
 * holds the application context and the startOnCreate flag, and each newRequest creates a
 * LocationRequester. The requester looks up or registers a provider in a static map keyed by that
 * context, attaches it when startOnCreate is set, and later forwards start and stop calls to it.
 * Requesters for the same application therefore drive the same provider instance.
 */
package com.bp.mobile.bpme.commonlibrary.location;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.location.provider.DefaultLocationProvider;
import com.bp.mobile.bpme.commonlibrary.location.request.LocationRequest;

import java.util.Map;
import java.util.WeakHashMap;

public class LocationTracker {
    private Context appContext;
    private boolean startOnCreate;

    private LocationTracker(final Context context, final boolean startOnCreate) {
        // Storing the application context rather than the passed one gives every tracker in one
        // app the same map key.
        this.appContext = context.getApplicationContext();
        this.startOnCreate = startOnCreate;
    }

    public static LocationTracker create(final Context context) {
        return new LocationTrackerBuilder(context).build();
    }

    public LocationRequester newRequest() {
        // The new DefaultLocationProvider is only kept if no provider is registered yet for this
        // context.
        return newRequest(new DefaultLocationProvider());
    }

    public LocationRequester newRequest(final LocationProvider provider) {
        return new LocationRequester(this, provider);
    }

    public static class LocationTrackerBuilder {
        private final Context context;
        private boolean startOnCreate;

        public LocationTrackerBuilder(final Context context) {
            this.context = context;
            // Nothing in the builder changes this, so every tracker it builds attaches the
            // provider in each new requester.
            startOnCreate = true;
        }

        public LocationTracker build() {
            return new LocationTracker(context, startOnCreate);
        }
    }

    public static class LocationRequester {
        // WeakHashMap is used because we want the Context objects to be garbage collected when
        // they are no longer being used. This will only work if all requester objects share a
        // strong reference back to the same Context

        private static final Map<Context, LocationProvider> providers = new WeakHashMap<>();
        /**
         * Provider registered for the tracker's context, which can differ from the one passed to
         * the constructor.
         */
        private LocationProvider provider;
        private boolean useCache;
        private LocationRequest request;

        public LocationRequester(final LocationTracker tracker, final LocationProvider provider) {
            request = LocationRequest.BALANCED;
            useCache = false;
            // The first registration wins: a later requester for the same context, for example
            // with a custom provider, gets the earlier provider and its own argument is dropped.
            if (!LocationRequester.providers.containsKey(tracker.appContext)) {
                LocationRequester.providers.put(tracker.appContext, provider);
            }

            this.provider = LocationRequester.providers.get(tracker.appContext);
            if (tracker.startOnCreate) {
                // Runs for each new requester, so a shared provider is attached once per
                // requester.
                this.provider.attach(tracker.appContext);
            }
        }

        public LocationRequester withRequest(final LocationRequest request) {
            this.request = request;
            return this;
        }

        /**
         * Sets the flag passed to requestUpdates as flushCache; it is already false after
         * construction.
         */
        public LocationRequester withoutCache() {
            useCache = false;
            return this;
        }

        /**
         * Stops the shared provider, which also affects other requesters holding it.
         */
        public void stopTracking() {
            provider.stop();
        }

        public void start(final LocationListener listener) {
            if (provider == null) {
                throw new RuntimeException("A provider must be initialized");
            }
            // The request is BALANCED unless withRequest replaced it.
            provider.requestUpdates(listener, request, useCache);
        }
    }
}
