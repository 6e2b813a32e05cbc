package com.bp.mobile.bpme.feedbacklibrary.remote.model;

import com.google.gson.v.a_2;
import com.google.gson.v.c_2;

import java.util.List;

public class FeedbackRequest {

    @a_2
    @c_2("email")
    private String email;
    @a_2
    @c_2("customFields")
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
