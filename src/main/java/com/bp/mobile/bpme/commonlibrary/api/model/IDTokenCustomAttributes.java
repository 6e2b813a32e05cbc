package com.bp.mobile.bpme.commonlibrary.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import o.getOrganizationId;

/**
 * Custom claims taken from the custom_attributes object of the ID token payload. Most flags are
 * kept as String values, and four are kept as boolean.
 */
public class IDTokenCustomAttributes implements Parcelable {

    public static final String TRUE = "true";
    public static final String FALSE = "false";

    @getOrganizationId(read = "general-marketing")
    public String generalMarketing;

    @getOrganizationId(read = "terms-conditions-accepted")
    public String termsAccepted;

    @getOrganizationId(read = "mobile-wallet")
    public String mobileWallet;

    @getOrganizationId(read = "favourite-station")
    public String favouriteStation;

    @getOrganizationId(read = "loyalty-card")
    public String loyaltyCard;

    public String phone;

    @getOrganizationId(read = "personal-marketing")
    public String personalMarketing;

    @getOrganizationId(read = "country-of-app")
    public String countryOfApp;

    @getOrganizationId(read = "vat-receipt-required")
    public String vatReceiptRequired;

    @getOrganizationId(read = "is-phone-verified")
    public String isPhoneVerified;

    public String title;

    @getOrganizationId(read = "birthdate")
    public String birthdate;

    @getOrganizationId(read = "address-line")
    public String addressLine;

    @getOrganizationId(read = "bpmeusa-tc-accepted")
    public String termsAndConditionsApprovedVersion;

    @getOrganizationId(read = "bpmeusa-pp-accepted")
    public String privacyPolicyApprovedVersion;

    @getOrganizationId(read = "bpmeusa-tc-latest-version")
    public String termsAndConditionsLatestVersion;

    @getOrganizationId(read = "bpmeusa-pp-latest-version")
    public String privacyPolicyLatestVersion;

    @getOrganizationId(read = "bpmeusa-tc")
    public boolean termsAndConditionsAccepted;

    @getOrganizationId(read = "bpmeusa-pp")
    public boolean privacyPolicyAccepted;

    @getOrganizationId(read = "password")
    public boolean password;

    @getOrganizationId(read = "otp")
    public boolean otp;

    @getOrganizationId(read = "salesforce-id")
    public String salesforceId;

    public IDTokenCustomAttributes(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match IDTokenCustomAttributes(Parcel) exactly. A swapped pair
        // would put each value into the wrong field without any error.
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
        // Parcel has no boolean writer that is used here, so each flag is written as a byte: 1 for
        // true and 0 for false.
        dest.writeByte((byte) (this.termsAndConditionsAccepted == true ? 1 : 0));
        dest.writeByte((byte) (this.privacyPolicyAccepted == true ? 1 : 0));
        dest.writeByte((byte) (this.password == true ? 1 : 0));
        dest.writeByte((byte) (this.otp == true ? 1 : 0));
    }

    /**
     * Reads the fields in the same order as writeToParcel. salesforceId is neither written nor
     * read, so it is null after a round trip.
     */
    protected IDTokenCustomAttributes(Parcel in) {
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
        // Any non-zero byte is read as true.
        this.termsAndConditionsAccepted = in.readByte() != 0;
        this.privacyPolicyAccepted = in.readByte() != 0;
        this.password = in.readByte() != 0;
        this.otp = in.readByte() != 0;
    }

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
