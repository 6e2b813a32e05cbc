/*
 * Holds a street address, locality and postal code mapped by Gson from the address claim's
 * snake_case keys, and carries them through an Android Parcel.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostalAddress implements Parcelable {

    @SerializedName("street_address")
    public String streetAddress;

    @SerializedName("locality")
    public String locality;

    @SerializedName("postal_code")
    public String postalCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        dest.writeString(this.streetAddress);
        dest.writeString(this.locality);
        dest.writeString(this.postalCode);
    }

    /**
     * Leaves all fields null; JwtToken uses it as the placeholder address in its fallback path.
     */
    public PostalAddress() {

    }

    protected PostalAddress(Parcel in) {
        this.streetAddress = in.readString();
        this.locality = in.readString();
        this.postalCode = in.readString();
    }

    public static final Creator<PostalAddress> CREATOR = new Creator<PostalAddress>() {
        @Override
        public PostalAddress createFromParcel(Parcel source) {
            return new PostalAddress(source);
        }

        @Override
        public PostalAddress[] newArray(int size) {
            return new PostalAddress[size];
        }
    };
}
