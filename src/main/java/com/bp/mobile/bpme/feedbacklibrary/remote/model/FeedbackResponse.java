/*
 * The Gson model of the contacts POST reply. Only the "data" object is mapped, and Gson ignores
 * any other keys.
 */
package com.bp.mobile.bpme.feedbacklibrary.remote.model;

import com.bp.mobile.bpme.commonlibrary.api.model.FeedbackData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackResponse {

    @Expose
    @SerializedName("data")
    private FeedbackData data;

    public FeedbackData getData() {
        return data;
    }

    public void setData(FeedbackData data) {
        this.data = data;
    }

}
