package com.bp.mobile.bpme.feedbacklibrary.remote.soap.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.NamespaceList;
import org.simpleframework.xml.Root;

/**
 * The SOAP 1.2 envelope sent to the XML API; it carries the request body.
 */
@Root(name = "soap12:Envelope")
@NamespaceList(@Namespace(prefix = "soap12", reference = "http://www.w3.org/2003/05/soap-envelope"))
public class SoapRequestEnvelope {

    @Element(name = "soap12:Body")
    private SoapRequestBody body;

    public SoapRequestBody getBody() {
        return body;
    }

    public void setBody(SoapRequestBody body) {
        this.body = body;
    }
}
