/*
 * Fragment that acts as the OTP entry view. It builds a ValidateOtpPresenter wired to an
 * OtpValidationInteractorImpl and shows whichever error state the presenter picks. Inline errors
 * use the incorrect_code_label text view and red PIN lines, and clearing them restores the accent
 * color. Fatal states use dialogs instead, and the incorrect code dialog unwinds the fragment back
 * stack.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification

import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.walletlibrary.R

/**
 * Fragment where the user enters the OTP code.
 *
 */
internal class ValidateOtpFragment : CardVerificationFragment<ValidateOtpView>(), ValidateOtpCardView {
    /**
     * Shows a label informing the user that only the last attempt is left.
     */
    override fun showLastAttemptError() {
        resetErrorState()
        // resetErrorState runs first, so the visible label and red lines set below are applied
        // after whatever it resets.
        val incorrectCodeLabel = requireView().findViewById<TextView>(R.id.incorrect_code_label)
        incorrectCodeLabel.visibility = View.VISIBLE
        pinEditText.setLinesColor(R.color.bp_red)
        incorrectCodeLabel.setText(R.string.incorrect_sms_code_last_attempt)
    }

    override fun showGeneralError() {
        pinEditText.setLinesColor(R.color.bp_color_accent)
        val incorrectCodeLabel = requireView().findViewById<TextView>(R.id.incorrect_code_label)
        incorrectCodeLabel.visibility = View.GONE

        val title = getString(R.string.otp_general_error_title)
        val message = getString(R.string.otp_general_error_message)
        val cancel = getString(android.R.string.ok)

        showAlertDialogWithCancel(title, message, false, cancel)
    }

    /**
     * Called while the PIN is not fully entered. Submission is disabled through the presenter and
     * any inline error is cleared.
     */
    override fun onPinIncomplete(sequence: CharSequence) {
        presenter.setActionsEnabled(false)
        val incorrectCodeLabel = requireView().findViewById<TextView>(R.id.incorrect_code_label)
        incorrectCodeLabel.visibility = View.GONE
        incorrectCodeLabel.text = ""
        pinEditText.setLinesColor(R.color.bp_color_accent)
    }

    override fun showIncorrectCodeDialog() {
        resetErrorState()
        pinEditText.setLinesColor(R.color.bp_red)
        val incorrectCodeLabel = requireView().findViewById<TextView>(R.id.incorrect_code_label)
        incorrectCodeLabel.text = ""
        // The dialog can only be closed with OK, and the back stack must hold at least three
        // entries. With five entries, the entry at index 2 and everything above it are popped,
        // leaving two.
        AlertDialog.Builder(activity)
            .setTitle(getString(R.string.incorrect_code_title))
            .setMessage(getString(R.string.incorrect_code_message))
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // Pop the back stack up to and including the entry three steps back.
                fragmentManager!!.popBackStack(fragmentManager!!.getBackStackEntryAt(fragmentManager!!.backStackEntryCount - 3).id,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }.show()
    }

    override fun showAttemptsRemaining(attemptsRemaining: Int) {
        resetErrorState()
        val incorrectCodeLabel = requireView().findViewById<TextView>(R.id.incorrect_code_label)
        incorrectCodeLabel.visibility = View.VISIBLE
        pinEditText.setLinesColor(R.color.bp_red)
        // The count is formatted into the string resource, so the value 4 the presenter passes
        // after a first wrong code is shown as is.
        incorrectCodeLabel.text = getString(R.string.incorrect_sms_code_attempt, attemptsRemaining)
    }

    override fun createPresenter(): ValidateOtpPresenter {
        // Requires the fragment to be attached, because context!! throws when the context is null.
        val context = context!!

        val interactor = OtpValidationInteractorImpl(context)
        val schedulerProvider = SchedulerProviderImpl.getInstance()
        return ValidateOtpPresenter(
            context,
            this,
            interactor,
            schedulerProvider
        )
    }
}
