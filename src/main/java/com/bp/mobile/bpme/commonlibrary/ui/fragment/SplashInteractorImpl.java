/*
 * Answers the presenter's questions mostly from LaunchDarkly flags through LDClient.get(). When a
 * flag is missing, it falls back to a fixed default, and it returns the same default after logging
 * when LDClient.get() throws LaunchDarklyException. Version and package strings come from the
 * MainView activity held by SessionManager.
 */
package com.bp.mobile.bpme.commonlibrary.ui.fragment;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.MainView;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.notifications.LaunchDarklyToasts;
import com.launchdarkly.android.LDClient;
import com.launchdarkly.android.LaunchDarklyException;

public class SplashInteractorImpl implements SplashInteractor {

    @Override
    public boolean isMandatoryUpgrade() {
        try {
            // A missing flag and a throwing client both yield false, so neither forces an upgrade.
            return LDClient.get().boolVariation("mandatory-upgrade", false);
        } catch (LaunchDarklyException e) {
            Logger.formatMessage("SplashScreenInteractImp", "LD: error trying to get mandatory upgrade");
            return false;
        }
    }


    @Override
    public String getLaunchNotification() {
        try {
            // An empty string means no notification; the presenter parses only non-empty values as
            // JSON.
            return LDClient.get().stringVariation("app-launch-notification", "");
        } catch (LaunchDarklyException e) {
            Logger.formatMessage("SplashScreenInteractImp", "LD: error trying to get app-launch notification from LD");
            return "";
        }
    }

    @Override
    public String getCurrentVersion() {
        // Returns whatever the activity's getUserName() gives; the presenter strips anything from
        // the first '-' before comparing versions.
        MainView mainView = (MainView) SessionManager.getInstance().getActivity();

        return mainView.getUserName();
    }

    @Override
    public boolean isDowntime() {
        try {
            return LDClient.get().boolVariation("downtime", false);
        } catch (LaunchDarklyException e) {
            Logger.formatMessage("SplashScreenInteractImp", "LD: error trying to get mandatory upgrade");
            return false;
        }
    }

    @Override
    public void clearSession() {
        // Only calls LaunchDarklyToasts.loadToasts(); nothing else is cleared here.
        LaunchDarklyToasts.loadToasts();
    }

    @Override
    public String getLatestStoreVersion() {
        try {
            // Falls back to getCurrentVersion(), unstripped, so with no flag the comparison sees
            // the same string apart from any '-' suffix the presenter removes from the current
            // side.
            return LDClient.get().stringVariation("latest-version-number-in-store", getCurrentVersion());
        } catch (LaunchDarklyException e) {
            Logger.formatMessage("SplashScreenInteractImp", "LD: error trying to get latest version number in store");
            return getCurrentVersion();
        }
    }

    @Override
    public String getPackageName() {
        MainView mainView = (MainView) SessionManager.getInstance().getActivity();
        // The value used to build the Play Store intent comes from the activity's
        // getToolbarTitle().
        return mainView.getToolbarTitle();
    }

    @Override
    public void clearStoredToken(Context context) {
        // Removes the same preference key that the presenter's login success later writes again.
        PreferenceHelper.remove(context, "login_bp_me_access_token_response");
    }
}
