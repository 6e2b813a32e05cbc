/*
 * Shows the accept-terms screen, with terms and privacy checkboxes, links that open web pages and
 * an accept button, and passes user actions to the presenter. onViewCreated hands the
 * security-flow flag to the presenter, binds the views, wires the listeners, and styles the
 * toolbar and the privacy text. It then asks the presenter to set up the checkboxes and check the
 * image flag. The presenter calls back through TermsView methods to enable accept, show errors, or
 * route to the main flow, phone verification, the safety screen or the end of the flow. The
 * listener and theme changes made on entry are reversed in onDestroyView.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bp.mobile.bpme.commonlibrary.core.ResultCallback;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment;
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingDrawable;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingIds;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingLayout;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingMenuResources;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingProvider;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingStringResources;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingStyles;
import com.bp.mobile.bpme.onboardinglibrary.tutorial.TutorialFragment;
import com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone.BaseVerifyPhoneFragment;

/**
 * Base accept-terms screen. newInstance always builds CommunicationFragment, and the fragment
 * also serves as the ResultCallback for showMainFlow.
 */
public abstract class AcceptTermsFragment<P extends TermsPresenter> extends BaseFragment<P> implements TermsView,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, ResultCallback {

    /**
     * The tag is taken from CommunicationFragment, the class newInstance builds, rather than from
     * this base class.
     */
    private static final String LOG_TAG = CommunicationFragment.class.getSimpleName();
    private TextView termsTextView;
    private TextView privacyTextView;
    private TextView infoTextView;
    /**
     * Public fields; onCheckedChanged reads both on every change to decide whether accept is
     * enabled.
     */
    public CheckBox termsCheckBox;
    public CheckBox privacyCheckBox;
    private Button acceptButton;
    private ImageView rivendellImage;
    /**
     * Copied from the displayedFromSecurityFlow argument in onCreate, and false when there are no
     * arguments. onViewCreated passes it to the presenter as the terms-accepted flag.
     */
    private boolean fromSecurityFlow;

    /**
     * Wires both link texts, both checkboxes and the accept button to this fragment. bindViews
     * must run first, or these fields are null and the calls throw.
     */
    private void registerBackStackListener() {
        termsTextView.setOnClickListener(this);
        privacyTextView.setOnClickListener(this);
        termsCheckBox.setOnCheckedChangeListener(this);
        privacyCheckBox.setOnCheckedChangeListener(this);

        acceptButton.setOnClickListener(this);
    }

    /**
     * Shows the bottom nav and a positioned snackbar with the account-update message, switches
     * ListenerHelper off and applies the toolbar theme. onDestroyView reverses the listener and
     * theme changes.
     */
    private void setupToolbar() {
        if (getActivity() != null) {
            ((ScreenView) getActivity()).showBottomNav();
            ((ScreenView) getActivity()).showPositionedSnackbar(
                    getString(OnboardingStringResources.accept_terms_account_update), OnboardingDrawable.gradient_background,
                    Gravity.START);
        }
        ListenerHelper.updateListener(false);

        setActivityTheme(OnboardingStyles.BPToolbar);
    }

    /**
     * Asks the registered session listener to show the bottom nav; nothing happens when no
     * listener is set.
     */
    private void showSessionBottomNav() {
        if (SessionManager.getInstance().getSessionListener() != null) {
            SessionManager.getInstance().getSessionListener().showBottomNav();
        }
    }

