/*
 * Phone entry screen that wires a formatting text watcher to the number field and hands each
 * change to a VerifyPhonePresenter2. The watcher rewrites the field with PhoneNumberFormatter
 * output, keeps the caret at the end and then reports the text to the presenter, which decides
 * whether the number is complete.
 */
package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.onboardinglibrary.OnboardingIds
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.PhoneNumberFormatter
import com.google.android.material.textfield.TextInputEditText

class VerifyPhoneFragment : BaseVerifyPhoneFragment<VerifyPhonePresenter>(), VerifyPhoneView2 {
    override fun formatPhoneNumber(phoneNumber: String): String {
        return PhoneNumberFormatter.formatNumber(phoneNumber)
    }

    override fun formatEnteredNumber(phoneNumber: String): String {
        // Strips the mask back to digits, e.g. "(123) 456" gives "123456".
        return PhoneNumberFormatter.keepDigits(phoneNumber)
    }

    override fun createPresenter(): VerifyPhonePresenter {
        return VerifyPhonePresenter2(
            context!!,
            this,
            MaskedPhoneVerifyPresenter(),
            SchedulerProviderImpl.getInstance()
        )
    }

    override val textWatcher: TextWatcher
        get() = phoneNumberTextWatcher

    var phoneNumberTextWatcher: TextWatcher = ViewTextWatcher(
        {
            requireView().findViewById<TextInputEditText>(OnboardingIds.enter_number_edit_text)
        },
        object : ViewTextWatcher.AfterTextListener {
            override fun onAfterTextChanged(view: View, editable: Editable) {

                val text: TextInputEditText =
                    requireView().findViewById(OnboardingIds.enter_number_edit_text)
                // Detached first so that setText does not fire this watcher again and recurse; it
                // is added back once the text and caret are set.
                text.removeTextChangedListener(textWatcher)
                text.setText(
                    formatPhoneNumber(editable.toString())
                )
                text.setSelection(
                    requireView().findViewById<TextInputEditText>(
                        OnboardingIds.enter_number_edit_text
                    ).text!!.length
                )
                text.addTextChangedListener(textWatcher)
                presenter.onPhoneNumberChanged(editable.toString())
            }
        }
    )

}
