/*
 * Routes the location screen to its next destination by checking conditions in a fixed priority
 * order and calling exactly one show method on the view. The view and context are held through
 * weak references, and every path dereferences the view with !!, so checkLocation must only run
 * while the view is still alive.
 */
package com.bp.mobile.bpme.onboardinglibrary.location

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.PhoneVerificationChecker
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.TermsAcceptanceChecker
import java.lang.ref.WeakReference

/**
 * Decides which screen the [LocationServiceView] shows next: the location request, the phone
 * verification, the tutorial or the home screen.
 */
internal class LocationServicePresenterImpl internal constructor(
  private val locationServiceView: WeakReference<LocationServiceView>,
  private val context: WeakReference<Context>,
  private val verifyPhoneHelper: PhoneVerificationChecker
) : BasePresenter<LocationServiceView>(), LocationServicePresenter {

  override fun checkLocation() {
    // The terms check comes first: when it returns true, the location request wins over every
    // later step.
    if (TermsAcceptanceChecker.checkTermsAndPrivacyDisplayed(context.get())) {
      locationServiceView.get()!!.showLocationRequest()
      return
    }
    // Phone verification is required only when the checker is enabled, and an unverified phone
    // stops the flow here.
    if (verifyPhoneHelper.isEnabled()) {
      if (!verifyPhoneHelper.isPhoneVerified(context.get()!!)) {
        locationServiceView.get()!!.showPhoneVerification()
        return
      }
    }
    // The tutorial shows only when the flag is on and the display_tutorial preference is true;
    // otherwise control falls through to home.
    if (FeatureFlags.getInstance().isTutorialEnabled()) {
      val displayTutorial = PreferenceHelper.getBoolean(context.get(), "display_tutorial")
      if (displayTutorial) {
        locationServiceView.get()!!.showTutorial()
        return
      }
    }
    locationServiceView.get()!!.showHome()
  }
}
