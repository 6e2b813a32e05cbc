/*
 * Drives the splash decisions for a SplashView, using a SplashInteractor and SessionManager's
 * car-wash feature. After the first strip, checkUpgrade picks a path from connectivity and the
 * downtime flag. On the swoosh path, the view then calls checkLaunchMessage and, unless a launch
 * alert is pending, checkLogin, clearCachedData and syncUserSession. checkLogin either schedules
 * no-login navigation after one swoosh length or observes the stored token summary and logs in
 * through fetchItems, ending in dismissSplash or navigateWithoutLogin. Rx tasks go into a
 * CompositeDisposable that dispose() clears.
 */
package com.bp.mobile.bpme.commonlibrary.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bp.mobile.bpme.commonlibrary.StringResources;
import com.bp.mobile.bpme.commonlibrary.core.ResultCallback;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.model.LaunchNotification;
import com.bp.mobile.bpme.commonlibrary.utils.ConnectivityUtils;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.TimeUnit;

public class SplashPresenterImpl implements SplashPresenter {


    /**
     * Set when a launch notification dialog is shown; the view reads it to defer
     * proceedToNextScreen until that dialog's OK button clears it.
     */
    private boolean alertShown;

    private SplashView view;
    private SplashInteractor interactor;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private Context context;

    public SplashPresenterImpl(Context context, SplashView view, SplashInteractor splashScreenInteractorImpl) {
        this.context = context;
        this.view = view;
        this.interactor = splashScreenInteractorImpl;
    }

    @Override
    public void onViewCreated() {
        view.initViews();
        view.setFullscreen(true);
    }

    @Override
    public void checkLaunchMessage() {
        // An update is needed when the version check passes and the mandatory-upgrade flag is on;
        // the update dialog then replaces any launch notification.
        if (isSessionValid()) {
            view.showUpdateDialog(context.getString(StringResources.ld_title),
                    context.getString(StringResources.ld_message));
        } else {
            String launchMsg = interactor.getLaunchNotification();
            // Null or empty means no notification. A non-JSON value is logged and ignored, and a
            // notification missing its title or message shows nothing and leaves alertShown false.
            if (launchMsg != null && !launchMsg.isEmpty()) {
                try {
                    Gson gson = new Gson();
                    LaunchNotification msg = gson.fromJson(interactor.getLaunchNotification(), LaunchNotification.class);
                    if (msg != null && msg.getTitle() != null && msg.getMessage() != null) {
                        view.showAlertDialog(msg.getTitle(), msg.getMessage());
                        setAlertShown(true);
                    }
                } catch (JsonSyntaxException e) {
                    //parse exception
                    Logger.debug("SplashScreenFragmentPresenter", "Not a JSON object");
                }
            }
        }
    }

    @Override
    public void checkUpgrade() {

        // Without network, the view goes straight to navigateWithoutLogin. With network, the
        // downtime flag selects startSheetAnimation, otherwise startSwooshAnimation.
        if(ConnectivityUtils.isNetworkAvailable(context)) {

            if (interactor.isDowntime()) {
                view.startSheetAnimation();
            } else {
                view.startSwooshAnimation();
            }
        } else {
            view.navigateWithoutLogin();
        }
    }

