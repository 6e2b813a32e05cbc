// Stand-in for the Places SDK's Place (not served): the fields the app asks for, as the place
// server sends them.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class Place {

    public enum Field { ID, NAME, ADDRESS, LAT_LNG, PHONE_NUMBER }

    private String id;
    private String name;
    private String address;
    private double lat;
    private double lng;
    private String phoneNumber;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** Not among the fields the app requests, so not filled (as the SDK leaves it). */
    public LatLngBounds getViewport() {
        return null;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + "}";
    }
}
