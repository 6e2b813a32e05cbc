/*
 * Builds one Retrofit instance on a base URL passed through ServerUrls.resolve, with an RxJava2
 * call adapter and one converter factory. For each call, that factory picks Gson or SimpleXML from
 * the method's @JsonFormat or @XmlFormat mark. Both API getters create their interfaces from this
 * one Retrofit.
 */
package com.bp.mobile.bpme.feedbacklibrary.api;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.network.annotation.JsonFormat;
import com.bp.mobile.bpme.commonlibrary.network.annotation.XmlFormat;
import com.bp.mobile.bpme.commonlibrary.utils.ServerUrls;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.FeedbackApi;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.SoapFeedbackApi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

/**
 * Retrofit client of the feedback server: the contacts database (JSON) and the XML API (SOAP).
 * Each call's body and reply go through the converter its @JsonFormat / @XmlFormat mark names.
 */
public class FeedbackApiClient {

    private final Retrofit retrofit;

    public FeedbackApiClient(Context context, String baseUrl) {
        // Retrofit throws IllegalArgumentException at build if the resolved URL's path does not
        // end in "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrls.resolve(baseUrl))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new FormatConverterFactory())
                .build();
    }

    public FeedbackApi getRatingRepository() {
        // Each call creates a new proxy over the shared Retrofit, so callers may keep the one they
        // get.
        return retrofit.create(FeedbackApi.class);
    }

    public SoapFeedbackApi getSoapApi() {
        return retrofit.create(SoapFeedbackApi.class);
    }

    private static class FormatConverterFactory extends Converter.Factory {
        private final Converter.Factory json = GsonConverterFactory.create();
        private final Converter.Factory xml = SimpleXmlConverterFactory.create();

        /**
         * The first matching annotation in array order wins, so a method carrying both marks uses
         * whichever comes first.
         */
        private Converter.Factory pick(Annotation[] annotations) {
            for (Annotation annotation : annotations) {
                if (annotation instanceof XmlFormat) {
                    return xml;
                }
                if (annotation instanceof JsonFormat) {
                    return json;
                }
            }
            // Null declines the type and Retrofit tries the next factory. None is registered here,
            // so a method without either mark fails when its call is created, unless a Retrofit
            // built-in converter handles the type.
            return null;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // For responses, Retrofit passes the method's annotations here, so the mark belongs on
            // the interface method.
            Converter.Factory factory = pick(annotations);
            return factory == null ? null : factory.responseBodyConverter(type, annotations, retrofit);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // For requests, only the method annotations are checked, so a mark on a parameter is
            // ignored; the parameter annotations still reach the chosen factory.
            Converter.Factory factory = pick(methodAnnotations);
            return factory == null ? null : factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
