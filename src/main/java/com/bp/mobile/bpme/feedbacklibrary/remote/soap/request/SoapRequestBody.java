/*
 * Holds the request's soap12:Body element, wrapping one optional SelectRecipientData. Because that
 * element is not required, a body with no data set is written empty.
 */
package com.bp.mobile.bpme.feedbacklibrary.remote.soap.request;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "soap12:Body", strict = false)
public class SoapRequestBody {

    @Element(name = "SelectRecipientData", required = false)
    private SelectRecipientData SelectRecipientData;

    public SelectRecipientData getSelectRecipientData() {
        return SelectRecipientData;
    }

    public void setSelectRecipientData(SelectRecipientData selectRecipientData) {
        this.SelectRecipientData = selectRecipientData;
    }

}
