/*
 * Consent record as Gson reads it from JSON. It has the same fields as ConsentRequest, except that
 * it carries a consentId and has no appName.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsentResponse
{
    @SerializedName("accepted")
    private boolean accepted;

    @SerializedName("channel")
    private List<String> channelList;

    /**
     * Identifier read from the JSON key consentId. It is the only field here with no counterpart
     * in ConsentRequest.
     */
    @SerializedName("consentId")
    private String consentId;

    @SerializedName("consentType")
    private String consentType;

    @SerializedName("version")
    private String version;

    /**
     * Needs a mutable list already in channelList, set through setChannelList or read from JSON.
     * The field has no initial list, so on a new object this throws NullPointerException.
     */
    public void addChannelToList(String channel)
    {
        channelList.add(channel);
    }

    public List<String> getChannelList()
    {
        return channelList;
    }

    public String getConsentId()
    {
        return consentId;
    }

    public String getConsentType()
    {
        return consentType;
    }

    public String getVersion()
    {
        return version;
    }

    public boolean isAccepted()
    {
        return accepted;
    }

    public void setAccepted(boolean accepted)
    {
        this.accepted = accepted;
    }

    public void setChannelList(List<String> channelList)
    {
        this.channelList = channelList;
    }

    public void setConsentId(String consentId)
    {
        this.consentId = consentId;
    }

    public void setConsentType(String consentType)
    {
        this.consentType = consentType;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }
}
