/*
 * Holds the custom attributes nested inside token claims, mapped by Gson from hyphenated JSON
 * keys, and carries them through an Android Parcel. Most flags are kept as raw strings, while two
 * fields map directly to JSON booleans. writeToParcel and the Parcel constructor share one field
 * order, which differs from the declaration order, and they must be changed together.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustomAttributes implements Parcelable {
    /**
     * Text forms for the string-typed flags; comparing a flag against these is case-sensitive, so
     * "True" or "TRUE" would not match.
     */
    public final static String TRUE = "true";
    public final static String FALSE = "false";
    public final static String NULL = "null";

    /**
     * The JSON keys contain hyphens, which cannot appear in Java names, so each such field needs
     * SerializedName.
     */
    @SerializedName("country-of-app")
    public String countryOfApp;

    @SerializedName("loyalty-card")
    public String loyaltyCard;

    public CustomAttributes() {
    }

    /**
     * No annotation, so Gson maps it only from a key spelled exactly phone.
     */
    public String phone;

    @SerializedName("is-phone-verified")
    public String isPhoneVerified;

    @SerializedName("personal-marketing")
    public String personalMarketing;

    @SerializedName("general-marketing")
    public String generalMarketing;

    @SerializedName("drive-carbon-neutral")
    public String driveCarbonNeutral;

    /**
     * String value from the key terms-conditions-accepted; it is separate from the boolean
     * termsAndConditionsAccepted, which comes from bpmeusa-tc.
     */
    @SerializedName("terms-conditions-accepted")
    public String termsAccepted;

    @SerializedName("mobile-wallet")
    public String mobileWallet;

    @SerializedName("favourite-station")
    public String favouriteStation;

    @SerializedName("vat-receipt-required")
    public String vatReceiptRequired;

    public String title;

    @SerializedName("birthdate")
    public String birthdate;

    @SerializedName("address-line")
    public String addressLine;

    /**
     * An approved version and a latest version are kept side by side as text; this class does not
     * compare them.
     */
    @SerializedName("bpmeusa-tc-accepted")
    public String termsAndConditionsApprovedVersion;

    @SerializedName("bpmeusa-pp-accepted")
    public String privacyPolicyApprovedVersion;

    @SerializedName("bpmeusa-tc-latest-version")
    public String termsAndConditionsLatestVersion;

    @SerializedName("bpmeusa-pp-latest-version")
    public String privacyPolicyLatestVersion;

    /**
     * Primitive boolean, so a missing key leaves it false.
     */
    @SerializedName("bpmeusa-tc")
    public boolean termsAndConditionsAccepted;

    @SerializedName("bpmeusa-pp")
    public boolean privacyPolicyAccepted;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire order starts with generalMarketing, not countryOfApp as declared; the Parcel
        // constructor repeats this exact order, and a mismatch would put values into the wrong
        // fields without any error.
        dest.writeString(this.generalMarketing);
        dest.writeString(this.termsAccepted);
        dest.writeString(this.mobileWallet);
        dest.writeString(this.favouriteStation);
        dest.writeString(this.loyaltyCard);
        dest.writeString(this.phone);
        dest.writeString(this.personalMarketing);
        dest.writeString(this.countryOfApp);
        dest.writeString(this.vatReceiptRequired);
        dest.writeString(this.isPhoneVerified);
        dest.writeString(this.driveCarbonNeutral);
        dest.writeString(this.title);
        dest.writeString(this.birthdate);
        dest.writeString(this.addressLine);
        dest.writeString(this.termsAndConditionsApprovedVersion);
        dest.writeString(this.privacyPolicyApprovedVersion);
        dest.writeString(this.termsAndConditionsLatestVersion);
        dest.writeString(this.privacyPolicyLatestVersion);
        // Each boolean becomes one byte, 1 or 0, read back as true for any non-zero byte.
        dest.writeByte((byte) (this.termsAndConditionsAccepted ? 1 : 0));
        dest.writeByte((byte) (this.privacyPolicyAccepted ? 1 : 0));
    }

    protected CustomAttributes(Parcel in) {
        this.generalMarketing = in.readString();
        this.termsAccepted = in.readString();
        this.mobileWallet = in.readString();
        this.favouriteStation = in.readString();
        this.loyaltyCard = in.readString();
        this.phone = in.readString();
        this.personalMarketing = in.readString();
        this.countryOfApp = in.readString();
        this.vatReceiptRequired = in.readString();
        this.isPhoneVerified = in.readString();
        this.driveCarbonNeutral = in.readString();
        this.title = in.readString();
        this.birthdate = in.readString();
        this.addressLine = in.readString();
        this.termsAndConditionsApprovedVersion = in.readString();
        this.privacyPolicyApprovedVersion = in.readString();
        this.termsAndConditionsLatestVersion = in.readString();
        this.privacyPolicyLatestVersion = in.readString();
        this.termsAndConditionsAccepted = in.readByte() != 0;
        this.privacyPolicyAccepted = in.readByte() != 0;
    }

    /**
     * Required by Android to rebuild instances, including when BasicClaims or IdTokenClaims read
     * this object as a nested Parcelable.
     */
    public static final Creator<CustomAttributes> CREATOR = new Creator<CustomAttributes>() {
        @Override
        public CustomAttributes createFromParcel(Parcel source) {
            return new CustomAttributes(source);
        }

        @Override
        public CustomAttributes[] newArray(int size) {
            return new CustomAttributes[size];
        }
    };
}
