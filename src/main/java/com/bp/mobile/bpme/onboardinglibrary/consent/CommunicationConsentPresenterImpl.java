/*
 * Presenter for the consent screen. It fills the check boxes from a ConsentProvider. On save, it
 * fetches the current user consents, records both choices on a ConsentManager, submits them,
 * fetches again and then routes onward. Network work runs on the io scheduler and results arrive
 * on the main thread. Each fetched response is stored in UserConsentState, the cache that
 * UserConsentProvider reads. Each failure shows the preferences error on the view, whose OK button
 * calls onContinue, so success and failure end in the same routing.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.ConnectionChecker;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.TermsAcceptanceChecker;

import java.util.Collections;

import io.reactivex.functions.Consumer;

public class CommunicationConsentPresenterImpl extends BasePresenter<CommunicationConsentView> implements CommunicationConsentPresenter {
    protected final String tag = CommunicationConsentPresenterImpl.class.getSimpleName();
    /**
     * Set from the constructor; every view call in this class goes through this field.
     */
    protected CommunicationConsentView view;
    protected Context context;
    protected ConsentProvider consentProvider;
    protected ConsentManager userService;
    protected SchedulerProvider schedulers;

    public CommunicationConsentPresenterImpl(Context ctx, CommunicationConsentView communicationView, ConsentProvider consentProvider, ConsentManager userService, SchedulerProvider schedulerProvider) {
        this.context = ctx;
        this.view = communicationView;
        this.consentProvider = consentProvider;
        this.userService = userService;
        this.schedulers = schedulerProvider;
    }

    protected void showError() {
        view.showPreferencesError();
    }

    @Override
    public void loadMarketingConsent() {
        boolean given = consentProvider.isMarketingConsentGiven();
        view.setMarketingChecked(given);
    }

    @Override
    public void openWebPage(String title, String url) {
        this.view.openWebPage(title, url);
    }

    @Override
    public void onContinue() {
        // Hides the loading indicator that saveConsents showed; this method is also reached from
        // the error dialog.
        view.hideLoading();
        // Routing order: without location permission, the location screen comes first. Otherwise
        // the preferences screen is shown if TermsAcceptanceChecker returns true, then the
        // tutorial if both the feature flag and the display_tutorial preference are true; else
        // onboarding completes.
        if (ConnectionChecker.getInstance().hasPermission(context)) {
            if (TermsAcceptanceChecker.checkTermsAndPrivacyDisplayed(context)) {
                view.showPreferences();

            } else if (FeatureFlags.getInstance().isTutorialEnabled() && PreferenceHelper.getBoolean(context, "display_tutorial")) {
                view.showSafetyScreen();

            } else {
                view.completeOnboarding();
            }
        } else {
            view.showLocationPermission();
        }
    }


    @Override
    public void loadStoreConsent() {
        boolean given = consentProvider.isStoreConsentGiven();
        view.setStoreChecked(given);
    }

    @Override
    public void saveConsents(boolean marketing, boolean share) {
        view.showLoading();
        // The consents are fetched first so that sendConsents receives the latest response along
        // with the two choices; the subscription is kept in getDisposables().
        getDisposables().add(SessionManager.getInstance().getCarWashFeature().observeUserConsents(context)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<UserConsentsResponse>() {
                               @Override
                               public void accept(UserConsentsResponse response) throws Exception {
                                   UserConsentState.getInstance().setResponseGetUserConsents(response);
                                   sendConsents(response, marketing, share);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) throws Exception {
                                Logger.debug(tag, "Failed getting general and personal user consent", error.getMessage());
                                showError();
                            }
                        }));
    }

    /**
     * General Marketing is always recorded as accepted, and the marketing box only decides its
     * channel list: ["email"] when checked, null when not. Personal Marketing is accepted exactly
     * when the store box was checked. For example, marketing false and store true gives General
     * Marketing accepted with no channels and Personal Marketing accepted.
     */
    private void sendConsents(UserConsentsResponse response, boolean marketing, boolean store) {
        userService.addOrUpdateConsent("General Marketing",
                true,
                null,
                marketing ? Collections.singletonList("email") : null,
                response);
        userService.addOrUpdateConsent("Personal Marketing",
                store,
                null,
                null,
                response);

        // Submission starts only after both consents are recorded.
        loadConsents(context);
    }

    public void loadConsents(Context context) {
        // andThen starts the second fetch only after submitConsents completes, and an error in
        // either step goes to the error handler.
        getDisposables().add(userService.submitConsents(context)
                .andThen(SessionManager.getInstance().getCarWashFeature().observeUserConsents(context))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(new Consumer<UserConsentsResponse>() {
                    @Override
                    public void accept(UserConsentsResponse responseGetUserConsents) {
                        UserConsentState.getInstance().setResponseGetUserConsents(responseGetUserConsents);
                        // The fresh response is cached before routing, so later consent reads see
                        // the submitted state.
                        onContinue();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.debug("Error", throwable.getMessage());
                        showError();
                    }
                }));
    }
}
