/*
 * Plain value object for a place search result, filled from a Places SDK Place through fromPlace
 * and passed between Android components as a Parcelable. equals and hashCode cover all six public
 * fields, while compareTo orders by name alone, ignoring case. The parcel constructor must read
 * the fields in the same order that writeToParcel writes them.
 */
package com.bp.mobile.bpme.stationfinderlibrary.place;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;

public class PlaceInfo implements Parcelable, Comparable<PlaceInfo> {

    public String placeId;
    public String name;
    public String address;
    public LatLng latLng;
    public String phoneNumber;
    public LatLngBounds viewport;

    public PlaceInfo() {}

    /**
     * Copies the six fields one to one, and any value the Place returns as null stays null, which
     * equals, hashCode and the parcel methods all accept.
     */
    public static PlaceInfo fromPlace(Place place) {
        PlaceInfo pi = new PlaceInfo();
        pi.placeId = place.getId();
        pi.name = place.getName();
        pi.address = place.getAddress();
        pi.latLng = place.getLatLng();
        pi.phoneNumber = place.getPhoneNumber();
        pi.viewport = place.getViewport();
        return pi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass never equals a PlaceInfo.
        if (o == null || PlaceInfo.class != o.getClass()) return false;

        PlaceInfo placeInfo = (PlaceInfo) o;

        if (placeId != null ? !placeId.equals(placeInfo.placeId) : placeInfo.placeId != null)
            return false;
        if (name != null ? !name.equals(placeInfo.name) : placeInfo.name != null) return false;
        if (address != null ? !address.equals(placeInfo.address) : placeInfo.address != null)
            return false;
        if (latLng != null ? !latLng.equals(placeInfo.latLng) : placeInfo.latLng != null)
            return false;
        if (phoneNumber != null ? !phoneNumber.equals(placeInfo.phoneNumber) : placeInfo.phoneNumber != null)
            return false;
        return viewport != null ? viewport.equals(placeInfo.viewport) : placeInfo.viewport == null;
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, so equal objects hash alike, and with every field
        // null the result is 0.
        int result = placeId != null ? placeId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (latLng != null ? latLng.hashCode() : 0);
        result = 31 * result + (phoneNumber != null ? phoneNumber.hashCode() : 0);
        result = 31 * result + (viewport != null ? viewport.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placeId);
        dest.writeString(name);
        dest.writeString(address);
        // A null value is written as a null marker, and the parcel constructor reads it back as
        // null.
        dest.writeParcelable(latLng, 0);
        dest.writeString(phoneNumber);
        dest.writeParcelable(viewport, 0);
    }

    /**
     * Reads in the order writeToParcel wrote: string, string, string, LatLng, string, bounds.
     * Changing either side alone shifts every later field.
     */
    protected PlaceInfo(Parcel in) {
        this.placeId = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.latLng = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
        this.phoneNumber = in.readString();
        this.viewport = (LatLngBounds) in.readParcelable(LatLngBounds.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlaceInfo> CREATOR = new Parcelable.Creator<PlaceInfo>() {
        @Override
        public PlaceInfo createFromParcel(Parcel source) {
            return new PlaceInfo(source);
        }

        @Override
        public PlaceInfo[] newArray(int size) {
            return new PlaceInfo[size];
        }
    };

    /**
     * Can return 0 for places that equals treats as different, for example names "Cafe" and "cafe"
     * with different addresses.
     */
    @Override
    public int compareTo(PlaceInfo o) {
        return this.name.compareToIgnoreCase(o.name);
    }
}
