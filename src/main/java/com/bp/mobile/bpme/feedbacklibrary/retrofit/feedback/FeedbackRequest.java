package com.bp.mobile.bpme.feedbacklibrary.retrofit.feedback;

import java.util.List;

import o.CustomField;
import o.Expose;
import o.JsonName;

/**
 * Model wrapper for the feedback API request
 */
public class FeedbackRequest {

    @Expose
    @JsonName(value = "email")
    private String email;
    /**
     * Starts as null, not as an empty list, until it is set.
     */
    @Expose
    @JsonName(value = "customFields")
    private List<CustomField> customFields = null;

    /**
     * Get the email to send
     */
    public String getEmail() {
        return email;
    }

    /**
     * Set the email to send
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Get the {@link CustomField}s to send
     */
    public List<CustomField> getCustomFields() {
        return customFields;
    }

    /**
     * Set the {@link CustomField}s to send
     */
    public void setCustomFields(List<CustomField> customFields) {
        // Stores the caller's list itself, so later changes to that list show up in this request.
        this.customFields = customFields;
    }

}
