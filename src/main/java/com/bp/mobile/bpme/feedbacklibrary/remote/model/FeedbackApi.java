package com.bp.mobile.bpme.feedbacklibrary.remote.model;

import com.bp.mobile.bpme.commonlibrary.network.annotation.JsonFormat;

import f.a.k_2;

import retrofit2.x.m;
import retrofit2.x.q;

/**
 * Sends the request to the contacts path of the database named by databaseId. The request is
 * marked for JSON.
 */
public interface FeedbackApi {

    @JsonFormat
    @m("rest/databases/{databaseId}/contacts")
    k_2<FeedbackResponse> sendFeedback(
            @q("databaseId") final String databaseId,
            @retrofit2.x.a_2 final FeedbackRequest feedbackRequest);

}