    public static AcceptTermsFragment newInstance(final boolean isDisplayedFromSecurityFlow) {
        final Bundle args = new Bundle();
        final AcceptTermsFragment fragment;
        fragment = new CommunicationFragment();
        // The key must match the one onCreate reads, or the flag falls back to false.
        args.putBoolean("displayedFromSecurityFlow", isDisplayedFromSecurityFlow);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a link span whose tap goes through the presenter and back to showWebPage with the
     * given title and url.
     */
    private ClickableSpan createPrivacyLink(final String text, final String url) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                presenter.showWebPage(text, url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the span's default underline; setupPrivacyText applies its own
                // UnderlineSpan with a separate range.
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Does nothing when detached, since getActivity is then null.
     */
    private void setActivityTheme(final int theme) {
        if (getActivity() != null) {
            getActivity().setTheme(theme);
        }
    }

    @Override
    public void onSuccess() {
        Logger.debug(LOG_TAG, "authenticate with success");
    }

    /**
     * Replaces the current screen with the tutorial fragment. processConsents routes here when the
     * safety screen flag is on.
     */
    @Override
    public void showSafetyScreen() {
        ((ScreenView) getActivity()).popFragment(TutorialFragment.newInstance(), false, true);
    }

    /**
     * Opens phone verification only when attached, but shows the session bottom nav in either
     * case.
     */
    @Override
    public void showVerifyPhone() {
        ScreenView screenView = (ScreenView) getActivity();
        if (screenView != null) {
            screenView.popFragment(BaseVerifyPhoneFragment.newInstance(false), true, false);
        }
        showSessionBottomNav();
    }

    /**
     * Turns the privacy title inside the info label into a link. Normal style and the link span
     * run from the first occurrence of the title to the end of the label, while the underline runs
     * from that start to the end of the last occurrence. For a 40-character label whose
     * 14-character title appears once at index 26, all three spans cover 26 to 40. If the title
     * does not occur, the text view keeps its layout text and gets no link.
     */
    public void setupPrivacyText() {
        String privacyInfoLabel = getString(OnboardingStringResources.account_update_info_label);
        Spannable spannable = new SpannableString(privacyInfoLabel);
        String privacyPolicyWithStartColon = getString(OnboardingStringResources.privacy_title);

        if (privacyInfoLabel.contains(privacyPolicyWithStartColon)) {
            spannable.setSpan(new StyleSpan(Typeface.NORMAL), privacyInfoLabel.indexOf(privacyPolicyWithStartColon),
                    privacyInfoLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(createPrivacyLink(privacyPolicyWithStartColon,
                    getString(OnboardingStringResources.privacy_url)),
                    privacyInfoLabel.indexOf(privacyPolicyWithStartColon), privacyInfoLabel.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new UnderlineSpan(), privacyInfoLabel.indexOf(privacyPolicyWithStartColon),
                    privacyPolicyWithStartColon.length() + privacyInfoLabel.lastIndexOf(privacyPolicyWithStartColon),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            infoTextView.setText(spannable);
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            infoTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void finishFlow() {
        // Uses the session's activity rather than getActivity and casts it to ScreenView. It
        // resets navigation and clears the back stack before showing the bottom nav.
        final ScreenView parentActivity = (ScreenView) SessionManager.getInstance().getActivity();
        parentActivity.resetNavigation();
        parentActivity.clearBackStack();
        showSessionBottomNav();
    }

    @Override
    public void setAcceptEnabled(final boolean shouldEnable) {
        acceptButton.setEnabled(shouldEnable);
    }

    @Override
    public void showErrorDialog() {
        if (getActivity() != null) {
            final androidx.appcompat.app.AlertDialog.Builder dialog;
            dialog = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
            dialog.setMessage(OnboardingStringResources.update_user_account_error_message);
            // Not cancelable, so only the OK button closes the dialog, and OK does nothing beyond
            // dismissing it.
            dialog.setCancelable(false);
            dialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showCheckboxes() {
        // Reveals the privacy checkbox, its link text and the info label, and unchecks the box so
        // that accept can only be enabled after the user ticks it.
        privacyCheckBox.setVisibility(View.VISIBLE);
        privacyCheckBox.setChecked(false);
        privacyTextView.setVisibility(View.VISIBLE);
        infoTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A change to either box recomputes the state, and accept is enabled only when both are
        // checked. The result goes through the presenter and back to setAcceptEnabled.
        presenter.setAcceptEnabled(termsCheckBox.isChecked() && privacyCheckBox.isChecked());
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the privacy and terms texts open their pages, the accept button
        // starts the consent update, and other ids are ignored.
        if (v.getId() == OnboardingIds.privacy_policy_tv) {
            presenter.showWebPage(getString(OnboardingStringResources.privacy_title), getString(OnboardingStringResources.privacy_url));
        } else if (v.getId() == OnboardingIds.terms_and_conditions_tv) {
            presenter.showWebPage(getString(OnboardingStringResources.terms_title), getString(OnboardingStringResources.terms_url));
        } else if (v.getId() == OnboardingIds.accept_update_button) {
            presenter.onAcceptUpdate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromSecurityFlow = getArguments().getBoolean("displayedFromSecurityFlow");
        }
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(OnboardingMenuResources.accept_terms_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(OnboardingLayout.accept_terms_conditions_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the gradient theme and switches ListenerHelper back on, reversing setupToolbar.
        setActivityTheme(OnboardingStyles.AppTheme_Gradient);
        ListenerHelper.updateListener(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == OnboardingIds.logout_menu_item) {
            // Logout is delegated, but super still runs for every item, so the return value comes
            // from the base class.
            presenter.onLogout();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the loading indicator whenever the fragment stops.
        hideLoading();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the presenter can route, because processConsents reads this flag to send
        // a security-flow user straight to showMainFlow.
        presenter.setTermsAccepted(fromSecurityFlow);

        // Views are bound before the later steps because those steps use the bound fields. The
        // presenter calls below may call back into showCheckboxes and loadRivendellImage.
        bindViews(view);
        registerBackStackListener();
        setupToolbar();
        setupPrivacyText();
        presenter.onSetupCheckboxes();
        presenter.verifyEmailAccount();
    }

    @Override
    public void onFailure() {
        // Hides loading and logs only while the fragment is still attached.
        if (getActivity() != null) {
            hideLoading();
            Logger.debug(LOG_TAG, "Fail to authenticate");
        }
    }

    @Override
    public void showMainFlow() {
        // Registers with the onboarding provider and passes this fragment as the ResultCallback,
        // whose onSuccess and onFailure are defined above.
        OnboardingProvider.getInstance().registerPaydiant(getContext(), this, false);
    }

    @Override
    public void loadRivendellImage() {
        // Integer.valueOf selects Glide's resource-id load. The result is decoded as a bitmap and
        // set on the image view once ready, and onLoadCleared leaves the current bitmap in place.
        com.bumptech.glide.Glide.with(getContext()).asBitmap()
                .load(Integer.valueOf(OnboardingDrawable.rivendell_accept_terms_image))
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        rivendellImage.setImageBitmap(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    private void bindViews(final View view) {
        termsTextView = view.findViewById(OnboardingIds.terms_and_conditions_tv);
        privacyTextView = view.findViewById(OnboardingIds.privacy_policy_tv);
        termsCheckBox = view.findViewById(OnboardingIds.terms_check_box);
        privacyCheckBox = view.findViewById(OnboardingIds.privacy_check_box);
        acceptButton = view.findViewById(OnboardingIds.accept_update_button);
        infoTextView = view.findViewById(OnboardingIds.info_details_text_view);
        rivendellImage = view.findViewById(OnboardingIds.rivendell_image);
    }

    @Override
    public void showWebPage(final String title, final String url) {
        // getContext returns the host activity cast to ScreenView; when the fragment is detached
        // it is null and no page opens.
        final ScreenView screenView = (ScreenView) getContext();
        if (screenView != null) {
            screenView.popFragment(WebViewFragment.newInstance(title, url), true, false);
        }
    }
}
