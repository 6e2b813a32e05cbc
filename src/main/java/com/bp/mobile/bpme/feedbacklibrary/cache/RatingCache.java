/*
 * Keeps one lazily created shared instance that holds the column names of a feedback record's
 * fields, plus a map from transaction id to the rating given in the running session. Callers get
 * the instance from getInstance and read the key fields from it. putRating stores a rating under
 * its transaction id.
 */
package com.bp.mobile.bpme.feedbacklibrary.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * The column names of a feedback record in the contacts database, and the ratings given in this
 * session, by transaction id.
 */
public class RatingCache {

    private static RatingCache instance;

    public final String ratingKey = "rating";
    public final String transactionIdKey = "transaction_id";
    public final String customerFullNameKey = "customer_full_name";
    public final String contactMeKey = "contact_me";
    public final String uniqueSiteIdKey = "unique_site_id";
    public final String virtualTerminalIdKey = "virtual_terminal_id";
    public final String transactionRefIdKey = "transaction_ref_id";
    public final String transactionDateTimeKey = "transaction_date_time";
    public final String feedbackKey = "feedback";
    public final String feedbackTimeKey = "feedback_time";
    public final String customerUriKey = "customer_uri";
    public final String countryAppDownloadKey = "country_app_download";
    public final String cardLast4Key = "card_last_4";

    /**
     * A second rating for the same transaction id replaces the first, and a null id is a valid
     * HashMap key.
     */
    private final Map<String, Float> ratings = new HashMap<>();

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static RatingCache getInstance() {
        if (instance == null) {
            instance = new RatingCache();
        }
        return instance;
    }

    public void putRating(String transactionId, float rating) {
        ratings.put(transactionId, rating);
    }
}
