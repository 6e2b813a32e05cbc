/*
 * Maps the Body element of a SOAP reply, holding an optional RESULT. The result is null when
 * RESULT is missing, and other child elements are skipped.
 */
package com.bp.mobile.bpme.feedbacklibrary.remote.soap.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Body", strict = false)
public class SoapResponseBody {

    @Element(name = "RESULT", required = false)
    private RecipientResult result;

    public RecipientResult getResult() {
        return result;
    }

    public void setResult(RecipientResult result) {
        this.result = result;
    }
}
