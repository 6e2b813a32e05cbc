/*
 * Carries the expiry and issued-at numbers plus the custom attributes of an ID token across Parcel
 * boundaries. IDToken.decode builds it with the no-argument constructor and copies exp, iat and
 * customAttributes from the parsed IDTokenPayloadAddress, so the payload's other claims are not
 * kept here.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IDTokenPayload implements Parcelable{

    public int exp;

    public int iat;

    public IDTokenCustomAttributes customAttributes;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.exp);
        dest.writeInt(this.iat);
        // customAttributes may be null; writeParcelable records the null and readParcelable
        // returns null on the way back.
        dest.writeParcelable(this.customAttributes, flags);
    }

    public IDTokenPayload(){

    }

    protected IDTokenPayload(Parcel in) {
        this.exp = in.readInt();
        this.iat = in.readInt();
        this.customAttributes = in.readParcelable(IDTokenCustomAttributes.class.getClassLoader());
    }

    public static final Parcelable.Creator<IDTokenPayload> CREATOR = new Parcelable.Creator<IDTokenPayload>() {
        @Override
        public IDTokenPayload createFromParcel(Parcel source) {
            return new IDTokenPayload(source);
        }

        @Override
        public IDTokenPayload[] newArray(int size) {
            return new IDTokenPayload[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
