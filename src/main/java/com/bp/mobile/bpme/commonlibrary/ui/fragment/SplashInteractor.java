/*
 * Data source for the splash presenter: remote flags for upgrade, downtime and launch notice,
 * version strings, cache reset and removal of the stored access token.
 */
package com.bp.mobile.bpme.commonlibrary.ui.fragment;

import android.content.Context;

public interface SplashInteractor {

    boolean isMandatoryUpgrade();

    String getLaunchNotification();

    String getCurrentVersion();

    boolean isDowntime();

    void clearSession();

    String getLatestStoreVersion();

    String getPackageName();

    void clearStoredToken(Context context);

}
