package com.bp.mobile.bpme.feedbacklibrary.repository;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse;
import com.bp.mobile.bpme.feedbacklibrary.FeedbackServiceLocator;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.FeedbackRequest;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.FeedbackResponse;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.soap.request.SoapRequestEnvelope;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.soap.response.SoapResponseEnvelope;

import f.a.k_2;
import f.a.n;
import f.a.x.h_2;

public class FeedbackRepository {

    /**
     * The send is built inside the function applied to the auth token response. It therefore
     * starts only after a token is emitted, and if the token stream fails, nothing is sent.
     */
    public k_2<FeedbackResponse> submitFeedback(Context context, String databaseId, FeedbackRequest feedbackRequest) {
        return SessionManager.getInstance().getCarWashFeature()
                .getAuthToken(context)
                .c(new h_2<AuthTokenResponse, n<FeedbackResponse>>() {
                    @Override
                    public n<FeedbackResponse> apply(AuthTokenResponse spmTokenResponse) throws Exception {
                        // A client is looked up on every call with this fixed base URL.
                        return FeedbackServiceLocator.getFeedbackClient(context, "https://api.example/imc/v1/")
                                .getRatingRepository()
                                .sendFeedback(databaseId, feedbackRequest)
                                .b(f.a.b0.a_2.b())
                                .a(f.a.v.b.a_2.a());
                    }
                });
    }

    /**
     * Same token-first chain as submitFeedback, but it goes through the SOAP API with an XML
     * envelope.
     */
    public k_2<SoapResponseEnvelope> retrieveFeedback(Context context, SoapRequestEnvelope feedbackRequest) {
        return SessionManager.getInstance().getCarWashFeature()
                .getAuthToken(context)
                .c(new h_2<AuthTokenResponse, n<SoapResponseEnvelope>>() {
                    @Override
                    public k_2<SoapResponseEnvelope> apply(AuthTokenResponse spmTokenResponse) {
                        return FeedbackServiceLocator.getFeedbackClient(context, "https://api.example/imc/v1/")
                                .getSoapApi()
                                .retrieveFeedback(feedbackRequest)
                                .b(f.a.b0.a_2.b())
                                .a(f.a.v.b.a_2.a());
                    }
                });
    }

}
