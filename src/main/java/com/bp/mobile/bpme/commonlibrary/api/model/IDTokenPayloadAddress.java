/*
 * Gson target for the full decoded JWT payload JSON in IDToken.decode. Standard claim names are
 * mapped through @SerializedName, and the remaining fields are read by their own names. That
 * method copies only exp, iat and customAttributes out into IDTokenPayload. The class also parcels
 * itself, writing and reading every field in one fixed order.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IDTokenPayloadAddress implements Parcelable {

    @SerializedName("at_hash")
    public String atHash;

    public String sub;

    public String zoneinfo;

    /**
     * If email_verified is absent, this stays false, since Gson starts from the no-argument
     * constructor.
     */
    @SerializedName("email_verified")
    public boolean emailVerified;

    public String profile;

    public String iss;

    @SerializedName("preferred_username")
    public String preferredUsername;

    @SerializedName("given_name")
    public String givenName;

    public String locale;

    public String picture;

    @SerializedName("custom_attributes")
    public IDTokenCustomAttributes customAttributes;

    /**
     * aud is read as a single String. A JSON array here makes Gson throw, and IDToken.from turns
     * that into a null result.
     */
    public String aud;

    @SerializedName("updated_at")
    public String updatedAt;

    public String nickname;

    public String name;

    @SerializedName("phone_number")
    public String phoneNumber;

    /**
     * exp is parsed as an int. A JSON number beyond the int range or with a fraction makes Gson
     * throw, and IDToken.from then returns null.
     */
    public int exp;

    public int iat;

    @SerializedName("family_name")
    public String familyName;

    public String email;

    public IDTokenPayloadAddress(){
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.atHash);
        dest.writeString(this.sub);
        dest.writeString(this.zoneinfo);
        // emailVerified travels as one byte, 1 or 0, and is read back as readByte() != 0 at the
        // same position.
        dest.writeByte(this.emailVerified ? (byte) 1 : (byte) 0);
        dest.writeString(this.profile);
        dest.writeString(this.iss);
        dest.writeString(this.preferredUsername);
        dest.writeString(this.givenName);
        dest.writeString(this.locale);
        dest.writeString(this.picture);
        // writeParcelable also records the class of the nested attributes, so the reader must pass
        // a class loader that can see IDTokenCustomAttributes.
        dest.writeParcelable(this.customAttributes, flags);
        dest.writeString(this.aud);
        dest.writeString(this.updatedAt);
        dest.writeString(this.nickname);
        dest.writeString(this.name);
        dest.writeString(this.phoneNumber);
        dest.writeInt(this.exp);
        dest.writeInt(this.iat);
        dest.writeString(this.familyName);
        dest.writeString(this.email);
    }

    protected IDTokenPayloadAddress(Parcel in) {
        this.atHash = in.readString();
        this.sub = in.readString();
        this.zoneinfo = in.readString();
        this.emailVerified = in.readByte() != 0;
        this.profile = in.readString();
        this.iss = in.readString();
        this.preferredUsername = in.readString();
        this.givenName = in.readString();
        this.locale = in.readString();
        this.picture = in.readString();
        this.customAttributes = in.readParcelable(IDTokenCustomAttributes.class.getClassLoader());
        this.aud = in.readString();
        this.updatedAt = in.readString();
        this.nickname = in.readString();
        this.name = in.readString();
        this.phoneNumber = in.readString();
        this.exp = in.readInt();
        this.iat = in.readInt();
        this.familyName = in.readString();
        this.email = in.readString();
    }

    /**
     * Rebuilds instances for Android's Parcel machinery by way of the protected constructor.
     */
    public static final Parcelable.Creator<IDTokenPayloadAddress> CREATOR = new Parcelable.Creator<IDTokenPayloadAddress>() {
        @Override
        public IDTokenPayloadAddress createFromParcel(Parcel source) {
            return new IDTokenPayloadAddress(source);
        }

        @Override
        public IDTokenPayloadAddress[] newArray(int size) {
            return new IDTokenPayloadAddress[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
