/*
 * Holds the settings logic that concrete presenters share. It reads the user's stored marketing
 * consents through a ConsentSource and pushes them into the view as switch states. On save, it
 * compares the view's SettingsModel with the stored values and queues only the changed consents on
 * the ConsentManager. It also gives the view the Message Us visibility, the app version and
 * feedback availability, and it drives the change password flow. Rx subscriptions go into
 * getDisposables(), so their lifetime follows the base presenter's disposal.
 */
package com.bp.mobile.bpme.settingslibrary.feature.settings;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.NavDrawerView;
import com.bp.mobile.bpme.commonlibrary.model.AuthTokenResponse;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState;
import com.bp.mobile.bpme.commonlibrary.state.ContactMethod;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.settingslibrary.SettingsDrawables;
import com.bp.mobile.bpme.settingslibrary.SettingsStrings;
import com.bp.mobile.bpme.settingslibrary.feature.settings.model.SettingsModel;
import com.bp.mobile.bpme.settingslibrary.feature.settings.presenter.password.ChangePasswordFragment;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSettingsPresenter<V extends com.bp.mobile.bpme.settingslibrary.settings.presenter.SettingsView> extends BasePresenter<SettingsView> implements SettingsPresenter {
    protected Context context;
    protected V view;
    protected ConsentManager consentManager;
    protected ConsentSource consentSource;
    private SchedulerProvider schedulers;

    protected BaseSettingsPresenter(V view, Context context, ConsentSource consentSource,
                                    ConsentManager consentManager, SchedulerProvider schedulers) {
        this.context = context;
        this.view = view;
        this.consentManager = consentManager;
        this.consentSource = consentSource;
        this.schedulers = schedulers;
    }

    @Override
    public void observeCarbonNeutral() {
        // Subscribes on the io scheduler and delivers on the main thread, so the view is touched
        // only on the UI thread; the emitted flag sets Message Us visibility. Each call adds a new
        // subscription.
        getDisposables().add(consentSource.observeCarbonNeutral().observeOn(schedulers.mainThread()).subscribeOn(schedulers.io()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isMessageUsVisible) {
                view.setMessageUsVisible(isMessageUsVisible);
            }
        }));
    }

    @Override
    public void loadConsents() {
        // The stored channels arrive as one string, and each contact method value is tested
        // against it with matchesConsent.
        String channels = consentSource.getConsentPayload();
        view.setEmailChecked(consentSource.matchesConsent(ContactMethod.EMAIL.getValue(), channels));
        view.setSmsChecked(consentSource.matchesConsent(ContactMethod.SMS.getValue(), channels));
        view.setPostalChecked(consentSource.matchesConsent(ContactMethod.POSTAL.getValue(), channels));
        view.setPersonalChecked(consentSource.hasConsent(consentManager, "Personal Marketing"));
        // The carbon toggle is set only when the feature flag is on; otherwise it keeps whatever
        // state it had.
        if (consentSource.isCarbonNeutralEnabled()) {
            view.setCarbonChecked(consentSource.hasConsent(consentManager, "Drive Carbon Neutral"));
        }
    }

    @Override
    public void loadCarbonNeutralFlag() {

        view.setCarbonVisible(FeatureFlags.getInstance().isCarbonNeutralEnabled());
    }

    @Override
    public void sendFeedback(String email) {
        // Uses ApptentiveFeedback when it is enabled. Otherwise it falls back to the checkout
        // manager with the user's email, and checkFeedbackAvailability hides the options when that
        // manager is null.
        if (ApptentiveFeedback.isEnabled()) {
            ApptentiveFeedback.engage("give_feedback", context);
        } else {
            SessionManager.getInstance().getCheckoutManager().recordPayment(email, null, null);
        }
    }

    @Override
    public void checkFeedbackAvailability() {
        if (SessionManager.getInstance().getCheckoutManager() == null) {
            view.hideFeedbackOptions();
        }
    }

    @Override
    public void showAppVersion() {
        // The session's activity must implement NavDrawerView, or this cast throws
        // ClassCastException.
        String name = ((NavDrawerView) SessionManager.getInstance().getActivity()).getAppVersion();
        String version = context.getString(SettingsStrings.app_version, name);
        view.setVersion(version);
    }

    @Override
    public void changePassword() {
        // Loading stays visible until one of the callbacks below hides it.
        view.showLoading();

        SingleObserver<AuthTokenResponse> responseCallback = new SingleObserver<AuthTokenResponse>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription lets the presenter dispose it along with its other
                // subscriptions.
                getDisposables().add(d);
            }

            @Override
            public void onError(Throwable e) {
                // The chain sets no scheduler, so both callbacks post their view work to the UI
                // thread.
                SessionManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                    }
                });
                Logger.debug("ContentValues", "Session expired");
            }

            @Override
            public void onSuccess(AuthTokenResponse callGetAuthToken) {
                SessionManager.getInstance().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Token for front door loading of change password page
                        String url = "https://id.company.example/secur/frontdoor.jsp?&sid="
                                + PreferenceHelper.getString(context, "login_bp_me_access_token")
                                + "&retURL=/changepassword?expId=appusa";

                        // The URL above embeds the access token stored in preferences rather than
                        // the emitted response, and it opens in ChangePasswordFragment under the
                        // localized title.
                        SessionManager.getInstance().getSessionListener().showFragment(ChangePasswordFragment.newInstance(
                                context.getString(SettingsStrings.settings_change_password_title), url),
                                true, SettingsDrawables.gradient_background);
                        view.hideLoading();
                    }
                });
            }
        };

        // Subscribing here starts the request; its success value is not used beyond triggering the
        // flow above.
        SessionManager.getInstance().getCarWashFeature().observeItems(context).subscribe(responseCallback);
    }

    @Override
    public ConsentManager saveConsents(SettingsModel settingsModel) {
        // Pending and stored consents on the manager are cleared first, so the returned manager
        // holds only this save's changes. This happens even when nothing changed and null is
        // returned.
        consentManager.clearPendingConsents();
        consentManager.clearConsents();

        String channels = consentSource.getConsentPayload();
        // Each flag compares a switch with its stored value. For example, Email switched on while
        // the stored channels lack Email gives emailChanged true.
        boolean emailChanged = consentSource.hasChanged(settingsModel.isEmail(), consentSource.matchesConsent(ContactMethod.EMAIL.getValue(), channels));
        boolean smsChanged = consentSource.hasChanged(settingsModel.isSms(), consentSource.matchesConsent(ContactMethod.SMS.getValue(), channels));
        boolean postalChanged = consentSource.hasChanged(settingsModel.isPostal(), consentSource.matchesConsent(ContactMethod.POSTAL.getValue(), channels));
        boolean personalChanged = consentSource.hasChanged(settingsModel.isPersonal(), consentSource.hasConsent(consentManager, "Personal Marketing"));
        // With the carbon feature flag off, carbonChanged is always false, so no carbon consent is
        // written whatever the toggle shows.
        boolean carbonChanged = consentSource.isCarbonNeutralEnabled()
                && consentSource.hasChanged(settingsModel.isCarbonNeutral(), consentSource.hasConsent(consentManager, "Drive Carbon Neutral"));

        return applyConsents(settingsModel, emailChanged, smsChanged, postalChanged, personalChanged, carbonChanged);
    }

    /**
     * Returns the shared consentManager when at least one consent changed and null when none did;
     * submitSettings reads null as nothing to report.
     */
    public ConsentManager applyConsents(SettingsModel settingsModel,
                                        boolean emailChanged, boolean smsChanged, boolean postalChanged, boolean personalChanged,
                                        boolean carbonChanged) {
        if (emailChanged || smsChanged || postalChanged || personalChanged || carbonChanged) {
            applyGeneralConsent(settingsModel, emailChanged, smsChanged, postalChanged);
            applyConsent(personalChanged, "Personal Marketing", settingsModel.isPersonal());
            applyConsent(carbonChanged, "Drive Carbon Neutral", settingsModel.isCarbonNeutral());
            return consentManager;
        }
        return null;
    }

    /**
     * Writes one named consent with its new checked state only when it changed, using the current
     * user consent response.
     */
    protected void applyConsent(boolean hasChanged, String consentChecked, boolean isChecked) {
        if (hasChanged) {
            consentManager.addOrUpdateConsent(consentChecked, isChecked, null, null, UserConsentState.getInstance().getResponseGetUserConsents());
        }
    }

    private void applyGeneralConsent(SettingsModel viewModel, boolean emailChanged, boolean smsChanged, boolean postalChanged) {
        // All three channels travel in one General Marketing consent, which is always sent as
        // granted and lists the channels still on. For example, Email and Postal on with SMS off
        // sends the Email and Postal values; all three off sends null instead of an empty list.
        if (emailChanged || smsChanged || postalChanged) {
            List<String> channels = new ArrayList<>();
            if (viewModel.isEmail()) {
                channels.add(ContactMethod.EMAIL.getValue());
            }
            if (viewModel.isSms()) {
                channels.add(ContactMethod.SMS.getValue());
            }
            if (viewModel.isPostal()) {
                channels.add(ContactMethod.POSTAL.getValue());
            }
            consentManager.addOrUpdateConsent("General Marketing", true, null, channels.isEmpty() ? null : channels, UserConsentState.getInstance().getResponseGetUserConsents());
        }
    }
}
