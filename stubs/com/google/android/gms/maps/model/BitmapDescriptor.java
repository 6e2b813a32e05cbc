// Stand-in for Google Maps' BitmapDescriptor (play-services-maps is not served): the marker icon's
// drawable resource.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
