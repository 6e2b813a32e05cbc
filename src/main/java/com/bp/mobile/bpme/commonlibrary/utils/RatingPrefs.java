/*
 * Holds the app-rating state as one cached instance backed by a JSON preference. getInstance loads
 * it with Gson and drops it for a fresh one when it belongs to a different user. Each setter then
 * writes the whole object back immediately. clearPrefs deletes the preference and the cache, so
 * the next getInstance starts empty.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class RatingPrefs {
    private static RatingPrefs instance;

    public static void clearPrefs(Context context) {
        PreferenceHelper.remove(context, "pref_key_rating_user_details");
        instance = null;
    }

    public static RatingPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new Gson().fromJson(PreferenceHelper.getString(context, "pref_key_rating_user_details"), RatingPrefs.class);
            if (instance == null) {
                instance = new RatingPrefs();

            } else {
                // The user comparison ignores case. A stored record with no userKey is kept and
                // then adopted by the current user.
                if (instance.userKey != null && !instance.userKey.equalsIgnoreCase(PreferenceHelper.getString(context, "user_id"))) {
                    instance = new RatingPrefs();
                }
            }
            // Runs on every first load, so the cached record is always tagged with the current
            // "user_id".
            instance.userKey = PreferenceHelper.getString(context, "user_id");
        }
        return instance;
    }

    @SerializedName("app_version")
    private String appVersion;

    @SerializedName("rating_count")
    private long ratingCount;

    @SerializedName("last_review_time")
    private long lastReviewTime;

    @SerializedName("should_show_dialog")
    private boolean shouldShowDialog;

    @SerializedName("user_key")
    private String userKey;

    private RatingPrefs() {
    }

    public String getAppVersion() {
        // When no version has been stored, this falls back to the session listener's getUserName
        // value.
        return appVersion == null ? SessionManager.getInstance().getSessionListener().getUserName() : appVersion;
    }

    public boolean isShouldShowDialog() {
        return shouldShowDialog;
    }

    public void setAppVersion(Context context, String appVersion) {
        this.appVersion = appVersion;

        saveToPrefs(context);
    }

    public void setRatingCount(Context context, long count) {
        this.ratingCount = count;
        saveToPrefs(context);
    }

    public void setLastReviewTime(Context context, long time) {
        this.lastReviewTime = time;
        saveToPrefs(context);
    }

    public long getLastReviewTime() {
        return lastReviewTime;
    }

    public void setShouldShowDialog(Context context, boolean flag) {
        this.shouldShowDialog = flag;
        saveToPrefs(context);
    }

    /**
     * Serializes the static cached instance rather than the receiver. These are the same object
     * whenever it was obtained through getInstance.
     */
    public void saveToPrefs(Context context) {
        PreferenceHelper.putString(context, "pref_key_rating_user_details", new Gson().toJson(instance, RatingPrefs.class));
    }

    public long getRatingCount() {
        return ratingCount;
    }
}
