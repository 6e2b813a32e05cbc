/*
 * Runs the onboarding screen where the user sets two consent check boxes, hands those choices to a
 * CommunicationConsentPresenter, and moves to whichever screen the presenter routes to. When the
 * view is created, the views are found, the privacy text is styled, the presenter fills the boxes,
 * a back-stack listener is added and the toolbar is shown. The confirm button and the privacy link
 * both clear exitOnBack before anything navigates, because while that flag is set the listener
 * closes the app on any back-stack change. Each navigation method gives a new fragment to the host
 * ScreenView's popFragment.
 */
package com.bp.mobile.bpme.onboardinglibrary.consent;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingDrawables;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingIds;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingLayouts;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingStringResources;
import com.bp.mobile.bpme.onboardinglibrary.acceptterms.AcceptTermsFragment;
import com.bp.mobile.bpme.onboardinglibrary.location.LocationPermissionFragment;
import com.bp.mobile.bpme.onboardinglibrary.tutorial.TutorialFragment;

public abstract class AbstractCommunicationConsentFragment extends BaseFragment<CommunicationConsentPresenter> implements View.OnClickListener, CommunicationConsentView {

    protected TextView infoDetailsView;
    protected Button confirmButton;
    protected AppCompatCheckBox marketingCheckBox;
    protected AppCompatCheckBox storeCheckBox;
    /**
     * Starts true, so leaving this screen through the back stack closes the app. It is set false
     * once the user confirms or taps the privacy link, so the navigation that follows leaves the
     * app running.
     */
    protected boolean exitOnBack = true;

    /**
     * Held so that onDestroyView can remove the same instance; it is null before the view is
     * created and after it is destroyed.
     */
    private FragmentManager.OnBackStackChangedListener backStackListener;

    // Going back from this screen closes the app unless the user has moved on.
    private void registerBackStackListener() {
        // This fires on any back-stack change, including the screen's own navigation, not only on
        // a back press. So exitOnBack must be cleared before this screen triggers navigation. A
        // new listener is added each time the view is created and removed when it is destroyed.
        backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (exitOnBack) {
                    // Finishes every activity in the task and then ends the process, so no earlier
                    // screen is shown.
                    SessionManager.getInstance().getActivity().finishAffinity();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        };
        SessionManager.getInstance().getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public void onDestroyView() {
        // The null check turns a second call, or a call when no listener was added, into a no-op.
        if (backStackListener != null) {
            SessionManager.getInstance().getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
            backStackListener = null;
        }
        super.onDestroyView();
    }

    private void setupToolbar() {
        ((ScreenView) getActivity()).showToolbar();
        ((ScreenView) getActivity()).showPositionedSnackbar(getActivity().getString(OnboardingStringResources.communication_title),
                OnboardingDrawables.gradient_background,
                Gravity.CENTER);
    }

    /**
     * Returns the concrete CommunicationViewFragment, not this abstract type, with an empty
     * arguments bundle.
     */
    public static CommunicationViewFragment newInstance() {
        Bundle extras = new Bundle();
        CommunicationViewFragment fragment = new CommunicationViewFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void showSafetyScreen(){
        ((ScreenView) getActivity()).popFragment(TutorialFragment.newInstance(), false, true);
    }

    /**
     * The spannable text is set only when the details contain the privacy title. From the first
     * occurrence of the title to the end of the string, the text is made bold and clickable. For
     * example, with text "Read our Privacy Policy" and title "Privacy Policy", both spans cover
     * indexes 9 to 23. If the title is absent, the view's text and movement method are left
     * unchanged.
     */
    protected void setupPrivacyText() {
        String infoDetails = getString(OnboardingStringResources.communication_privacy_info_details);
        SpannableString spannable = new SpannableString(infoDetails);

        String privacyTitle = getString(OnboardingStringResources.privacy_title);
        if (infoDetails.contains(privacyTitle)) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                    infoDetails.indexOf(privacyTitle),
                    infoDetails.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            String flurryClick = getString(OnboardingStringResources.privacy_url);
            spannable.setSpan(createPrivacyLink(privacyTitle, flurryClick),
                    infoDetails.indexOf(privacyTitle),
                    infoDetails.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            infoDetailsView.setText(spannable);
            // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
            infoDetailsView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public void showPreferences() {
        ((ScreenView) SessionManager.getInstance().getActivity()).popFragment(AcceptTermsFragment.newInstance(false), false, true);
    }

    @Override
    public void showLocationPermission() {
        ((ScreenView) SessionManager.getInstance().getActivity()).popFragment(LocationPermissionFragment.newInstance(), true, false);
    }

    @Override
    public void showPreferencesError() {
        // Skipped while the fragment is detached, because the dialog is built on getActivity().
        if (isAdded()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(OnboardingStringResources.error_title);
            builder.setMessage(OnboardingStringResources.account_sorry_we_could_not_store_your_preferences_at_this_time_text);
            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // Continuing after OK means a failed save still moves the user on through the
                    // presenter's routing rather than leaving them on this screen.
                    presenter.onContinue();
                }
            });
            builder.show();
        }
    }

    @Override
    public void completeOnboarding() {
        // When this is reached through saveConsents, the confirm click has already cleared
        // exitOnBack, so clearing the back stack here does not close the app.
        ScreenView host = ((ScreenView) SessionManager.getInstance().getActivity());
        host.hideToolbar();
        host.clearBackStack();
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is routed to this listener. The flag is cleared before saving
        // because the save ends in navigation that changes the back stack.
        if (v.getId() == OnboardingIds.confirm_button) {
            exitOnBack = false;
            presenter.saveConsents(marketingCheckBox.isChecked(), storeCheckBox.isChecked());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(OnboardingLayouts.fragment_communication, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // Registered after initViews and removed again in onDestroyView, so each created view has
        // one listener.
        registerBackStackListener();
        setupToolbar();
    }

    /**
     * Clears exitOnBack before asking the presenter to open the page, so the web view navigation
     * does not close the app. Underlining is turned off, and the rest of the default link styling
     * is kept.
     */
    protected ClickableSpan createPrivacyLink(final String title, final String uri) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                exitOnBack = false;
                presenter.openWebPage(title, uri);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
    }

    @Override
    public void setStoreChecked(boolean checked) {
        storeCheckBox.setChecked(checked);
    }

    @Override
    public void setMarketingChecked(boolean checked) {
        marketingCheckBox.setChecked(checked);
    }

    /**
     * Order matters here. infoDetailsView must be found before setupPrivacyText uses it, and both
     * check boxes must be found before the load calls, because the presenter shown here answers
     * those calls at once through setMarketingChecked and setStoreChecked.
     */
    public void initViews(View view) {


        infoDetailsView = (TextView) view.findViewById(OnboardingIds.info_details_text_view);
        setupPrivacyText();

        confirmButton = (Button) view.findViewById(OnboardingIds.confirm_button);
        confirmButton.setOnClickListener(this);

        marketingCheckBox = view.findViewById(OnboardingIds.marketing_check_box);
        storeCheckBox = view.findViewById(OnboardingIds.store_check_box);

        presenter.loadMarketingConsent();
        presenter.loadStoreConsent();
    }

    @Override
    public void openWebPage(String title, String url) {
        ((ScreenView) SessionManager.getInstance().getActivity()).popFragment(WebViewFragment.newInstance(title, url), true, false);
    }
}
