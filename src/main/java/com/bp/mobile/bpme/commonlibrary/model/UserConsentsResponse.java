/*
 * Gson model of a user consents result: a success flag, a message, and an array of
 * UserConsentRecord.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

public class UserConsentsResponse
{
    @SerializedName("message")
    String message;

    @SerializedName("success")
    boolean success;

    /**
     * Gson leaves this array null when the JSON has no userConsents key, so callers must check it
     * before iterating.
     */
    @SerializedName("userConsents")
    UserConsentRecord[] userConsents;

    public String getMessage()
    {
        return message;
    }

    public UserConsentRecord[] getUserConsents()
    {
        return userConsents;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public void setUserConsents(UserConsentRecord[] userConsents)
    {
        this.userConsents = userConsents;
    }
}
