/*
 * Holds a correlation id, a device session id and a fraud merchant id under snake_case JSON keys
 * that are defined as constants.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

public class DeviceSessionInfo {
    private static final String CORRELATION_ID = "correlation_id";
    private static final String DEVICE_SESSION_ID = "device_session_id";
    private static final String FRAUD_MERCHANT_ID = "fraud_merchant_id";

    @SerializedName(CORRELATION_ID)
    private String correlationID;
    @SerializedName(DEVICE_SESSION_ID)
    private String deviceSessionID;
    /**
     * Has no getter or setter in this class, so only reflection such as Gson's can set or read it.
     */
    @SerializedName(FRAUD_MERCHANT_ID)
    private String fraudMerchantID;

    public String getCorrelationID()
    {
        return correlationID;
    }

    public String getDeviceSessionID()
    {
        return deviceSessionID;
    }

    public void setCorrelationID(String correlationID)
    {
        this.correlationID = correlationID;
    }

    public void setDeviceSessionID(String deviceSessionID)
    {
        this.deviceSessionID = deviceSessionID;
    }
}
