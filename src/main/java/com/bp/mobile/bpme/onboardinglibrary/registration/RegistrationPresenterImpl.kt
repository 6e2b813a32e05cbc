/*
 * Tracks the two consent check boxes of the registration form and decides whether submit is
 * enabled, combining them with the base presenter's field checks.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider

internal class RegistrationPresenterImpl(
        context: Context,
        interactor: RegistrationInteractor2,
        schedulerProvider: SchedulerProvider
) : BaseRegistrationPresenter<RegistrationView2>(context, interactor, schedulerProvider), RegistrationPresenter {

    /**
     * Both flags start false, so submit stays disabled until each box is ticked.
     */
    private var termsChecked: Boolean = false
    private var privacyChecked: Boolean = false

    override fun updateSubmitState() {
        // Every check is evaluated, without short-circuiting
        val isFormValid = isFirstNameValid() and isLastNameValid() and isEmailValid() and isReferralCodeValid() and privacyChecked and termsChecked
        // When view is null the result is dropped.
        view?.setSubmitEnabled(isFormValid)
    }

    override fun setPrivacyChecked(privacyChecked: Boolean) {
        this.privacyChecked = privacyChecked
        updateSubmitState()
    }

    override fun setTermsChecked(termsChecked: Boolean) {
        this.termsChecked = termsChecked
        updateSubmitState()
    }
}
