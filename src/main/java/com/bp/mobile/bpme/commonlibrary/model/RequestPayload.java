/*
 * Wraps the list of consent responses that Gson writes or reads under the JSON key "reqData"; the
 * setter stores the given list as is.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestPayload {
    @SerializedName("reqData")
    List<ConsentResponse> requestData;

    public List<ConsentResponse> getRequestData() {
        return requestData;
    }

    public void setRequestData(List<ConsentResponse> requestData) {
        this.requestData = requestData;
    }
}
