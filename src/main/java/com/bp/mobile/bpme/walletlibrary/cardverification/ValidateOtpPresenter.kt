/*
 * Presenter for OTP validation that maps HTTP payment errors from the interactor to view states.
 * It counts wrong-code responses against a limit of five.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification

import android.content.Context
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.walletlibrary.addcard.AddCardSession

/**
 * Presenter for OTP screen.
 *
 */
internal class ValidateOtpPresenter(
    context: Context, validateOtpCardView: ValidateOtpCardView,
    validateOtpInteractor: OtpValidationInteractor,
    baseSchedulerProvider: SchedulerProvider
) :
    CardVerificationPresenter<ValidateOtpCardView, OtpValidationInteractor>(
        context,
        validateOtpCardView,
        validateOtpInteractor,
        baseSchedulerProvider
    ), ValidateOtpView {

    /**
     * attemptCount counts only 866 errors and is never reset within this presenter.
     */
    private var maxAttempts = 5
    private var attemptCount = 0

    override fun handleHttpError(error: PaymentError.HttpError) {
        view.hideLoading()
        // 862 is checked first, so an error carrying both codes is handled as 862.
        if (interactor.isErrorCode862(error)) {
            // Clear the cached card and inform the user that the code was incorrect.
            AddCardSession.setCreditCard(null)
            view.showIncorrectCodeDialog()
        } else if (interactor.isErrorCode866(error)) {
            attemptCount++
            if (attemptCount < maxAttempts - 1) {
                view?.showAttemptsRemaining(maxAttempts - attemptCount)
            } else if (attemptCount == maxAttempts - 1) {
                view.showLastAttemptError()
            } else {
                view.showIncorrectCodeDialog()
            }
        } else {
            view.showGeneralError()
        }
    }
}
