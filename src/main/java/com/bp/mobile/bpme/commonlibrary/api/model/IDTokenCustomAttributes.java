/*
 * Holds the custom_attributes object of an ID token payload. Gson fills the public fields from the
 * JSON key named in each @SerializedName, or from the field name where none is given, and the
 * object can then travel through an Android Parcel. IDToken.decode reaches it through
 * IDTokenPayloadAddress and hands the same instance to IDTokenPayload. writeToParcel and the
 * Parcel constructor must list the fields in exactly the same order, because a Parcel carries no
 * field names.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class IDTokenCustomAttributes implements Parcelable {

    /**
     * Gson's String adapter turns a JSON boolean into the text "true" or "false", so these two
     * constants can match such values held in the String-typed fields.
     */
    public static final String TRUE = "true";
    public static final String FALSE = "false";

    @SerializedName("general-marketing")
    public String generalMarketing;

    @SerializedName("terms-conditions-accepted")
    public String termsAccepted;

    @SerializedName("mobile-wallet")
    public String mobileWallet;

    @SerializedName("favourite-station")
    public String favouriteStation;

    @SerializedName("loyalty-card")
    public String loyaltyCard;

    public String phone;

    @SerializedName("personal-marketing")
    public String personalMarketing;

    @SerializedName("country-of-app")
    public String countryOfApp;

    @SerializedName("vat-receipt-required")
    public String vatReceiptRequired;

    @SerializedName("is-phone-verified")
    public String isPhoneVerified;

    public String title;

    @SerializedName("birthdate")
    public String birthdate;

    @SerializedName("address-line")
    public String addressLine;

    /**
     * Keys and field names cross over here. The version string sits under "bpmeusa-tc-accepted",
     * while the boolean termsAndConditionsAccepted sits under "bpmeusa-tc". The privacy-policy
     * pair follows the same pattern.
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
     * These primitive booleans stay false when their key is absent, because Gson builds the object
     * through the no-argument constructor and leaves unmapped fields at their defaults.
     */
    @SerializedName("bpmeusa-tc")
    public boolean termsAndConditionsAccepted;

    @SerializedName("bpmeusa-pp")
    public boolean privacyPolicyAccepted;

    @SerializedName("password")
    public boolean password;

    @SerializedName("otp")
    public boolean otp;

    @SerializedName("salesforce-id")
    public String salesforceId;

    /**
     * This constructor is declared explicitly because the Parcel constructor removes Java's
     * implicit default one, and Gson uses it to create instances.
     */
    public IDTokenCustomAttributes(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeString(this.title);
        dest.writeString(this.birthdate);
        dest.writeString(this.addressLine);
        dest.writeString(this.termsAndConditionsApprovedVersion);
        dest.writeString(this.privacyPolicyApprovedVersion);
        dest.writeString(this.termsAndConditionsLatestVersion);
        dest.writeString(this.privacyPolicyLatestVersion);
        // Each boolean becomes one byte, 1 for true and 0 for false, and is read back as
        // readByte() != 0.
        dest.writeByte((byte) (this.termsAndConditionsAccepted == true ? 1 : 0));
        dest.writeByte((byte) (this.privacyPolicyAccepted == true ? 1 : 0));
        dest.writeByte((byte) (this.password == true ? 1 : 0));
        dest.writeByte((byte) (this.otp == true ? 1 : 0));
        dest.writeString(this.salesforceId);
    }

    /**
     * Reads the fields in the same order as writeToParcel.
     */
    protected IDTokenCustomAttributes(Parcel in) {
        // If a field is added on only one side, every later read gets the value written for its
        // neighbour.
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
        this.title = in.readString();
        this.birthdate = in.readString();
        this.addressLine = in.readString();
        this.termsAndConditionsApprovedVersion = in.readString();
        this.privacyPolicyApprovedVersion = in.readString();
        this.termsAndConditionsLatestVersion = in.readString();
        this.privacyPolicyLatestVersion = in.readString();
        this.termsAndConditionsAccepted = in.readByte() != 0;
        this.privacyPolicyAccepted = in.readByte() != 0;
        this.password = in.readByte() != 0;
        this.otp = in.readByte() != 0;
        this.salesforceId = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<IDTokenCustomAttributes> CREATOR = new Parcelable.Creator<IDTokenCustomAttributes>() {
        @Override
        public IDTokenCustomAttributes createFromParcel(Parcel source) {
            return new IDTokenCustomAttributes(source);
        }

        @Override
        public IDTokenCustomAttributes[] newArray(int size) {
            return new IDTokenCustomAttributes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
