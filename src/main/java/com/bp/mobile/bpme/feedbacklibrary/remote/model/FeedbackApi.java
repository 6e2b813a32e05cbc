/*
 * A Retrofit interface that posts a FeedbackRequest, tagged @JsonFormat, to a database's contacts
 * path. For example, databaseId "42" posts to rest/databases/42/contacts; the call emits the
 * parsed FeedbackResponse.
 */
package com.bp.mobile.bpme.feedbacklibrary.remote.model;

import com.bp.mobile.bpme.commonlibrary.network.annotation.JsonFormat;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface FeedbackApi {

    @JsonFormat
    @POST("rest/databases/{databaseId}/contacts")
    Observable<FeedbackResponse> sendFeedback(
            @Path("databaseId") final String databaseId,
            @Body final FeedbackRequest feedbackRequest);

}
