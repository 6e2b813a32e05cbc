/*
 * Handles the carbon-offset screen's actions: link requests go straight back to the view's
 * openUrl, while submitting consent runs Rx chains on the io scheduler and delivers results on the
 * main thread. It first fetches the user's current consents and stores them in the shared
 * UserConsentState. It then replaces the consent manager's list with a single carbon-neutral
 * entry, submits it and fetches the consents again. Whichever way the chains end,
 * selectOffersMenuItem hides the loading indicator and moves navigation on.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.carbon;

import android.content.Context;
import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;

import io.reactivex.functions.Consumer;

public class CarbonOffsetPresenterImpl extends BasePresenter<CarbonOffsetView> implements CarbonOffsetPresenter {

    private Context context;
    private CarbonOffsetView view;
    private NavigationItemProvider menuItemProvider;
    private ConsentManager activityHelper;
    private SchedulerProvider schedulers;

    public CarbonOffsetPresenterImpl(Context context, CarbonOffsetView view, NavigationItemProvider menuItemProvider,
                                     ConsentManager activityHelper, SchedulerProvider schedulerProvider) {
        this.context = context;
        this.view = view;
        this.menuItemProvider = menuItemProvider;
        this.activityHelper = activityHelper;
        this.schedulers = schedulerProvider;
    }

    /**
     * Ends every consent path: selects the offers menu item only if it exists and is visible,
     * otherwise falls back to resetting navigation.
     */
    private void selectOffersMenuItem() {
        MenuItem offersMenuItem = menuItemProvider.getMenuItem();
        view.hideLoading();

        if (offersMenuItem != null && offersMenuItem.isVisible()) {
            offersMenuItem.setChecked(false);
            view.selectMenuItem(offersMenuItem.getItemId());
        } else {
            view.resetNavigation();
        }
    }

    @Override
    public void openTellMeMore(String name, String url) {
        view.openUrl(name, url);
    }

    @Override
    public void openPrivacyLink(String key, String url) {
        view.openUrl(key, url);
    }

    @Override
    public void submitConsent(boolean marketingFlag) {
        // Loading stays visible until selectOffersMenuItem hides it, on success or on error.
        view.showLoading();
        // The subscription goes into the presenter's disposables, so it can be disposed together
        // with the presenter's other work.
        getDisposables().add(SessionManager.getInstance().getCarWashFeature().observeUserConsents(context)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<UserConsentsResponse>() {
                    @Override
                    public void accept(UserConsentsResponse response) {
                        UserConsentState.getInstance().setResponseGetUserConsents(response);
                        // saveConsents needs the freshly fetched response as the basis for the
                        // updated consent.
                        saveConsents(response, marketingFlag);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // When the first fetch fails nothing is submitted, but the screen still
                        // moves on.
                        selectOffersMenuItem();
                        Logger.debug("Failed getting general and personal user consent", throwable.getMessage());
                    }
                }));
    }

    private void saveConsents(UserConsentsResponse response, boolean marketingFlag) {
        // Clearing both lists first leaves the carbon-neutral entry as the only consent submitted.
        activityHelper.clearPendingConsents();
        activityHelper.clearConsents();

        activityHelper.addOrUpdateConsent("Drive Carbon Neutral", marketingFlag, null, null, response);

        // andThen starts the second fetch only after the submit completes, so UserConsentState
        // gets the saved state; a failure at either step goes to the error consumer.
        getDisposables().add(activityHelper.submitConsents(context)
                .andThen(SessionManager.getInstance().getCarWashFeature().observeUserConsents(context))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<UserConsentsResponse>() {
                    @Override
                    public void accept(UserConsentsResponse response) {
                        UserConsentState.getInstance().setResponseGetUserConsents(response);
                        selectOffersMenuItem();
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable e) {
                        selectOffersMenuItem();
                        Logger.debug("Error", e.getMessage());
                    }
                }));
    }
}
