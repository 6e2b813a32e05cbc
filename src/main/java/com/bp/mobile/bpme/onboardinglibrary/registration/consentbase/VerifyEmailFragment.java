/*
 * Shows the screen that follows a completed registration. When the view is created it hides the
 * host's bottom navigation, shows a success toast and refreshes the host. It also wires a login
 * button and an open-email button. Every call that touches the activity casts it to ScreenView, so
 * the fragment only works inside a host that implements that interface. Apptentive events are
 * logged when the screen is shown and when either button or the mail action is used.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration.consentbase;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.onboardinglibrary.Drawable2;
import com.bp.mobile.bpme.onboardinglibrary.Layout2;
import com.bp.mobile.bpme.onboardinglibrary.MenuResourceIds;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingIds;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingStringResources;
import com.bp.mobile.bpme.onboardinglibrary.landing.BaseLandingFragment;
import com.bp.mobile.bpme.onboardinglibrary.login.LoginFragment;

import java.util.ArrayList;
import java.util.List;

public class VerifyEmailFragment extends BaseFragment<ConsentPresenter>
        implements ConsentView {
    /**
     * Uses a mailto intent only to find the apps that handle email, then offers those apps'
     * launcher intents. The user therefore opens their inbox, not a new message draft.
     */
    private void openMailApp() {
        ApptentiveFeedback.engage("registration_open_mail_app", getContext());

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");

        // Collect launch intents of all apps that can handle mailto: links
        final List<Intent> intents = new ArrayList<>();
        final PackageManager packageManager = getActivity().getPackageManager();
        // MATCH_ALL asks for every activity that matches, not only those that declare the default
        // category.
        final List<ResolveInfo> emailApps = packageManager.queryIntentActivities(emailIntent, PackageManager.MATCH_ALL);
        for (ResolveInfo resolveInfo : emailApps) {
            final String packageName = resolveInfo.activityInfo.packageName;
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            // Handlers with no launcher entry are skipped, because they cannot be opened as a
            // standalone app.
            if (launchIntent != null) {
                intents.add(launchIntent);
            }
        }

        if (intents.size() != 0) {
            // The chooser wraps an empty intent, so its list is made up of the launch intents
            // passed as EXTRA_INITIAL_INTENTS.
            Intent chooserIntent = Intent.createChooser(new Intent(), "");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));
            startActivity(chooserIntent);
        } else {
            // With no launchable mail app, an alert with a single OK button explains the failure.
            showAlertDialogWithCancel(getString(OnboardingStringResources.onboarding_email_bpme_failed_title), getString(OnboardingStringResources.onboarding_email_bpme_failed_message), false, getString(android.R.string.ok));
        }
    }

    private void onRegistrationSuccess() {
        ((ScreenView) getActivity()).hideBottomNav();
        ((ScreenView) getActivity()).showToast(getActivity().getString(OnboardingStringResources.registration_success_title), Drawable2.gradient_background);
    }

    /**
     * The arguments bundle is empty; it is set only so the fragment has a non-null arguments
     * bundle.
     */
    public static VerifyEmailFragment newInstance() {
        Bundle args = new Bundle();
        VerifyEmailFragment fragment = new VerifyEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The close item inflated here is handled in onOptionsItemSelected.
        inflater.inflate(MenuResourceIds.menu_close_screen, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(Layout2.fragment_register_5, container, false);

        TextView openEmailButton = (TextView) view.findViewById(OnboardingIds.open_email_button);
        Button loginButton = (Button) view.findViewById(OnboardingIds.login_button);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the event, then asks the host to pop back to a freshly created login
                // fragment.
                ApptentiveFeedback.engage("registration_login_button", getContext());
                ((ScreenView) getActivity()).popFragment(LoginFragment.loginFragmentFactory.create(), false, true);
            }
        });
        openEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMailApp();
            }
        });

        // This runs each time the view is created, so recreating the view shows the success toast
        // again.
        onRegistrationSuccess();

        ((ScreenView) getActivity()).refresh();
        // Without this call, onCreateOptionsMenu is not invoked and the close item never appears.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Close leaves registration and pops back to a new landing fragment.
        if (item.getItemId() == OnboardingIds.menu_action_close_screen) {
            ((ScreenView) getActivity()).popFragment(BaseLandingFragment.newInstance(true), true, false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        // The host is refreshed here as well as in onCreateView, so it updates again when
        // returning to this screen.
        super.onResume();
        ((ScreenView) getActivity()).refresh();
    }

    @Override
    protected ConsentPresenter createPresenter() {
        return new ConsentBasePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Logs that the verification screen was shown, once per view creation.
        ApptentiveFeedback.engage("registration_mail_verify", getContext());
    }
}
