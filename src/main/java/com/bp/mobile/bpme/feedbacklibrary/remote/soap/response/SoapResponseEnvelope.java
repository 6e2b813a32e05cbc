package com.bp.mobile.bpme.feedbacklibrary.remote.soap.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The SOAP envelope of the XML API's reply; getBody is null when the reply has no body.
 */
@Root(name = "Envelope", strict = false)
public class SoapResponseEnvelope {

    @Element(name = "Body", required = false)
    private SoapResponseBody body;

    public SoapResponseBody getBody() {
        return body;
    }

    public void setBody(SoapResponseBody body) {
        this.body = body;
    }
}
