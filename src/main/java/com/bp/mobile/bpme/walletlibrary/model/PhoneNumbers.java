/*
 * Gson-mapped holder for a list of phone number strings under the JSON key "phone_num". The list
 * stays null when the key is absent.
 */
package com.bp.mobile.bpme.walletlibrary.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhoneNumbers {
    @SerializedName("phone_num")
    @Expose
    private List<String> phoneNumbers = null;

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}
