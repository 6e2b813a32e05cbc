package com.bp.mobile.bpme.feedbacklibrary.remote.soap;

import com.bp.mobile.bpme.commonlibrary.network.annotation.XmlFormat;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.soap.request.SoapRequestEnvelope;
import com.bp.mobile.bpme.feedbacklibrary.remote.model.soap.response.SoapResponseEnvelope;

import f.a.k_2;

import retrofit2.x.j_2;
import retrofit2.x.m;

public interface SoapFeedbackApi {

    /**
     * Content-Type declares the envelope as XML text, and Accept-Charset asks for a UTF-8 reply.
     */
    @j_2({"Content-Type: text/xml", "Accept-Charset: utf-8"})
    @XmlFormat
    @m("XMLAPI")
    k_2<SoapResponseEnvelope> retrieveFeedback(@retrofit2.x.a_2 SoapRequestEnvelope request);

}
