/*
 * Shows the location permission prompt during onboarding and moves on once location access is in
 * place. The ready button asks ConnectionChecker to check the permission, and
 * presenter.checkLocation runs at once if that check passes. A grant delivered to
 * onRequestPermissionsResult with request code 11 also runs checkLocation. The presenter then
 * picks the next screen through the show methods. While the screen is showing, the host's screen
 * target closes the app; it is set in onViewCreated and onResume and cleared in onStop.
 */
package com.bp.mobile.bpme.onboardinglibrary.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.ConnectionChecker;
import com.bp.mobile.bpme.commonlibrary.utils.analytics.TrackingManager;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingDrawables;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingIds;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingLayouts;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingStringResources;
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.PhoneVerificationChecker;
import com.bp.mobile.bpme.onboardinglibrary.acceptterms.AcceptTermsFragment;
import com.bp.mobile.bpme.onboardinglibrary.tutorial.TutorialFragment;
import com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone.BaseVerifyPhoneFragment;

import java.lang.ref.WeakReference;

public class LocationPermissionFragment extends BaseFragment<LocationServicePresenter> implements LocationServiceView, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Set in onViewCreated and cleared in onDestroy. onResume and onStop use it, so they depend on
     * onViewCreated having run first.
     */
    private ScreenView host;

    private void setupToolbar() {
        ((ScreenView) getActivity()).showToolbar();
        ((ScreenView) getActivity()).showToast(getActivity().getString(OnboardingStringResources.registration_location_services_title),
                OnboardingDrawables.gradient_background);
    }

    public static LocationPermissionFragment newInstance() {
        LocationPermissionFragment fragment = new LocationPermissionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showTutorial(){
        ((ScreenView) getActivity()).popFragment(TutorialFragment.newInstance(), false, true);
    }

    @Override
    public void showPhoneVerification(){
        ((ScreenView) getActivity()).popFragment(BaseVerifyPhoneFragment.newInstance(false), false, false);
    }

    @Override
    public void showLocationRequest() {
        ScreenView host = ((ScreenView) getActivity());
        host.hideToolbar();
        host.popFragment(AcceptTermsFragment.newInstance(false), false, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(OnboardingLayouts.fragment_register_4, container, false);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        host = null;
    }

    @Override
    public void onRequestPermissionsResult(int code, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);

        // Only request code 11 is handled; results for any other code are ignored.
        switch (code) {
            case 11:
                // An empty grantResults array means the request was interrupted, and it counts as
                // denied. Only the first result is read, so the grant is taken from the first
                // permission in the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Tracking begins only after a grant, before the presenter checks location.
                    TrackingManager.getInstance().trackBegin(getActivity());
                    presenter.checkLocation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        host.refresh();
        // Back on this screen closes the app.
        host.setScreenTarget(new ActionCallback() {
            @Override
            public void run() {
                getActivity().finishAffinity();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        host.setScreenTarget(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv1 = (TextView) view.findViewById(OnboardingIds.allow_text_view);
        // The app name fills the format placeholder in this text; the get-ready text below is
        // built the same way.
        tv1.setText(String.format(getString(OnboardingStringResources.registration_allow_to_use_location_text), getString(OnboardingStringResources.app_name)));

        Button CheckButton = (Button) view.findViewById(OnboardingIds.iamreadybutton);
        TextView Infotext = (TextView) view.findViewById(OnboardingIds.info_text_view);

        host = (ScreenView) getActivity();
        // With no host activity, the back target and hideLoading are skipped, but the rest of the
        // setup still runs.
        if (host != null) {
            // Back on this screen closes the app.
            host.setScreenTarget(new ActionCallback() {
                @Override
                public void run() {
                    getActivity().finishAffinity();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
            hideLoading();
        }
        String info = String.format(getString(OnboardingStringResources.registration_get_ready_text), getString(OnboardingStringResources.app_name));
        Infotext.setText(info);

        CheckButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // checkPermission is given this fragment; checkLocation runs here only when it
                // returns true.
                if (ConnectionChecker.getInstance().checkPermission(LocationPermissionFragment.this)) {
                    presenter.checkLocation();
                }
            }
        });
        setupToolbar();

    }

    @Override
    public void showHome() {
        // Hides the toolbar and clears the back stack to leave onboarding.
        ScreenView host = ((ScreenView) getActivity());
        host.hideToolbar();
        host.clearBackStack();
    }

    @Override
    protected LocationServicePresenter createPresenter() {
        // The presenter gets weak references to this view and the context, so it does not keep the
        // fragment or its context from being collected.
        return new LocationServicePresenterImpl(new WeakReference<LocationServiceView>(this),
                new WeakReference<Context>(getContext()), new PhoneVerificationChecker());
    }
}
