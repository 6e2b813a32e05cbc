/*
 * Adds incorrect-code, general, last-attempt and remaining-attempts error states to the OTP card
 * view.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification

internal interface ValidateOtpCardView : OtpCardView {

    fun showIncorrectCodeDialog()

    fun showGeneralError()

    fun showLastAttemptError()

    fun showAttemptsRemaining(attemptsRemaining: Int)

}
