// Stand-in for Google Maps' UiSettings (play-services-maps is not served): the flags are kept,
// nothing is drawn.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControls = true, gestures = true, mapToolbar = true, myLocationButton = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbar = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }
}
