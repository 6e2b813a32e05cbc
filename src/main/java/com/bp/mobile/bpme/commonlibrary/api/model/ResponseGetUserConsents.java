/*
 * Gson model of a user consents response, holding a success flag, a message and an array of
 * UserConsent records. The two overridden methods convert it into the internal BPme consent
 * classes. The fields are package-private, so Gson and same-package code set them directly.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

import java.util.ArrayList;
import java.util.List;

import o.Version$Companion;
import com.google.gson.annotations.SerializedName;
import o.tryParse;

public class ResponseGetUserConsents implements tryParse, Version$Companion {

    @SerializedName("success")
    boolean success;

    @SerializedName("message")
    String message;

    @SerializedName("userConsents")
    UserConsent[] userConsents;

    public UserConsent[] getUserConsents() {
        return userConsents;
    }

    public void setUserConsents(UserConsent[] userConsents) {
        this.userConsents = userConsents;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public BPmeUserConsents convertConsentsProviderResponseToInternalClass() {
        // Builds one BPmeUserConsent per array entry, in array order. userConsents must be
        // non-null, and an empty array yields an empty list.
        List<BPmeUserConsent> bPmeUserConsents = new ArrayList<>();
        for(UserConsent userConsent : userConsents) {
            bPmeUserConsents.add(new BPmeUserConsent(userConsent.accepted, userConsent.consentType, userConsent.id,
                    userConsent.acceptedTime, userConsent.channelConsent, ""));
        }

        return new BPmeUserConsents(bPmeUserConsents);
    }

    @Override
    public BPmeCreateOrUpdateUserConsents convertCreateOrUpdateUserConsentsProviderResponseToInternalClass() {
        List<BPmeCreateOrUpdateUserConsent> bPmeCreateOrUpdateUserConsents = new ArrayList<>();
        // Returns a one-element list that pairs the response's success flag and message with the
        // id of the first consent, so userConsents needs at least one entry.
        bPmeCreateOrUpdateUserConsents.add(new BPmeCreateOrUpdateUserConsent(success,
                userConsents[0].id, message, ""));

        return new BPmeCreateOrUpdateUserConsents(bPmeCreateOrUpdateUserConsents);
    }
}
