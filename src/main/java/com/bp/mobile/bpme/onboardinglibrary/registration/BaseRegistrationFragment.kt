/*
 * An abstract registration screen that shows a four-field sign-up form and passes every edit to a
 * presenter of type P, which validates the input and calls back through the RegistrationView
 * methods to show field errors, enable the submit button or open failure dialogs. Subclasses
 * supply the view cache through findCachedViewById and clearViewCache. The lifecycle sets the
 * order: onViewCreated attaches the presenter and binds clicks, and onResume adds the text
 * watchers and focus listeners. Those listeners report each field's text to the presenter whenever
 * it changes or loses focus, and the confirm button sends all four values to register.
 */
package com.bp.mobile.bpme.onboardinglibrary.registration

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment
import com.bp.mobile.bpme.commonlibrary.utils.ListenerHelper
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.login.LoginFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * One instance acts as the click, focus, text and checked-change listener for its own form, so
 * every callback sorts events by view id rather than by listener object.
 */
abstract class BaseRegistrationFragment<P : RegistrationFormPresenter> : BaseFragment<P>(), RegistrationView,
    View.OnClickListener, View.OnFocusChangeListener, ViewTextWatcher.AfterTextListener,
    CompoundButton.OnCheckedChangeListener {

    companion object {
        /**
         * Both factories return a new RegistrationFragment, so callers get the concrete subclass
         * through the base type.
         */
        @JvmStatic
        fun newInstance(): BaseRegistrationFragment<out RegistrationFormPresenter> = create()
        fun create(): BaseRegistrationFragment<out RegistrationFormPresenter> = RegistrationFragment()
    }

    /**
     * Every navigation here casts the host activity to ScreenView, so the fragment only works
     * inside an activity that implements it.
     */
    override fun navigateTo(fragment: Fragment, addToBackStack: Boolean, animated: Boolean) {
        (activity as ScreenView).popFragment(fragment, addToBackStack, animated)
    }

    override fun showRetryError() {
        // The presenter can call this after the fragment has been detached, and without a host
        // activity the builder would have no context, so the dialog is skipped unless the fragment
        // is added.
        if (isAdded) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity?.getString(R.string.registration_email_address_already_registered_title))
            builder.setMessage(activity?.getString(R.string.registration_email_address_already_registered_description))
            // OK only closes the dialog, while the negative button swaps in the login screen
            // without adding it to the back stack.
            builder.setPositiveButton(activity?.getString(android.R.string.ok), DismissEmailExistsListener())
            builder.setNegativeButton(activity?.getString(R.string.registration_login),
                DialogInterface.OnClickListener { _, _ ->
                    (activity as ScreenView).popFragment(LoginFragment.newInstance(), false, true)
                })
            builder.show()
        }
    }

    override fun showRegistrationFailure() {
        // The same isAdded guard as showRetryError, for the generic failure dialog that has only
        // an OK button.
        if (isAdded) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity?.getString(R.string.something_went_wrong_message))
            builder.setPositiveButton(activity?.getString(android.R.string.ok), DismissOkListener())
            builder.show()
        }
    }

    override fun resetForm() {
        // clearForm looks up cached views, so it only runs while the fragment is added.
        if (isAdded) {
            clearForm()
        }
    }

    /** Empties the four form fields. */
    private fun clearForm() {
        // Setting each field to "" fires the text watchers added in onResume, so the presenter
        // receives an empty string for every field and validates it again.
        for (id in intArrayOf(R.id.first_name_edit_text, R.id.last_name_edit_text, R.id.email_edit_text, R.id.referral_edit_text)) {
            (findCachedViewById(id) as TextInputEditText).setText("")
        }
    }

    /**
     * Only closes the dialog; DismissEmailExistsListener below does the same.
     */
    private class DismissOkListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    private class DismissEmailExistsListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        (findCachedViewById(R.id.confirm_button) as Button).isEnabled = enabled
    }

    /**
     * A valid value clears both the message and the error state, while an invalid one sets the
     * email error text and turns the error on; the three setters below follow the same pattern for
     * their own fields.
     */
    override fun setEmailValid(isValid: Boolean) {
        (findCachedViewById(R.id.email_edit_text_layout) as TextInputLayout).error =
            if (isValid) null else getString(R.string.registration_email_error_message)
        (findCachedViewById(R.id.email_edit_text_layout) as TextInputLayout).isErrorEnabled =
            !isValid
    }

    override fun setFirstNameValid(isValid: Boolean) {
        (findCachedViewById(R.id.first_name_edit_text_layout) as TextInputLayout).error =
            if (isValid) null else getString(R.string.registration_first_name_error_message)
        (findCachedViewById(R.id.first_name_edit_text_layout) as TextInputLayout).isErrorEnabled =
            !isValid
    }

    override fun setLastNameValid(isValid: Boolean) {
        (findCachedViewById(R.id.last_name_edit_text_layout) as TextInputLayout).error =
            if (isValid) null else getString(R.string.registration_last_name_error_message)
        (findCachedViewById(R.id.last_name_edit_text_layout) as TextInputLayout).isErrorEnabled =
            !isValid
    }

    override fun setReferralCodeValid(isValid: Boolean) {
        (findCachedViewById(R.id.referral_edit_text_layout) as TextInputLayout).error =
            if (isValid) null else getString(R.string.registration_referral_code_error_message)
        (findCachedViewById(R.id.referral_edit_text_layout) as TextInputLayout).isErrorEnabled =
            !isValid
    }

    override fun setProgressVisible(visible: Boolean) {
        // Progress visibility goes only to ListenerHelper; this class draws no spinner of its own.
        ListenerHelper.updateListener(visible)
    }

    /**
     * Open so subclasses can change the header; tapping its back icon pops the activity's fragment
     * back stack.
     */
    open fun setupToolbar() {
        (activity as ScreenView).showBottomNav()
        (activity as ScreenView).showSnackbarWithActionAndDuration(
            activity!!.getString(R.string.registration_title),
            R.drawable.ic_btn_nav_back,
            R.drawable.gradient_background,
            View.OnClickListener {
                activity!!.supportFragmentManager.popBackStack()
            },
            Gravity.START,
            0
        )
    }

    /**
     * Every registered view sends clicks to onClick below, where they are told apart by id.
     */
    open fun bindClickListeners() {
        (findCachedViewById(R.id.login_button) as TextView).setOnClickListener(this)
        (findCachedViewById(R.id.confirm_button) as Button).setOnClickListener(this)
        (findCachedViewById(R.id.terms_text_view) as TextView).setOnClickListener(this)
        (findCachedViewById(R.id.privacy_statement_text_view) as TextView).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        val vId = view.id
        // Ids not matched here, including any unregistered view, fall through and do nothing.
        when {
            vId == R.id.login_button -> {
                (activity as ScreenView).popFragment(LoginFragment.newInstance(), false, true)
            }
            vId == R.id.terms_text_view -> {
                val title = getString(R.string.terms_title)
                val url = getString(R.string.terms_url)
                showWebPage(title, url)
            }
            vId == R.id.privacy_statement_text_view -> {
                val title = getString(R.string.privacy_title)
                val url = getString(R.string.privacy_url)
                showWebPage(title, url)
            }
            vId == R.id.confirm_button -> {
                // The four fields are read inside the block passed to runWhenOnline, so their
                // values are taken when the block runs, not when the button is clicked.
                runWhenOnline {
                    val firstName = findCachedViewById(R.id.first_name_edit_text) as TextInputEditText
                    val lastName = findCachedViewById(R.id.last_name_edit_text) as TextInputEditText
                    val email = findCachedViewById(R.id.email_edit_text) as TextInputEditText
                    val referral = findCachedViewById(R.id.referral_edit_text) as TextInputEditText

                    // All four strings are passed as they are, so an empty referral field arrives
                    // as "".
                    presenter.register(
                        firstName.text.toString(),
                        lastName.text.toString(),
                        email.text.toString(),
                        referral.text.toString()
                    )
                }
            }
        }
    }

    /**
     * The web page goes on the back stack without animation, so Back returns to the filled form,
     * unlike the login screen, which replaces the form.
     */
    protected fun showWebPage(title: String, url: String) {
        (activity as ScreenView).popFragment(
            WebViewFragment.newInstance(title, url), true, false
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This asks for the keyboard to open on entry and the window to resize around it, so the
        // lower fields and confirm button stay reachable.
        activity!!.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // The presenter is attached before checkConsents so that any view callback it makes during
        // that check has a target.
        presenter.attachView(this)
        presenter.checkConsents()
        setupToolbar()
        bindClickListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after the hierarchy is torn down so that no view from the destroyed
        // layout is returned once a new one is inflated.
        clearViewCache()
    }

    /**
     * Subclasses must drop every cached view here; onDestroyView calls it.
     */
    abstract fun clearViewCache()

    /** Returns the cached child view with the given id. */
    abstract fun findCachedViewById(id: Int): View?

    override fun onResume() {
        super.onResume()
        // Each cast assumes findCachedViewById finds the view, since a null result would make the
        // non-null cast throw.
        val firstNameEditText = findCachedViewById(R.id.first_name_edit_text) as TextInputEditText
        firstNameEditText.addTextChangedListener(
            ViewTextWatcher(
                firstNameEditText,
                this
            )
        )
        val lastNameEditText = findCachedViewById(R.id.last_name_edit_text) as TextInputEditText
        lastNameEditText.addTextChangedListener(
            ViewTextWatcher(
                lastNameEditText,
                this
            )
        )
        val emailEditText = findCachedViewById(R.id.email_edit_text) as TextInputEditText
        emailEditText.addTextChangedListener(
            ViewTextWatcher(
                emailEditText,
                this
            )
        )
        val referralCodeEditText = findCachedViewById(R.id.referral_edit_text) as TextInputEditText
        referralCodeEditText.addTextChangedListener(
            ViewTextWatcher(
                referralCodeEditText,
                this
            )
        )
        // Focus changes go to onFocusChange, which validates a field when the user leaves it.
        firstNameEditText.onFocusChangeListener = this
        lastNameEditText.onFocusChangeListener = this
        emailEditText.onFocusChangeListener = this
        referralCodeEditText.onFocusChangeListener = this
    }

    override fun onPause() {
        super.onPause()
        // view is non-null between onViewCreated and onDestroyView, and onPause falls inside that
        // span.
        val rootView: View = view!!
        attachViewToActivity(rootView, activity!!)
        (findCachedViewById(R.id.first_name_edit_text) as TextInputEditText)
            .onFocusChangeListener = null
        (findCachedViewById(R.id.last_name_edit_text) as TextInputEditText)
            .onFocusChangeListener = null
        (findCachedViewById(R.id.email_edit_text) as TextInputEditText)
            .onFocusChangeListener = null
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Gaining focus is ignored; only leaving a field triggers validation.
        if (hasFocus) {
            return
        }
        val vId = view.id
        // Each branch reads the field's current text from the cache and passes it to the matching
        // presenter method; for example, leaving the email field sends its text to onEmailChanged.
        if (vId == R.id.first_name_edit_text) {
            val firstNameEditText = findCachedViewById(R.id.first_name_edit_text) as TextInputEditText
            presenter.onFirstNameChanged(firstNameEditText.text.toString())
        } else if (vId == R.id.last_name_edit_text) {
            val lastNameEditText = findCachedViewById(R.id.last_name_edit_text) as TextInputEditText
            presenter.onLastNameChanged(lastNameEditText.text.toString())
        } else if (vId == R.id.email_edit_text) {
            val emailEditText = findCachedViewById(R.id.email_edit_text) as TextInputEditText
            presenter.onEmailChanged(emailEditText.text.toString())
        } else if (vId == R.id.referral_edit_text) {
            val referralCodeEditText = findCachedViewById(R.id.referral_edit_text) as TextInputEditText
            presenter.onReferralCodeChanged(referralCodeEditText.text.toString())
        }
    }

    override fun onAfterTextChanged(
        view: View,
        s: Editable
    ) {

        // This runs after every edit, including the programmatic ones made by clearForm and
        // showErrorMessage, and sends the same per-field calls as onFocusChange, reading each
        // field's text from the cache rather than from s.
        val vId = view.id
        if (vId == R.id.first_name_edit_text) {
            val firstNameEditText = findCachedViewById(R.id.first_name_edit_text) as TextInputEditText
            presenter.onFirstNameChanged(firstNameEditText.text.toString())
        } else if (vId == R.id.last_name_edit_text) {
            val lastNameEditText = findCachedViewById(R.id.last_name_edit_text) as TextInputEditText
            presenter.onLastNameChanged(lastNameEditText.text.toString())
        } else if (vId == R.id.email_edit_text) {
            val emailEditText = findCachedViewById(R.id.email_edit_text) as TextInputEditText
            presenter.onEmailChanged(emailEditText.text.toString())
        } else if (vId == R.id.referral_edit_text) {
            val referralCodeEditText = findCachedViewById(R.id.referral_edit_text) as TextInputEditText
            presenter.onReferralCodeChanged(referralCodeEditText.text.toString())
        }
    }

    /**
     * Shows the referral section and fills the referral field with the given text.
     */
    override fun showErrorMessage(message: String) {
        (findCachedViewById(R.id.referral_layout) as ConstraintLayout).visibility = View.VISIBLE
        (findCachedViewById(R.id.referral_edit_text) as TextInputEditText).setText(message)
    }


}
