/*
 * Base settings screen that binds the layout's rows and switches, routes every click through
 * onClick, and implements SettingsView so the presenter can push consent states, visibility and
 * the app version back in. onViewCreated binds the views before any presenter call that touches
 * them. onResume refreshes the carbon flag, the stored consents and Message Us visibility. onPause
 * turns the switch states into a SettingsModel and asks the presenter to save it, passing a
 * non-null ConsentManager to the host's ConsentListener. Screen tracking fires from
 * setUserVisibleHint, or from onViewCreated if the hint arrived earlier.
 */
package com.bp.mobile.bpme.settingslibrary.feature.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.core.ConsentListener;
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.model.JwtToken;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment;
import com.bp.mobile.bpme.commonlibrary.ui.widget.DetailsRawWithSwitch;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.settingslibrary.MenuIds;
import com.bp.mobile.bpme.settingslibrary.SettingsDrawables;
import com.bp.mobile.bpme.settingslibrary.SettingsLayouts;
import com.bp.mobile.bpme.settingslibrary.SettingsStrings;
import com.bp.mobile.bpme.settingslibrary.feature.settings.model.SettingsModel;
import com.bp.mobile.bpme.settingslibrary.feature.settings.presenter.SettingsScreenFragment;

public abstract class SettingsFragment<P extends SettingsPresenter> extends BaseFragment<P>
        implements SettingsView, View.OnClickListener {

    private Button logoutButton;
    private TextView termsText;
    private TextView learnMoreText;
    private TextView privacyText;
    private TextView feedbackText;
    private TextView messageUsText;
    private TextView tutorialText;
    private TextView faqText;
    protected Switch carbonToggle;
    /**
     * Status info fetched in onViewCreated; its payload email is passed on when feedback is
     * tapped.
     */
    private JwtToken userProfile;
    private TextView changePasswordText;
    private View carbonTopSeparator;
    private ImageView carbonImage;
    private TextView carbonText;
    private TextView versionText;

    protected DetailsRawWithSwitch marketingEmailRow;
    protected DetailsRawWithSwitch marketingSmsRow;
    protected DetailsRawWithSwitch marketingPostalRow;
    protected DetailsRawWithSwitch personalRow;
    /**
     * Host that receives saved consents; it is set in onAttach and cleared in onDetach.
     */
    protected ConsentListener listener;

    /**
     * Last visibility hint, kept so that onViewCreated can track the screen when the hint arrived
     * before the view existed.
     */
    private boolean visible = false;

    private void openSupport() {
        // Skipped when detached, because the message center needs a context.
        if (getContext() != null) {
            ApptentiveFeedback.showMessageCenter(getContext());
        }
    }

    private void bindCarbonViews(View v) {
        carbonTopSeparator = v.findViewById(MenuIds.carbon_top_row_separator);
        v.findViewById(MenuIds.carbon_bottom_row_separator);
        carbonImage = v.findViewById(MenuIds.carbon_image);
        carbonText = v.findViewById(MenuIds.carbon_text);
        carbonToggle = v.findViewById(MenuIds.carbon_toggle);
    }

    /**
     * The factory returns the concrete SettingsScreenFragment with empty arguments, since this
     * class is abstract.
     */
    public static SettingsScreenFragment newInstance() {
        Bundle args = new Bundle();
        SettingsScreenFragment fragment = new SettingsScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void hideFeedbackOptions() {
        // Looks the feedback views up in the activity rather than the fragment root, so the
        // fragment must be attached and its view already added to the activity's hierarchy.
        getActivity().findViewById(MenuIds.feedback_options_text).setVisibility(View.GONE);
        getActivity().findViewById(MenuIds.feedback_options_image).setVisibility(View.GONE);
        getActivity().findViewById(MenuIds.feedback_options_lbl).setVisibility(View.GONE);
        getActivity().findViewById(MenuIds.feedback_row_separator).setVisibility(View.GONE);
    }

    protected SettingsModel buildSettingsModel() {
        // Reads every switch as it is now. The carbon value is read even when its row is hidden,
        // and the presenter ignores it when the carbon flag is off.
        SettingsModel.Builder builder = new SettingsModel.Builder();
        builder.setEmail(marketingEmailRow.getSwitchButton().isChecked());
        builder.setSms(marketingSmsRow.getSwitchButton().isChecked());
        builder.setPostal(marketingPostalRow.getSwitchButton().isChecked());
        builder.setPersonal(personalRow.getSwitchButton().isChecked());
        builder.setCarbonNeutral(carbonToggle.isChecked());

        return builder.build();
    }

    /**
     * Needs bindViews to have run first; the change password row is wired in bindViews instead.
     */
    protected void bindClicks() {
        logoutButton.setOnClickListener(this);
        termsText.setOnClickListener(this);
        learnMoreText.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        messageUsText.setOnClickListener(this);
        tutorialText.setOnClickListener(this);
        faqText.setOnClickListener(this);
    }

    protected void submitSettings() {
        // A null result means nothing changed, so the listener hears only about real edits; this
        // runs from onPause while attached, when listener is set.
        ConsentManager newConsents = presenter.saveConsents(buildSettingsModel());
        if (newConsents != null) {
            listener.onConsentChanged(newConsents);
        }
    }

    public void bindViews(View rootView) {
        versionText = rootView.findViewById(MenuIds.app_version_text);
        logoutButton = rootView.findViewById(MenuIds.logout_button);
        personalRow = rootView.findViewById(MenuIds.bp_personal);
        carbonToggle = rootView.findViewById(MenuIds.carbon_toggle);
        marketingEmailRow = rootView.findViewById(MenuIds.bp_marketing_email);
        marketingSmsRow = rootView.findViewById(MenuIds.bp_marketing_sms);
        marketingPostalRow = rootView.findViewById(MenuIds.bp_marketing_postal);
        changePasswordText = rootView.findViewById(MenuIds.change_password_text);
        tutorialText = rootView.findViewById(MenuIds.tutorial_text);
        faqText = rootView.findViewById(MenuIds.faq_text);
        termsText = rootView.findViewById(MenuIds.view_terms_text);
        learnMoreText = rootView.findViewById(MenuIds.view_learn_more);
        // The Learn more link is shown only when the carbon feature flag is on.
        learnMoreText.setVisibility(FeatureFlags.getInstance().isCarbonNeutralEnabled() ? View.VISIBLE : View.GONE);
        privacyText = rootView.findViewById(MenuIds.view_privacy_text);
        feedbackText = rootView.findViewById(MenuIds.feedback_options_text);
        messageUsText = rootView.findViewById(MenuIds.message_us_text);

        changePasswordText.setOnClickListener(this);

        // Also rebinds carbonToggle to the same id and fills the carbon row views that
        // setCarbonVisible switches.
        bindCarbonViews(rootView);
    }

    @Override
    public void setCarbonVisible(boolean show) {
        // Shows or hides the whole carbon row together: separator, image, label and toggle.
        carbonTopSeparator.setVisibility(show ? View.VISIBLE : View.GONE);
        carbonImage.setVisibility(show ? View.VISIBLE : View.GONE);
        carbonText.setVisibility(show ? View.VISIBLE : View.GONE);
        carbonToggle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCarbonChecked(boolean isChecked) {
        carbonToggle.setChecked(isChecked);
    }

    @Override
    public void setPostalChecked(boolean isChecked) {
        // The row setters skip updates while the fragment is not added.
        if (isAdded()) {
            marketingPostalRow.setChecked(isChecked);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener that is already set is kept; otherwise the host context must implement
        // ConsentListener, or the cast throws ClassCastException.
        if (listener == null) {
            listener = (ConsentListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. Each web page entry opens a WebViewFragment with a localized
        // title and URL through the session listener.
        if (view.getId() == MenuIds.logout_button) {
            SessionManager.getInstance().getCarWashFeature().logout();
        } else if (view.getId() == MenuIds.view_terms_text) {
            SessionManager.getInstance().getSessionListener().showFragment(
                    WebViewFragment.newInstance(getString(SettingsStrings.terms_and_conditions_title), getString(SettingsStrings.terms_url)),
                    true, SettingsDrawables.gradient_background);
        } else if (view.getId() == MenuIds.view_learn_more) {
            SessionManager.getInstance().getSessionListener().showFragment(
                    WebViewFragment.newInstance(getString(SettingsStrings.drive_carbon_neutral_title), getString(SettingsStrings.drive_carbon_neutral_url)),
                    true, SettingsDrawables.gradient_background);
        } else if (view.getId() == MenuIds.view_privacy_text) {
            SessionManager.getInstance().getSessionListener().showFragment(
                    WebViewFragment.newInstance(getString(SettingsStrings.privacy_statement_title), getString(SettingsStrings.privacy_url)),
                    true, SettingsDrawables.gradient_background);
        } else if (view.getId() == MenuIds.feedback_options_text) {
            // Dereferences userProfile and its payload, both obtained from getStatusInfo in
            // onViewCreated.
            presenter.sendFeedback(userProfile.getPayload().email);
        } else if (view.getId() == MenuIds.tutorial_text) {
            SessionManager.getInstance().getSessionListener().showFragment(
                    WebViewFragment.newInstance(getString(SettingsStrings.tutorial_text), getString(SettingsStrings.how_to_url)),
                    true, SettingsDrawables.gradient_background);
        } else if (view.getId() == MenuIds.faq_text) {
            SessionManager.getInstance().getSessionListener().showFragment(
                    WebViewFragment.newInstance(getString(SettingsStrings.faq_text), getString(SettingsStrings.faq_url)),
                    true, SettingsDrawables.gradient_background);
        } else if (view.getId() == MenuIds.change_password_text) {
            presenter.changePassword();
        } else if (view.getId() == MenuIds.message_us_text) {
            openSupport();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(SettingsLayouts.settings_layout, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference after detach; onAttach sets it again.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause saves, so leaving the screen or backgrounding the app submits the current
        // switches.
        submitSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        hideLoading();
        hideKeyboard();
        // The order matters for the carbon row: the flag sets its visibility first, then
        // loadConsents sets the toggle only if the flag is on.
        presenter.loadCarbonNeutralFlag();
        presenter.loadConsents();
        // Each resume adds one more Message Us subscription to the presenter's disposables.
        presenter.observeCarbonNeutral();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the profile and views must exist before clicks are wired and before
        // the presenter writes the feedback visibility and the version into them.
        userProfile = SessionManager.getInstance().getCarWashFeature().getStatusInfo(getActivity());
        bindViews(view);
        bindClicks();
        presenter.checkFeedbackAvailability();
        presenter.showAppVersion();

        // Tracks here as well when the visibility hint came before the view was created.
        if (visible) {
            ScreenTracker.INSTANCE.track(getContext(), "Settings_Options");
        }
    }

    @Override
    public void setMessageUsVisible(boolean isVisible) {
        messageUsText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        // Without a context, tracking waits for onViewCreated through the visible flag.
        if (isVisibleToUser && getContext() != null) {
            ScreenTracker.INSTANCE.track(getContext(), "Settings_Options");
        }
    }

    @Override
    public void setSmsChecked(boolean isChecked) {
        if (isAdded()) {
            marketingSmsRow.setChecked(isChecked);
        }
    }

    @Override
    public void setPersonalChecked(boolean isChecked) {
        if (isAdded()) {
            personalRow.setChecked(isChecked);
        }
    }

    @Override
    public void setEmailChecked(boolean isChecked) {
        if (isAdded()) {
            marketingEmailRow.setChecked(isChecked);
        }
    }

    @Override
    public void setVersion(String version) {
        versionText.setText(version);
    }
}
