/*
 * Keeps app-wide consent state in one eagerly created instance: two flags recording whether
 * consent was sent, and whether it was sent from offers, plus the last consents response. All
 * three are read and written through plain getters and setters.
 */
package com.bp.mobile.bpme.commonlibrary.model;

/*
 * This class is to keep a record of
 * if the user consent is sent
 */
public class UserConsentState {

    private boolean userConsentSent;
    private boolean userConsentSentFromOffers;
    private UserConsentsResponse responseGetUserConsents;
    /**
     * Created when the class loads, so getInstance always returns this same object and never null.
     */
    private static final UserConsentState instance = new UserConsentState();

    private UserConsentState() {
        // Both flags start false, and the response stays null until its setter is called.
        userConsentSent = false;
        userConsentSentFromOffers = false;
    }

    public static UserConsentState getInstance() {
        return instance;
    }

    public UserConsentsResponse getResponseGetUserConsents() {
        return responseGetUserConsents;
    }

    public boolean isUserConsentSent() {
        return userConsentSent;
    }

    public boolean isUserConsentSentFromOffers() {
        return userConsentSentFromOffers;
    }

    public void setResponseGetUserConsents(UserConsentsResponse responseGetUserConsents) {
        this.responseGetUserConsents = responseGetUserConsents;
    }

    public void setUserConsentSent(boolean userConsentSent) {
        this.userConsentSent = userConsentSent;
    }

    public void setUserConsentSentFromOffers(boolean userConsentSentFromOffers) {
        this.userConsentSentFromOffers = userConsentSentFromOffers;
    }
}
