/*
 * Gson-mapped wrapper that holds one PhoneNumbers object read from or written to the JSON key
 * "phoneDetails".
 */
package com.bp.mobile.bpme.walletlibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhoneDetails {
    @SerializedName("phoneDetails")
    @Expose
    private PhoneNumbers phoneDetails;

    public PhoneNumbers getPhoneDetails() {
        return phoneDetails;
    }

    public void setPhoneDetails(PhoneNumbers phoneDetails) {
        this.phoneDetails = phoneDetails;
    }
}
