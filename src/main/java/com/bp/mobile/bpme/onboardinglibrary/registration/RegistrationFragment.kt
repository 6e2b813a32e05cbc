/*
 * Runs the registration form screen: it routes the terms and privacy check boxes to the presenter,
 * cleans up the name fields while typing and when they lose focus, and builds the presenter with
 * its interactor and scheduler. Check box changes reach onCheckedChanged, which passes them on to
 * the presenter. The presenter keeps both flags and recalculates whether submit is enabled.
 * bindClickListeners reads the fragment's view through view!!, so it must run only once the view
 * exists, or it throws.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.onboardinglibrary.R
import com.google.android.material.textfield.TextInputEditText

class RegistrationFragment : BaseRegistrationFragment<RegistrationFormPresenter>(), RegistrationView2 {

    override fun bindClickListeners() {
        super.bindClickListeners()

        // Registering this fragment for both boxes routes them into onCheckedChanged, which tells
        // them apart by view id.
        val checkboxOne = view!!.findViewById<AppCompatCheckBox>(R.id.terms_check_box)
        checkboxOne.setOnCheckedChangeListener(this)

        val checkboxTwo = view!!.findViewById<AppCompatCheckBox>(R.id.privacy_check_box)
        checkboxTwo.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        when (buttonView.id) {
            // The cast holds because createPresenter returns a RegistrationPresenter; any other id
            // is ignored.
            R.id.terms_check_box -> (presenter as RegistrationPresenter).setTermsChecked(isChecked)
            R.id.privacy_check_box -> (presenter as RegistrationPresenter).setPrivacyChecked(isChecked)
        }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        super.onFocusChange(view, hasFocus)
        // When a name field loses focus, trailing separator characters are trimmed
        if (!hasFocus && (view.id == R.id.first_name_edit_text || view.id == R.id.last_name_edit_text)) {
            val editText = view as TextInputEditText
            // Null, blank or one-character text is skipped, so a lone "-" or "  " stays as typed.
            if (editText.text != null && editText.text.toString().isNotEmpty() && editText.text.toString().isNotBlank() && editText.text.toString().length > 1) {
                val endingChars = arrayListOf('\'', '-', '/', '.', ' ')
                // setText fires NameTextWatcher, so the trimmed result also loses any leading
                // separator.
                editText.setText(StringUtils.trimTrailingChars(editText.text.toString(), endingChars))
            }
        }
    }

    /** The form's views, looked up in the fragment's view (no cache to clear). */
    override fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    /**
     * There is nothing to clear, because findCachedViewById looks each view up again on every
     * call.
     */
    override fun clearViewCache() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The watchers are attached after super has built the layout, so each name field checks
        // its first character on every edit.
        attachNameWatcher(view.findViewById<TextInputEditText>(R.id.first_name_edit_text))
        attachNameWatcher(view.findViewById<TextInputEditText>(R.id.last_name_edit_text))
    }

    private fun attachNameWatcher(text: TextInputEditText) {
        text.addTextChangedListener(NameTextWatcher(text))
    }

    /**
     * The base class calls this, and context!! throws if the fragment is not attached.
     */
    override fun createPresenter(): RegistrationPresenter {
        val context = context!!
        val userConsentsService = ConsentManager(context)
        val interactor: RegistrationInteractor2 = RegistrationInteractorImpl(context, userConsentsService)
        val schedulerProvider = SchedulerProviderImpl.getInstance()
        return RegistrationPresenterImpl(context, interactor, schedulerProvider)
    }

    // Strips separator characters typed at the start of a name
    class NameTextWatcher(private val text: TextInputEditText) : TextWatcher {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Do nothing
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable?) {
            val endingChars = arrayListOf('\'', '-', '/', '.', ' ')
            if (s != null) {
                // Only the first character is checked, so "--Ann" loses one dash here. The setText
                // call re-enters afterTextChanged with "-Ann", which then becomes "Ann".
                if (s.isNotEmpty() && endingChars.contains(s[0])) {
                    text.setText(s.subSequence(1, s.length).toString())
                }
            }
        }
    }
}
