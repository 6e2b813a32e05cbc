/*
 * Holds the three JOSE header values kid, typ and alg, which IDToken.decode reads with Gson from
 * the token's first segment. It moves them through a Parcel as three strings in the order kid,
 * typ, alg. Any value missing from the JSON stays null.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JOSEHeader implements Parcelable {
    @SerializedName("kid")
    public String kid;

    @SerializedName("typ")
    public String typ;

    @SerializedName("alg")
    public String alg;

    /**
     * Gson needs this constructor, since the Parcel constructor removes Java's implicit default
     * one.
     */
    public JOSEHeader(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kid);
        dest.writeString(this.typ);
        dest.writeString(this.alg);
    }

    protected JOSEHeader(Parcel in) {
        this.kid = in.readString();
        this.typ = in.readString();
        this.alg = in.readString();
    }

    public static final Parcelable.Creator<JOSEHeader> CREATOR = new Parcelable.Creator<JOSEHeader>() {
        @Override
        public JOSEHeader createFromParcel(Parcel source) {
            return new JOSEHeader(source);
        }

        @Override
        public JOSEHeader[] newArray(int size) {
            return new JOSEHeader[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
