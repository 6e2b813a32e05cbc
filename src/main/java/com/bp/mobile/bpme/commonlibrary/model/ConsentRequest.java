/*
 * Holds one consent decision: whether it was accepted, the app name, the channels it covers, the
 * consent type and its version. Gson serializes each field under the key named on it.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsentRequest
{
    @SerializedName("accepted")
    private boolean accepted;

    @SerializedName("appName")
    private String appName;

    /**
     * Mapped to the JSON key channel. No list is created here, so the field starts null.
     */
    @SerializedName("channel")
    private List<String> channelList;

    @SerializedName("consentType")
    private String consentType;

    @SerializedName("version")
    private String version;

    /**
     * Appends to the current list, so setChannelList or deserialization must supply a mutable list
     * first. On a freshly constructed object this throws NullPointerException.
     */
    public void addChannelToList(String channel)
    {
        channelList.add(channel);
    }

    public String getAppName()
    {
        return appName;
    }

    public List<String> getChannelList()
    {
        return channelList;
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

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setChannelList(List<String> channelList)
    {
        this.channelList = channelList;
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
