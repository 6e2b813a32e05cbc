/*
 * A Retrofit interface that posts a SOAP request envelope, tagged @XmlFormat, to the XMLAPI path
 * with a text/xml content type and a UTF-8 charset header. It emits the parsed response envelope.
 */
package com.bp.mobile.bpme.feedbacklibrary.remote.soap;

import com.bp.mobile.bpme.commonlibrary.network.annotation.XmlFormat;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.request.SoapRequestEnvelope;
import com.bp.mobile.bpme.feedbacklibrary.remote.soap.response.SoapResponseEnvelope;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SoapFeedbackApi {

    @Headers({"Content-Type: text/xml", "Accept-Charset: utf-8"})
    @XmlFormat
    @POST("XMLAPI")
    Observable<SoapResponseEnvelope> retrieveFeedback(@Body SoapRequestEnvelope request);

}
