/*
 * A station's address fields as received. With no setters, its fields stay null unless set
 * reflectively, as a JSON parser does.
 */
package com.bp.mobile.bpme.stationfinderlibrary.network.model;

/**
 * A station's street address and phone number.
 */
public class Address {
    private String street;
    private String city;
    private String pc;
    private String tel;

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getPc() {
        return pc;
    }

    public String getTel() {
        return tel;
    }
}
