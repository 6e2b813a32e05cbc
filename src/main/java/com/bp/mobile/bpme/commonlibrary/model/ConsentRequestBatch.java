/*
 * Wraps a list of ConsentRequest objects so that Gson writes them together under the JSON key
 * reqData.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsentRequestBatch
{
    @SerializedName("reqData")
    List<ConsentRequest> requestData;

    public List<ConsentRequest> getRequestData()
    {
        return requestData;
    }

    public void setRequestData(List<ConsentRequest> requestData)
    {
        this.requestData = requestData;
    }
}
