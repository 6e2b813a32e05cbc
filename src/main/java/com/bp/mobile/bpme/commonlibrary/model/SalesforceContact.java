/*
 * Holds a contact record whose JSON keys are names such as FirstName and fields ending in __c,
 * mapped by Gson onto private fields with plain getters and setters. Public string constants name
 * the Java fields so other code can refer to them. Unlike the claim classes, it is not Parcelable,
 * and it types the wallet, marketing and carbon-neutral flags as Boolean rather than strings.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

public class SalesforceContact
{

    /**
     * Each constant equals a Java field name below, not its JSON key: FIRST_NAME_FIELD is
     * "firstName" while the serialized key is "FirstName". PHONE, TITLE and the address constants
     * follow the same rule without the _FIELD suffix.
     */
    public static final String FIRST_NAME_FIELD = "firstName";
    public static final String LAST_NAME_FIELD = "lastName";
    public static final String PHONE = "phone";
    public static final String MOBILE_WALLET_FIELD = "mobileWallet";
    public static final String LOYALTY_CARD_FIELD = "loyaltyCard";
    public static final String PERSONAL_MARKETING_FIELD = "personalMarketing";
    public static final String GENERAL_MARKETING_FIELD = "generalMarketing";
    public static final String TERMS_ACCEPTED_TIMESTAMP_FIELD = "termsAcceptedTimestamp";
    public static final String DRIVE_CARBON_NEUTRAL_FIELD = "driveCarbonNeutral";
    public static final String DRIVE_CARBON_NEUTRAL_TIMESTAMP_FIELD = "driveCarbonNeutralTimestamp";
    public static final String TITLE = "title";
    public static final String ADDRESS_LINE = "addressLine";
    public static final String STREET = "street";
    public static final String CITY = "city";
    public static final String POSTAL_CODE = "postalCode";
    public static final String BIRTHDATE = "birthdate";
    private static final String TRUE = "true";
    private static final String FALSE = "false";

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    @SerializedName("Phone")
    private String phone;

    /**
     * Boxed Boolean keeps three states: null when the key is missing or null, otherwise true or
     * false; Gson by default leaves null fields out when serializing.
     */
    @SerializedName("REIDP_Mobile_Wallet__c")
    private Boolean mobileWallet;

    @SerializedName("REIDP_Personal_Marketing_Info__c")
    private Boolean personalMarketing;

    @SerializedName("REIDP_General_Marketing_Info__c")
    private Boolean generalMarketing;

    /**
     * Kept as text; no parsing or format check happens here.
     */
    @SerializedName("REIDP_T_C_Accepted__c")
    private String termsAcceptedTimestamp;

    @SerializedName("REIDP_Loyalty_Card__c")
    private String loyaltyCard;

    @SerializedName("REIDP_Drive_Carbon_Neutral__c")
    private Boolean driveCarbonNeutral;

    @SerializedName("REIDP_Drive_Carbon_Neutral_Timestamp__c")
    private String driveCarbonNeutralTimestamp;

    /**
     * The only lowercase key, so a payload spelling it Title would not fill this field.
     */
    @SerializedName("title")
    private String title;

    /**
     * The JSON key names a second address line, while the Java name is just addressLine.
     */
    @SerializedName("Address_Line_2__c")
    private String addressLine;

    @SerializedName("Street")
    private String street;

    @SerializedName("City")
    private String city;

    @SerializedName("PostalCode")
    private String postalCode;

    @SerializedName("Birthdate__c")
    private String birthdate;

    public String getAddressLine() {
        return addressLine;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getCity() {
        return city;
    }

    /**
     * May return null, so unboxing into a boolean without a check throws NullPointerException.
     */
    public Boolean getDriveCarbonNeutral() {
        return driveCarbonNeutral;
    }

    public String getDriveCarbonNeutralTimestamp() {
        return driveCarbonNeutralTimestamp;
    }

    public String getFirstName() {
        return firstName;
    }

    public Boolean getGeneralMarketing() {
        return generalMarketing;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLoyaltyCard() {
        return loyaltyCard;
    }

    public Boolean getMobileWallet() {
        return mobileWallet;
    }

    public Boolean getPersonalMarketing() {
        return personalMarketing;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStreet() {
        return street;
    }

    public String getTermsAcceptedTimestamp() {
        return termsAcceptedTimestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDriveCarbonNeutral(Boolean driveCarbonNeutral) {
        this.driveCarbonNeutral = driveCarbonNeutral;
    }

    public void setDriveCarbonNeutralTimestamp(String driveCarbonNeutralTimestamp) {
        this.driveCarbonNeutralTimestamp = driveCarbonNeutralTimestamp;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGeneralMarketing(Boolean generalMarketing) {
        this.generalMarketing = generalMarketing;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLoyaltyCard(String loyaltyCard) {
        this.loyaltyCard = loyaltyCard;
    }

    /**
     * Passing null clears the flag, so default Gson output omits it instead of sending false.
     */
    public void setMobileWallet(Boolean mobileWallet) {
        this.mobileWallet = mobileWallet;
    }

    public void setPersonalMarketing(Boolean personalMarketing) {
        this.personalMarketing = personalMarketing;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Stored as given; callers supply the text form.
     */
    public void setTermsAcceptedTimestamp(String termsAcceptedTimestamp) {
        this.termsAcceptedTimestamp = termsAcceptedTimestamp;
    }

    /**
     * No validation here; Gson writes it under the key title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
