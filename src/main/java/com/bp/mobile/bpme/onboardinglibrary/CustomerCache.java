package com.bp.mobile.bpme.onboardinglibrary;

/**
 * The PayPal payer's e-mail of the PayPal sign-up: the terms screen keeps it when PayPal hands back
 * the account, its presenter files the pending PayPal link under it. One shared instance.
 */
public class CustomerCache {

    private static final CustomerCache instance = new CustomerCache();

    private String value;

    private CustomerCache() {
    }

    public static CustomerCache getInstance() {
        return instance;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
