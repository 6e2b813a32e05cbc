/*
 * Keeps consent state for the whole process in one eagerly created instance: two flags that start
 * false and the last BPmeUserConsents stored by callers. getInstance always returns that same
 * object, so a change made through any setter is seen by all later readers.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

public class UserConsentsCache {

    private boolean userConsentSent;

    private boolean userConsentSentFromOffers = false;

    /**
     * This stays null until setResponseGetUserConsents is called, and nothing here clears it.
     */
    private BPmeUserConsents responseGetUserConsents;

    private static final UserConsentsCache instance = new UserConsentsCache();

    private UserConsentsCache(){
        userConsentSent = false;
    }

    public static UserConsentsCache getInstance(){
        return instance;
    }

    public BPmeUserConsents getResponseGetUserConsents() {
        return responseGetUserConsents;
    }

    public void setResponseGetUserConsents(BPmeUserConsents responseGetUserConsents) {
        this.responseGetUserConsents = responseGetUserConsents;
    }

    public boolean isUserConsentSent() {
        return userConsentSent;
    }

    public void setUserConsentSent(boolean userConsentSent) {
        this.userConsentSent = userConsentSent;
    }

    public boolean isUserConsentSentFromOffers() {
        return userConsentSentFromOffers;
    }

    public void setUserConsentSentFromOffers(boolean userConsentSentFromOffers) {
        this.userConsentSentFromOffers = userConsentSentFromOffers;
    }

}
