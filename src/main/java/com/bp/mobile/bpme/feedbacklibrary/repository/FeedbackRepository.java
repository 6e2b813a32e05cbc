/*
 * The entry point for the feedback network calls. Both methods first subscribe to the car wash
 * feature's observeSummary for the given context. Only when that emits an AuthTokenResponse do
 * they look up the feedback client and issue the request, so an error there ends the stream with
 * no request sent. Each request is subscribed on the io scheduler, and its result is delivered on
 * the Android main thread.
 */
package com.bp.mobile.bpme.feedbacklibrary.repository;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse;
import com.bp.mobile.bpme.feedbacklibrary.FeedbackServiceLocator;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.FeedbackRequest;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.FeedbackResponse;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.request.SoapRequestEnvelope;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.response.SoapResponseEnvelope;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class FeedbackRepository {

    /**
     * Returns a cold stream: nothing runs until it is subscribed, and each subscription repeats
     * both the summary call and the contacts POST.
     */
    public Observable<FeedbackResponse> submitFeedback(Context context, String databaseId, FeedbackRequest feedbackRequest) {
        return SessionManager.getInstance().getCarWashFeature()
                .observeSummary(context)
                .flatMapObservable(new Function<AuthTokenResponse, ObservableSource<FeedbackResponse>>() {
                    @Override
                    public ObservableSource<FeedbackResponse> apply(AuthTokenResponse spmTokenResponse) throws Exception {
                        // The token response is used only to gate the request and is not passed
                        // on. The client is looked up inside the flat map, so every emission asks
                        // the locator again.
                        return FeedbackServiceLocator.getFeedbackClient(context, "https://api.example/imc/v1/")
                                .getRatingRepository()
                                .sendFeedback(databaseId, feedbackRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

    /**
     * Returns a cold stream: each subscription repeats the summary call and then posts the SOAP
     * envelope unchanged.
     */
    public Observable<SoapResponseEnvelope> retrieveFeedback(Context context, SoapRequestEnvelope feedbackRequest) {
        return SessionManager.getInstance().getCarWashFeature()
                .observeSummary(context)
                .flatMapObservable(new Function<AuthTokenResponse, ObservableSource<SoapResponseEnvelope>>() {
                    @Override
                    public Observable<SoapResponseEnvelope> apply(AuthTokenResponse spmTokenResponse) {
                        // As in submitFeedback, the token response only gates the call. The
                        // request runs on the io scheduler, and its reply is delivered on the main
                        // thread.
                        return FeedbackServiceLocator.getFeedbackClient(context, "https://api.example/imc/v1/")
                                .getSoapApi()
                                .retrieveFeedback(feedbackRequest)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                });
    }

}
