/*
 * Navigation targets for the location presenter; each checkLocation run calls one of them.
 */
package com.bp.mobile.bpme.onboardinglibrary.location

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

interface LocationServiceView : MvpView {
  fun showHome()
  fun showTutorial()
  fun showLocationRequest()
  fun showPhoneVerification()
}