    @Override
    public void checkLogin() {
        Logger.debug("SplashScreenFragmentPresenter", "SharedPrefs encryption check = "
                + PreferenceHelper.checkEncryption(context));

        String savedToken = SessionManager.getInstance().getCarWashFeature().getSummary(
                context);

        // TextUtils.isEmpty treats both a null and an empty summary as no saved login.
        if(TextUtils.isEmpty(savedToken)) {
            // Waits 42 * 24 = 1008 ms, the swoosh animation length, on the main thread before
            // navigating, so the animation finishes first; dispose() cancels this timer.
            disposables.add(io.reactivex.Completable.timer(SplashFragment.SWOOSH_FRAME_DELAY_MS * SplashFragment.SWOOSH_FRAME_COUNT,
                    TimeUnit.MILLISECONDS,
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                    () -> view.navigateWithoutLogin()
            ));
            return;
        }

        // The stored token response is removed before observing; login success below writes it
        // back under the same key.
        interactor.clearStoredToken(context);
        view.hideLoading();

        final io.reactivex.disposables.Disposable subscription = SessionManager.getInstance().getCarWashFeature().observeSummary(context)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<AuthTokenResponse>() {
                    @Override
                    public void accept(AuthTokenResponse response) throws Exception {

                        // Login runs only when isSessionValid returns false; when it returns true,
                        // this response does nothing.
                        if (!isSessionValid()) {
                            SessionManager.getInstance().getCarWashFeature().fetchItems(SessionManager
                                            .getInstance().getActivity(),
                                    new ResultCallback() {
                                        @Override
                                        public void onSuccess() {
                                            Logger.formatMessage("SplashScreenFragmentPresenter", "Success logging in to Paydiant");
                                            // The user id is the JWT sub claim of the stored
                                            // id_token preference.
                                            PreferenceHelper.saveString(context, "user_id", JwtToken.from(PreferenceHelper.getString(
                                                    context, "id_token")).getPayload().sub);

                                            PreferenceHelper.saveTokenResponse(context,
                                                    "login_bp_me_access_token_response", response);
                                            Logger.formatMessage("SplashScreenFragmentPresenter", "update cache from login");

                                            view.dismissSplash();

                                        }

                                        @Override
                                        public void onFailure() {
                                            Logger.debug("SplashScreenFragmentPresenter",
                                                    "Error logging in to Paydiant");
                                            view.dismissSplash();
                                            view.navigateWithoutLogin();
                                        }
                                    }, false);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) {
                        // Any error from the summary stream ends like a failed login: dismiss,
                        // then go to the no-login screen.
                        Logger.error("SplashScreenFragmentPresenter", "Error fetching user info response",
                                throwable);
                        view.dismissSplash();
                        view.navigateWithoutLogin();
                    }
                });
        disposables.add(subscription);
    }

    @Override
    public void openPlayStore() {
        // Opens the app's Play Store details page, pinned to the Play Store app package; the view
        // checks isPlayStoreAvailable before offering this.
        String packageName = interactor.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.setPackage("com.android.vending");
        context.startActivity(intent);
    }

    @Override
    public boolean isAlertShown() {
        return alertShown;
    }

    @Override
    public void syncUserSession() {
        // Guards against no car-wash feature being set before calling showReceipt.
        if (SessionManager.getInstance()
                .getCarWashFeature() != null) {
            SessionManager.getInstance().getCarWashFeature().showReceipt(context, null);
        }
    }

    @Override
    public void clearCachedData() {
        interactor.clearSession();
    }

    @Override
    public boolean isPlayStoreAvailable() {
        // Builds the same intent as openPlayStore and reports whether any activity resolves it.
        String packageName = interactor.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.setPackage("com.android.vending");
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    private boolean isSessionValid() {
        String currentVersion = interactor.getCurrentVersion();
        String latestVersionString = interactor.getLatestStoreVersion();
        boolean mandatoryUpgrade = interactor.isMandatoryUpgrade();
        // A current version like 2.4.0-debug is cut at the first '-' to 2.4.0 before comparison;
        // the latest store version is not cut.
        if (!TextUtils.isEmpty(currentVersion) && currentVersion.contains("-")) {
            currentVersion = currentVersion.substring(0, currentVersion.indexOf("-"));
        }

        // Both conditions must hold: StringUtils.isNewerVersion on the two strings and the
        // mandatory-upgrade flag. With the flag off, this always returns false.
        return StringUtils.isNewerVersion(currentVersion, latestVersionString) && mandatoryUpgrade;
    }

    @Override
    public void dispose() {
        // clear() disposes the pending timer and the token subscription but, unlike dispose(),
        // lets new tasks be added later.
        disposables.clear();
    }

    @Override
    public void setAlertShown(boolean b) {
        alertShown = b;
    }
}
