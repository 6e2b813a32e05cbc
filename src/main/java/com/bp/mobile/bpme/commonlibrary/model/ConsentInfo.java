/*
 * Describes one consent document as a type name and a URL, which Gson reads and writes under the
 * JSON keys type and url. The static constants hold the text of known consent types, channels and
 * communication categories. Nothing in this class ties type to one of those constants, so any
 * string may be stored.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

public class ConsentInfo
{
    public final static String CONSENT_TYPE_PERSONAL_MARKETING = "Personal Marketing";
    public final static String CONSENT_TYPE_TERMS_AND_CONDITION = "Terms and Conditions";
    public final static String CONSENT_TYPE_PRIVACY_POLICY = "Privacy Policy";
    public final static String CONSENT_TYPE_PROFILING = "Profiling";
    public final static String CONSENT_TYPE_GENERAL_LOYALTY = "General Loyalty";
    public final static String CONSENT_TYPE_GENERAL_MARKETING = "General Marketing";
    public final static String CONSENT_TYPE_PERSONAL_LOYALTY = "Personal Loyalty";
    public final static String CONSENT_TYPE_DRIVE_CARBON_NEUTRAL = "Drive Carbon Neutral";

    /**
     * Channel names are lowercase, unlike the title-case consent and communication names around
     * them.
     */
    public final static String SMS_CHANNEL = "sms";
    public final static String EMAIL_CHANNEL = "email";
    public final static String AIRLINE_PARTNER_COMMUNICATIONS = "Airline Partner Communications";
    public final static String BP_PRODUCT_SERVICES_COMMUNICATIONS = "BP Product & Services Communications";
    public final static String BP_REWARDS_COMMUNICATIONS = "BP Rewards Communications";
    public final static String RETAIL_PARTNER_COMMUNICATIONS = "Retail Partner Communications";

    @SerializedName("type")
    String type;
    @SerializedName("url")
    String url;

    public String getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
