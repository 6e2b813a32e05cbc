/*
 * Holds process-wide session state in a lazily created singleton: a ready flag, the last status
 * code, a map of named integer counters and a Details object with the customer's personal, address
 * and transaction fields. Ratings are stored as counters keyed by pump name, along with the time
 * they were saved. resetSession is static and only clears the cart source kept by SessionManager;
 * it leaves this object's own fields as they are.
 */
package com.bp.mobile.bpme.commonlibrary.utils.state2;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;

import java.util.HashMap;
import java.util.Map;

public class AppSession {

    /**
     * Details is an inner, non-static class, so each instance belongs to an AppSession; getDetails
     * exposes the one created with the session.
     */
    public class Details {
        public String firstName;
        public String lastName;
        public String birthDate;
        public String houseNumber;
        public String town;
        public String postCode;
        private String address = null;
        /** Set after a payment; the feedback for that transaction sends it. */
        public String customerUri;
        public String customerFullName;
        public String uniqueSiteId;
        public String virtualTerminalId;
        public String transactionRefId;
        public String transactionDateTime;
        public String transactionId;

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getTown() {
            return town;
        }

        public void setTown(String town) {
            this.town = town;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getAddress() {
            return address;
        }

        public String getCustomerUri() {
            return customerUri;
        }

        public String getCustomerFullName() {
            return customerFullName;
        }

        public String getUniqueSiteId() {
            return uniqueSiteId;
        }

        public String getVirtualTerminalId() {
            return virtualTerminalId;
        }

        public String getTransactionRefId() {
            return transactionRefId;
        }

        public String getTransactionDateTime() {
            return transactionDateTime;
        }

        /** The transaction whose receipt the transaction-complete screen sends. */
        public String getTransactionId() {
            return transactionId;
        }

        /** Takes the customer's name from the signed-in user's id token (none when signed out). */
        public void update(com.bp.mobile.bpme.commonlibrary.model.JwtToken token) {
            // A token whose payload has given name Ann and family name Lee yields "Ann Lee"; a
            // null token sets the name to null.
            customerFullName = token == null ? null : token.getPayload().givenName + " " + token.getPayload().familyName;
        }

    }

    private static AppSession instance = null;

    private boolean ready;
    private Integer statusCode;

    private Map<String, Integer> counters = new HashMap<>();
    private Details details = new Details();


    private AppSession() {
    }

    public static void resetSession() {
        // The cart source is fetched again for each call, and clear then reset run only when one
        // exists, so a missing cart makes this a no-op.
        if(SessionManager.getInstance().getCartSource() != null){

            SessionManager.getInstance().getCartSource().clear();
            SessionManager.getInstance().getCartSource().reset();
        }
    }

    public static AppSession getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new AppSession();
        }

        return instance;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public Details getDetails() {
        return details;
    }

    public boolean isReady() {
        return ready;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void putCounter(String key, Integer value) {
        // A repeated key overwrites the earlier value, so each key holds only the latest one.
        counters.put(key, value);
    }

    /** The time of the last rating given (0 before any). */
    private long lastReviewTime;

    /** Keeps the rating given for a pump's transaction and the time it was given. */
    public void saveRating(String pumpName, Integer rating) {
        // The pump name is the counter key, so rating the same pump again replaces the earlier
        // rating.
        putCounter(pumpName, rating);
        // Wall-clock milliseconds since the epoch, taken after the rating is stored.
        lastReviewTime = System.currentTimeMillis();
    }

    public long getLastReviewTime() {
        return lastReviewTime;
    }

}
