/*
 * Models one consent record as Gson maps it from JSON, with each field bound to the key in its
 * annotation; the getters and setters only read and write the fields. The fields are
 * package-private, so code in this package can also set them directly.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

public class UserConsentRecord {

    /**
     * Nested object decoded into ConsentInfo; null when the key is absent.
     */
    @SerializedName("attributes")
    ConsentInfo attributes;
    @SerializedName("Id")
    String id;
    /**
     * Keys must match exactly, including case: most use the suffix "__c", while "Contact__C" and
     * "Version__C" use an upper-case C, and "Id" starts with a capital.
     */
    @SerializedName("Type__c")
    String consentType;
    @SerializedName("Unique_ID__c")
    String uniqueID;
    @SerializedName("User__c")
    String userConsent;
    @SerializedName("Contact__C")
    String contactConsent;
    /**
     * A primitive, so a record whose JSON lacks this key reads as not accepted (false) rather than
     * null.
     */
    @SerializedName("Accepted__c")
    boolean accepted;
    @SerializedName("Channel__c")
    String channelConsent;
    /**
     * appName comes from the short-name key, kept apart from applicationConsent, which is read
     * from its own key.
     */
    @SerializedName("Application_Short_Name__c")
    String appName;
    @SerializedName("Application__c")
    String applicationConsent;
    @SerializedName("Version__C")
    String version;
    /**
     * Stored as the raw string; no date parsing happens here.
     */
    @SerializedName("Accepted_Time__c")
    String acceptedTime;

    public String getAcceptedTime() {
        return acceptedTime;
    }

    public String getAppName() {
        return appName;
    }

    public String getApplicationConsent() {
        return applicationConsent;
    }

    public ConsentInfo getAttributes() {
        return attributes;
    }

    public String getChannelConsent() {
        return channelConsent;
    }

    public String getConsentType() {
        return consentType;
    }

    public String getContactConsent() {
        return contactConsent;
    }

    public String getId() {
        return id;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public String getUserConsent() {
        return userConsent;
    }

    public String getVersion() {
        return version;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public void setAcceptedTime(String acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setApplicationConsent(String applicationConsent) {
        this.applicationConsent = applicationConsent;
    }

    public void setAttributes(ConsentInfo attributes) {
        this.attributes = attributes;
    }

    public void setChannelConsent(String channelConsent) {
        this.channelConsent = channelConsent;
    }

    public void setConsentType(String consentType) {
        this.consentType = consentType;
    }

    public void setContactConsent(String contactConsent) {
        this.contactConsent = contactConsent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public void setUserConsent(String userConsent) {
        this.userConsent = userConsent;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
