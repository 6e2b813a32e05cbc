/*
 * Drives the accept-terms screen. On accept, it fetches the user's consents off the main thread,
 * caches them, and submits terms and privacy consents built from that cache. On success it routes
 * the view to its next step, and a failure in either request hides loading and shows the error
 * dialog. It also shows the checkboxes when privacy re-acceptance is needed, and loads the header
 * image when the image flag is on after identifying the user to LaunchDarkly. Subscriptions are
 * added to the base presenter's disposables.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentsResponse;
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter;
import com.bp.mobile.bpme.commonlibrary.utils.LaunchDarklyManager;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingProvider;
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.PhoneVerificationChecker;

import kotlin.Unit;

public class TermsPresenterImpl extends BasePresenter<TermsView> implements TermsPresenter {

    private static final String LOG_TAG = "e";
    /**
     * The view passed to the constructor; every callback in this class uses this reference.
     */
    private TermsView view;
    private PhoneVerificationChecker consentFlags;

    private SchedulerProvider schedulerProvider;
    private ConsentRepository repository;
    private Context context;

    public TermsPresenterImpl(@NonNull final Context context,
                              @NonNull final ConsentRepository repository,
                              @NonNull final TermsView view,
                              @NonNull final SchedulerProvider schedulerProvider,
                              @NonNull final PhoneVerificationChecker consentFlags) {
        this.view = view;
        this.context = context;
        this.repository = repository;
        this.schedulerProvider = schedulerProvider;
        this.consentFlags = consentFlags;
    }

    @Override
    public void onAcceptUpdate() {
        view.hideProgress();

        // The fetch runs on the io scheduler and its result is handled on the main thread.
        this.getDisposables().add(repository.fetchUserConsents(this.context)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<UserConsentsResponse>() {
                    @Override
                    public void accept(UserConsentsResponse consentsResponse) {
                        // Saving must come first, because processConsents builds the submission
                        // from the cached response.
                        repository.saveUserConsents(consentsResponse);
                        processConsents();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable err) {
                        Logger.formatMessage(LOG_TAG, "User consents were not sent");
                        view.hideLoading();
                        view.showErrorDialog();
                    }
                }));
    }

    public void processConsents() {
        this.getDisposables()
                .add(repository.createConsentDialog(this.context)
                        .submitConsents(this.context)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe(new io.reactivex.functions.Action() {
                            @Override
                            public void run() {
                                Logger.formatMessage(LOG_TAG, "on success processConsents received");
                                view.hideLoading();
                                // Routes in this order: a security-flow user goes to the main
                                // flow, then an unverified phone goes to verification when phone
                                // checks are on, then the safety screen if its flag is on, and
                                // otherwise the flow ends. For example, with terms not accepted,
                                // phone checks on, the phone verified and the safety flag off,
                                // finishFlow is called.
                                if (repository.isTermsAccepted()) {
                                    view.showMainFlow();
                                } else if (consentFlags.isEnabled() && !consentFlags.isPhoneVerified(context)) {
                                    view.showVerifyPhone();
                                } else if (FeatureFlags.getInstance().isSafetyScreenEnabled()) {
                                    view.showSafetyScreen();
                                } else {
                                    view.finishFlow();
                                }
                            }
                        }, new io.reactivex.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) {
                                Logger.formatMessage(LOG_TAG, "User consents were not sent");
                                view.hideLoading();
                                view.showErrorDialog();
                            }
                        }));

    }

    @Override
    public void onSetupCheckboxes() {
        // The checkboxes are shown only when the repository reports that privacy re-acceptance is
        // needed; otherwise the view is left unchanged.
        if (repository.shouldShowConsents(this.context)) {
            view.showCheckboxes();
        }
    }

    @Override
    public void verifyEmailAccount() {
        String email = repository.getUserEmail(this.context);
        // The image flag is read inside the callback, so it is checked only once identifyUser
        // invokes that callback.
        LaunchDarklyManager.INSTANCE.identifyUser(email, new kotlin.jvm.functions.Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (repository.isImageTcUpdateEnabled()) {
                    view.loadRivendellImage();
                }
                // Returning null satisfies the Function0<Unit> signature.
                return null;
            }
        }, null);

    }

    @Override
    public void setAcceptEnabled(boolean accept) {
        view.setAcceptEnabled(accept);
    }

    @Override
    public void setTermsAccepted(boolean acceptTC) {
        // Stored in the repository and read back in processConsents to choose showMainFlow.
        repository.setTermsAccepted(acceptTC);
    }

    @Override
    public void onLogout() {
        // Logout is handed to the onboarding provider's resume.
        OnboardingProvider.getInstance().resume();
    }

    @Override
    public void showWebPage(final String title, final String url) {
        view.showWebPage(title, url);
    }
}
