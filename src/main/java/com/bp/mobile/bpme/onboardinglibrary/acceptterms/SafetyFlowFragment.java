/*
 * The concrete safety screen built by SafetyFragment.newInstance; it changes only where the done
 * button leads.
 */
package com.bp.mobile.bpme.onboardinglibrary.acceptterms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bp.mobile.bpme.onboardinglibrary.OnboardingIds;
import com.bp.mobile.bpme.onboardinglibrary.registration.consentbase.VerifyEmailFragment;
import com.bp.mobile.bpme.onboardinglibrary.registration.BaseRegistrationFragment;

public class SafetyFlowFragment extends SafetyFragment {

	@Override
	public void onClick(View v) {
		// The done button opens email verification when the screen was started from fast
		// registration, and the registration screen otherwise. The parent class sets the flag and
		// host before any click can arrive.
		if (v.getId() == OnboardingIds.done_button) {
			if (isStartedFromFastRegister) {
				host.popFragment(VerifyEmailFragment.newInstance(), true, false);
			} else {
				host.popFragment(BaseRegistrationFragment.newInstance(), true, false);
			}
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
