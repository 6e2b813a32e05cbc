/*
 * Gson model of one consent record, mapping JSON keys, most with a __c or __C suffix, onto
 * package-private fields with plain getters and setters. ResponseGetUserConsents reads accepted,
 * consentType, id, acceptedTime and channelConsent directly when it converts records to
 * BPmeUserConsent.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

import com.google.gson.annotations.SerializedName;

public class UserConsent {

    /**
     * If the Accepted__c key is missing, accepted stays false, the default for a boolean that Gson
     * does not set.
     */
    @SerializedName("Accepted__c")
    boolean accepted;

    @SerializedName("Accepted_Time__c")
    String acceptedTime;

    @SerializedName("Type__c")
    String consentType;

    @SerializedName("Channel__c")
    String channelConsent;

    /**
     * Unlike most keys here, Id has no suffix. This value becomes the consent id in both
     * conversions of ResponseGetUserConsents.
     */
    @SerializedName("Id")
    String id;

    @SerializedName("User__c")
    String userConsent;

    @SerializedName("Application__c")
    String applicationConsent;

    /**
     * Gson matches keys case-sensitively, so this field reads only "Contact__C" with an upper-case
     * C, not "Contact__c". Version__C below works the same way.
     */
    @SerializedName("Contact__C")
    String contactConsent;

    @SerializedName("attributes")
    Attributes attributes;

    @SerializedName("Version__C")
    String version;

    @SerializedName("Application_Short_Name__c")
    String appName;

    @SerializedName("Unique_ID__c")
    String uniqueID;

    /**
     * The accessors below only read or assign single fields with no checks, so null values pass
     * straight through.
     */
    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public String getAcceptedTime() {
        return acceptedTime;
    }

    public void setAcceptedTime(String acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public String getConsentType() {
        return consentType;
    }

    public void setConsentType(String consentType) {
        this.consentType = consentType;
    }

    public String getChannelConsent() {
        return channelConsent;
    }

    public void setChannelConsent(String channelConsent) {
        this.channelConsent = channelConsent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserConsent() {
        return userConsent;
    }

    public void setUserConsent(String userConsent) {
        this.userConsent = userConsent;
    }

    public String getApplicationConsent() {
        return applicationConsent;
    }

    public void setApplicationConsent(String applicationConsent) {
        this.applicationConsent = applicationConsent;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContactConsent() {
        return contactConsent;
    }

    public void setContactConsent(String contactConsent) {
        this.contactConsent = contactConsent;
    }

    public String getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(String uniqueID) {
        this.uniqueID = uniqueID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

}
