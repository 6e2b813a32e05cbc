/*
 * Declares the single presenter operation that picks the next onboarding screen.
 */
package com.bp.mobile.bpme.onboardinglibrary.location

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

internal interface LocationServicePresenter : Presenter {
  fun checkLocation()
}
