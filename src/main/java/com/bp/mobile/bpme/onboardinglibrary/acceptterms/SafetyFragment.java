/*
 * Shows the safety screen inside a ScreenView host and moves on to the landing screen. onAttach
 * captures the host and every later callback uses it, so the activity must implement ScreenView.
 * onCreateView reads the fast-register flag, then shows either a snackbar whose back icon leads
 * on, or a toast. Between onViewCreated and onDestroyView, the host's screen target is set to the
 * same next step.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.commonlibrary.utils.KeyboardUtils;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingDrawable;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingIds;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingLayout;
import com.bp.mobile.bpme.onboardinglibrary.OnboardingStringResources;
import com.bp.mobile.bpme.onboardinglibrary.landing.BaseLandingFragment;

public abstract class SafetyFragment extends Fragment implements View.OnClickListener,
SecurityScreen {

	/**
	 * Read from the arguments in onCreateView; false when there are none.
	 */
	protected boolean isStartedFromFastRegister;
	protected ScreenView host;

	private void showSafetyToolbar() {
		if (getActivity() != null) {
			((ScreenView) getActivity()).showSnackbarWithActionAndDuration(getActivity().getString(OnboardingStringResources.safety_title),
					OnboardingDrawable.ic_btn_nav_back,
					OnboardingDrawable.gradient_background, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							navigateToNext();
						}
					}, Gravity.START, 0);
		}
	}

	/**
	 * Builds the concrete SafetyFlowFragment. The argument key must match the one onCreateView
	 * reads.
	 */
	public static SafetyFlowFragment newInstance(final boolean fromExpressSignUp) {
		final Bundle args = new Bundle();
		final SafetyFlowFragment fragment = new SafetyFlowFragment();
		args.putBoolean("isStartedFromFastRegister", fromExpressSignUp);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Throws ClassCastException if the activity is not a ScreenView.
		this.host = (ScreenView) context;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		final View view = inflater.inflate(OnboardingLayout.fragment_safety, container, false);

		if (getArguments() != null) {
			isStartedFromFastRegister = getArguments().getBoolean("isStartedFromFastRegister");
		}

		view.findViewById(OnboardingIds.done_button).setOnClickListener(this);
		KeyboardUtils.hideKeyboard(getActivity());
		host.showBottomNav();
		if (!isStartedFromFastRegister) {
			showSafetyToolbar();
		} else {
			host.showToast(getString(OnboardingStringResources.safety_title), OnboardingDrawable.gradient_background);
		}

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the target set in onViewCreated so the host holds no callback into this view.
		host.setScreenTarget((ActionCallback) null);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		host.setScreenTarget(new ActionCallback() {
			@Override
			public void run() {
				navigateToNext();
			}
		});
	}

	/**
	 * Replaces this screen with the landing fragment. The snackbar icon and the screen target both
	 * call this.
	 */
	public void navigateToNext() {
		host.popFragment(BaseLandingFragment.newInstance(false), false, true);
	}
}
