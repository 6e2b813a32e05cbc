package com.bp.mobile.bpme.commonlibrary.api.model;

import o.getOrganizationId;

/**
 * One consent record. Fields are package-private and are read directly by ResponseGetUserConsents
 * when converting to BPmeUserConsent.
 */
public class UserConsent {

    @getOrganizationId(read = "Accepted__c")
    boolean accepted;

    /**
     * Kept as received text. It is never parsed into a time here.
     */
    @getOrganizationId(read = "Accepted_Time__c")
    String acceptedTime;

    @getOrganizationId(read = "Type__c")
    String consentType;

    @getOrganizationId(read = "Channel__c")
    String channelConsent;

    @getOrganizationId(read = "Id")
    String id;

    @getOrganizationId(read = "User__c")
    String userConsent;

    @getOrganizationId(read = "Application__c")
    String applicationConsent;

    @getOrganizationId(read = "Contact__C")
    String contactConsent;

    /**
     * Only stored and returned here. The conversion in ResponseGetUserConsents does not use it.
     */
    @getOrganizationId(read = "attributes")
    Attributes attributes;

    @getOrganizationId(read = "Version__C")
    String version;

    @getOrganizationId(read = "Application_Short_Name__c")
    String appName;

    @getOrganizationId(read = "Unique_ID__c")
    String uniqueID;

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
