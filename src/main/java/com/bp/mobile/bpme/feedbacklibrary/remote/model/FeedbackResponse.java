package com.bp.mobile.bpme.feedbacklibrary.remote.model;

import com.google.gson.v.a_2;
import com.google.gson.v.c_2;

/**
 * Holds the reply to sendFeedback. getData returns null until data is set.
 */
public class FeedbackResponse {

    @a_2
    @c_2("data")
    private FeedbackData data;

    public FeedbackData getData() {
        return data;
    }

    public void setData(FeedbackData data) {
        this.data = data;
    }

}
