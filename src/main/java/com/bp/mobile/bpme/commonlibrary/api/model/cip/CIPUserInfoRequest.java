/*
 * A Gson body for CIP's user info update. Callers fill it through setters, and nothing in the
 * class reads a field back. Gson reads the private fields by reflection and writes each under its
 * @SerializedName key rather than its Java name.
 */
package com.bp.mobile.bpme.commonlibrary.api.model.cip;

import com.google.gson.annotations.SerializedName;

/**
 * The user info fields sent to CIP under "reqData"; only the fields that were set are written,
 * under the keys CIP answers with in its user info.
 */
public class CIPUserInfoRequest {

    @SerializedName("title")
    private String title;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    /**
     * Sent as phoneNumber; the app-side BPmeUserInfoUpdateRequest calls this value mobileNumber.
     */
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * The Java name differs from the wire key: streetName is sent as addressLine1, and
     * addressAdditionalDetails below is sent as addressLine2.
     */
    @SerializedName("addressLine1")
    private String streetName;
    @SerializedName("addressLine2")
    private String addressAdditionalDetails;
    @SerializedName("city")
    private String city;
    @SerializedName("postCode")
    private String postalCode;
    @SerializedName("state")
    private String state;
    @SerializedName("country")
    private String country;
    /**
     * This is a Long, so Gson writes a JSON number. A String card number must be parsed first, and
     * leading zeros are lost, so "0042" becomes 42.
     */
    @SerializedName("loyaltyCardNumber")
    private Long loyaltyCardNumber;
    /**
     * A boxed Boolean: null leaves the key out, while false is written as false.
     */
    @SerializedName("mobileWalletActivated")
    private Boolean mobileWalletActivated;
    /**
     * Set by setCountryOfAppPrefix but sent under countryOfAppRequest.
     */
    @SerializedName("countryOfAppRequest")
    private String countryOfAppPrefix;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setAddressAdditionalDetails(String addressAdditionalDetails) {
        this.addressAdditionalDetails = addressAdditionalDetails;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setLoyaltyCardNumber(Long loyaltyCardNumber) {
        this.loyaltyCardNumber = loyaltyCardNumber;
    }

    public void setMobileWalletActivated(Boolean mobileWalletActivated) {
        this.mobileWalletActivated = mobileWalletActivated;
    }

    public void setCountryOfAppPrefix(String countryOfAppPrefix) {
        this.countryOfAppPrefix = countryOfAppPrefix;
    }
}
