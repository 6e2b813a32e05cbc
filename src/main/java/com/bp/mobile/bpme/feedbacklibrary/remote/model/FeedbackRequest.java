/*
 * The Gson request body for the contacts POST: an email plus a list of custom fields, serialized
 * under the keys "email" and "customFields".
 */
package com.bp.mobile.bpme.feedbacklibrary.remote.model;

import com.bp.mobile.bpme.feedbacklibrary.api.model.CustomField;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackRequest {

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("customFields")
    private List<CustomField> customFields = null;

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public String getEmail() {
        return email;
    }

    public void setCustomFields(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public void setEmail(String email) {
        this.email = email;
    }

}
