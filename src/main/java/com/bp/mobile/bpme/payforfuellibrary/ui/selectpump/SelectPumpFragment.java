/*
 * Lets the user pick a pump on a wheel picker and passes the choice on to the payment flow.
 * onViewCreated asks the presenter to load pump numbers, and the presenter calls back
 * populatePumpPicker, which fills the picker and reports the initial position. Value changes go to
 * the presenter, which enables or disables the choose button. Pressing choose stores the displayed
 * pump text as the PayForFuelState site name, clears the selected vehicle entry and navigates
 * onward. While the screen is resumed, a session screen target can pop it and mark the flow
 * inactive; onPause removes that target.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.selectpump;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.CacheRefresher;
import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment;
import com.bp.mobile.bpme.commonlibrary.utils.screentracking.ScreenTracker;
import com.bp.mobile.bpme.payforfuellibrary.DrawableRes;
import com.bp.mobile.bpme.payforfuellibrary.LayoutIds;
import com.bp.mobile.bpme.payforfuellibrary.PayForFuelStringIds;
import com.bp.mobile.bpme.payforfuellibrary.ViewIdResources;
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState;

import java.util.Arrays;
import java.util.Objects;

public class SelectPumpFragment extends BaseFragment<SelectPumpPresenterContract> implements SelectPumpView, NumberPicker.OnValueChangeListener, View.OnClickListener {

    /**
     * Kept so that setChooseButtonEnabled can look the button up again after onCreateView.
     */
    View rootView;
    Button chooseButton;
    private NumberPicker pumpPicker;

    public SelectPumpFragment() {
    }

    public static SelectPumpFragment newInstance() {
        Bundle args = new Bundle();

        SelectPumpFragment fragment = new SelectPumpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setChooseButtonEnabled(boolean enabled) {
        // Finds the button by id in rootView on each call, so it must not run before onCreateView.
        rootView.findViewById(ViewIdResources.choose_payment_button).setEnabled(enabled);
    }

    @Override
    public void showFragment(Fragment fragment, boolean clearStack, int animationResourceId) {
        SessionManager.getInstance().getSessionListener().showFragment(fragment, clearStack, animationResourceId);
    }

    @Override
    public void populatePumpPicker() {
        String[] pumps = presenter.getPumpNumbers();

        if (pumps != null && pumps.length > 0) {
        // The old displayed values are cleared before the range changes, so a previous array is
        // never paired with the new minimum and maximum.
        pumpPicker.setDisplayedValues(null);
        // Picker values are 1-based: value v shows pumps[v - 1].
        pumpPicker.setMinValue(1);
        pumpPicker.setMaxValue(pumps.length);
        pumpPicker.setDisplayedValues(pumps);

        // With wrapping off, scrolling stops at the first and last pump.
        pumpPicker.setWrapSelectorWheel(false);
        pumpPicker.setOnValueChangedListener(this);

            // Preselects the current site name. For pumps {"1","3","5"} with site name "3", the
            // position is 1, the picker value is 2 and the choose button is enabled.
            int position = Arrays.asList(pumps).indexOf(PayForFuelState.getInstance().getSiteName());
            pumpPicker.setValue(position+1);
            // Called directly because NumberPicker.setValue does not fire the change listener, so
            // the button state for the initial position is set here.
            presenter.onPumpSelected(position + 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIdResources.choose_payment_button) {
            // getValue is 1-based, hence the minus one to index the displayed values.
            PayForFuelState.getInstance().setSiteName(String.valueOf(pumpPicker.getDisplayedValues()[pumpPicker.getValue() - 1]));
            // The vehicle entry is cleared before navigation, so the next screen starts without a
            // previous selection.
            presenter.clearPaymentListener();
            presenter.navigateToPayment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.select_pump_number_fragment, container, false);

        pumpPicker = rootView.findViewById(ViewIdResources.number_picker);
        chooseButton = rootView.findViewById(ViewIdResources.choose_payment_button);
        chooseButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        SessionManager.getInstance().getSessionListener().setScreenTarget(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        setLoading2(false);

        // The close icon in the toolbar refreshes the shared cache.
        SessionManager.getInstance().getSessionListener().setToolbar(getString(PayForFuelStringIds.pff_title_text),
                DrawableRes.ic_nav_close,
                DrawableRes.gradient_background,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CacheRefresher.refresh();
                    }
                }, 0);
        // Registered on each resume and cleared in onPause, so the callback exists only while this
        // screen is in front. When run, it marks the flow inactive and pops the top back-stack
        // entry; requireNonNull throws if the fragment has no activity.
        SessionManager.getInstance().getSessionListener().setScreenTarget(new ActionCallback() {
            @Override
            public void run() {
                FeatureFlags.getInstance().setFlowActive(false);
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStackImmediate();
            }
        });
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Forwards the new 1-based picker value; the presenter decides the button state from it.
        presenter.onPumpSelected(newVal);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records the screen view under a fixed tracking name.
        ScreenTracker.INSTANCE.track(this.getContext(), "PFF_SelectYourPump");
        // Starts the chain that ends in populatePumpPicker; the picker was already found in
        // onCreateView.
        presenter.loadPumpNumbers();
    }

    @Override
    protected SelectPumpPresenterContract createPresenter() {
        // The activity serves as the presenter's Context, and this fragment as its view.
        return new SelectPumpPresenter(getActivity(), this);

    }
}
