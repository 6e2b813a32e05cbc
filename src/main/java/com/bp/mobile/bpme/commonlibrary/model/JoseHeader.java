/*
 * Holds the three header values of a JWT, key id, type and algorithm, as Gson reads them from the
 * decoded header JSON, and passes them through an Android Parcel in a fixed order.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class JoseHeader implements Parcelable {

    @SerializedName("kid")
    public String kid;

    @SerializedName("typ")
    public String typ;

    @SerializedName("alg")
    public String alg;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order kid, typ, alg must match the Parcel constructor.
        dest.writeString(this.kid);
        dest.writeString(this.typ);
        dest.writeString(this.alg);
    }

    public JoseHeader() {
    }

    protected JoseHeader(Parcel in) {
        this.kid = in.readString();
        this.typ = in.readString();
        this.alg = in.readString();
    }

    public static final Creator<JoseHeader> CREATOR = new Creator<JoseHeader>() {
        @Override
        public JoseHeader createFromParcel(Parcel source) {
            return new JoseHeader(source);
        }

        @Override
        public JoseHeader[] newArray(int size) {
            return new JoseHeader[size];
        }
    };
}
