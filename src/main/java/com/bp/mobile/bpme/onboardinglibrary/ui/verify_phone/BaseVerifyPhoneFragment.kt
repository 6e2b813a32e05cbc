/*
 * Drives a two-step phone verification screen in one layout: phone number entry first, then a
 * four-digit code, with the steps switched by toggling view visibility. Field edits and button
 * clicks go to the presenter, which calls back through VerifyPhoneView methods such as
 * showVerificationCodeScreen, showErrorMessage and navigateNext. Shared state is phoneNumber
 * (captured when a code is requested and reused for verify and resend), pin (captured from the
 * PinEditText) and codeWatcher (swapped as steps change). onViewCreated opens the phone step, and
 * onResume re-registers the activity's back target based on which step is visible, because onStop
 * clears it. navigateNext then chooses the follow-up screen from session, connectivity, terms and
 * preference state.
 */
package com.bp.mobile.bpme.onboardinglibrary.ui.verify_phone

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags
import com.bp.mobile.bpme.commonlibrary.core.SessionManager
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback as ScreenTarget
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.utils.ConnectionChecker
import com.bp.mobile.bpme.commonlibrary.utils.KeyboardUtils
import com.bp.mobile.bpme.commonlibrary.utils.PreferenceHelper
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.phoneutil.TermsAcceptanceChecker
import com.bp.mobile.bpme.onboardinglibrary.acceptterms.AcceptTermsFragment
import com.bp.mobile.bpme.onboardinglibrary.consent.AbstractCommunicationConsentFragment
import com.bp.mobile.bpme.onboardinglibrary.location.LocationPermissionFragment
import com.bp.mobile.bpme.onboardinglibrary.tutorial.TutorialFragment
import com.bp.mobile.bpme.onboardinglibrary.view.PinEditText
import kotlinx.android.synthetic.main.fragment_verify_phone.*

abstract class BaseVerifyPhoneFragment<P : VerifyPhonePresenter> : BaseFragment<P>(), VerifyPhoneView {

    // Overwritten in onCreateView from the fragment arguments; newInstance is what puts that
    // argument in place.
    private var isNewUser = false

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs here so the window resizes for, and shows, the keyboard before the layout is
        // inflated; activity!! relies on the fragment already being attached in onCreate.
        configureSoftInput()
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_verify_phone, container, false)
        val context = context
        if (context != null && context is ScreenView) {
            context.showBottomNav()
        }

        // Throws if the fragment was built without arguments. A missing key defaults to true, so
        // the fragment is then treated as a new user.
        val args = arguments!!
        isNewUser = args.getBoolean("is_new_user_without_wallet", true)

        return view
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // The back target depends on the step: on the code step (pin entry visible) back returns
        // to the phone step; otherwise it resets carWashFeature. These are the same targets the
        // two setup methods install.
        hideKeyboard()
        (activity as ScreenView).setScreenTarget(
            if (txt_pin_entry.visibility == View.VISIBLE) ScreenTarget { setupPhoneNumberScreen() }
            else ScreenTarget { SessionManager.getInstance().carWashFeature.reset(context) })
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        // Clearing the target here is why onResume must install it again when the fragment comes
        // back.
        hideLoading()
        (activity as ScreenView).setScreenTarget(null)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts hidden; its visibility is the flag onResume uses to tell which step is on screen.
        txt_pin_entry.visibility = View.GONE

        txt_pin_entry.setOnPinEnteredListener(object : PinEditText.OnPinEnteredListener {
            override fun onPinCleared(text: CharSequence?) {
                // A cleared pin disables the continue button through showSuccess.
                showSuccess()
            }

            override fun onPinChanged(text: CharSequence?) {
                // Exactly four characters stores the pin and enables continue through
                // hideKeyboard2; any other length disables it. For example, typing the third digit
                // keeps continue off, the fourth turns it on, and deleting one turns it off again.
                if (text.toString().length == 4) {
                    pin = text.toString()
                    hideKeyboard2()
                } else {
                    showSuccess()
                }
            }
        })

        setupPhoneNumberScreen()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
    }

    @CallSuper
    override fun showProgress() {
        // Focused state gets trueGreen and unfocused gets the tertiary text color, because a
        // ColorStateList picks the first state row that matches. The negative attribute means "not
        // focused", so the two rows cover every case.
        val errorColor = ContextCompat.getColor(context!!, R.color.trueGreen)
        val noErrorColor = ContextCompat.getColor(context!!, R.color.bp_text_color_tertiary)
        enter_number_edit_text.background.setColorFilter(errorColor, PorterDuff.Mode.SRC_ATOP)
        phone_info_text_view.setTextColor(noErrorColor)
        val states = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused),
        )

        // Create a new array of colors
        val colors = intArrayOf(
            errorColor,
            noErrorColor,
        )

        val myList = ColorStateList(states, colors)
        ViewCompat.setBackgroundTintList(enter_number_edit_text, myList)
    }

    @CallSuper
    override fun showSuccess() {
        action_continue_button.isEnabled = false
    }

    @CallSuper
    override fun clearInput() {
        // Both rows use red, so the field stays red whether focused or not. The info text turns
        // red and continue is disabled.
        val errorColor = ContextCompat.getColor(context!!, R.color.bp_red)
        enter_number_edit_text.background.setColorFilter(errorColor, PorterDuff.Mode.SRC_ATOP)
        phone_info_text_view.setTextColor(errorColor)

        val states3 = arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        )

        val colors3 = intArrayOf(
            errorColor,
            errorColor
        )
        val myList3 = ColorStateList(states3, colors3)
        ViewCompat.setBackgroundTintList(enter_number_edit_text, myList3)
        showSuccess()
    }

    // Both texts come from resource ids. The positive button disables continue and empties the
    // number field, which also sends an empty number to the presenter through textWatcher once
    // that watcher is attached. The negative button resets carWashFeature.
    override fun showCountdown(mMessageID: Int, title: Int) {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage(context!!.getString(mMessageID))
        builder.setTitle(context!!.getString(title))
        builder.setPositiveButton(R.string.phone_already_registered_dialog_positive_button) { dialog, _ ->
            dialog.dismiss()
            showSuccess()
            clearPhoneNumber()
        }
        builder.setNegativeButton(R.string.phone_already_registered_dialog_negative_button,
            { _, _ ->
                SessionManager.getInstance().carWashFeature.reset(context)
            })

        builder.show()
    }

    // The field is supplied as a lambda because this property is initialised while the fragment is
    // constructed, before its layout exists.
    protected open val textWatcher: TextWatcher =
        ViewTextWatcher(
            { enter_number_edit_text },
            object : ViewTextWatcher.AfterTextListener {
                override fun onAfterTextChanged(v: View, editable: Editable) {
                    // Every edit is passed on unchanged; formatting happens only when the code is
                    // requested.
                    presenter.onPhoneNumberChanged(editable.toString())
                }
            })

    // Subclasses may override this to pick the titles used in setupPhoneNumberScreen.
    open val isNewUserFlow: Boolean get() = isNewUser

    // Holds the formatted number from the last send. The code step reads it for its info text,
    // verify and resend.
    protected var phoneNumber: String = ""
    // Set only when the PinEditText reaches four characters.
    private lateinit var pin: String
    // Null on the phone step; holds the code-length watcher while the code step is set up.
    private var codeWatcher: TextWatcher? = null

    override fun showPhoneNumber(text: String) {
        enter_number_edit_text.setText(text)
    }

    override fun showMessageResource(length: Int) {
        // The length filter is applied only while no code has been requested yet. For a length of
        // 10, the field then accepts at most ten characters.
        if (phoneNumber.isEmpty()) {
            enter_number_edit_text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        }
    }

    // With a bookingFeature and a connection, the order is: the terms screen if
    // TermsAcceptanceChecker reports them displayed, else the tutorial if both the preference and
    // the feature flag allow it, else home. Offline goes to location permission. Without a
    // bookingFeature, proceedToNextScreen decides instead.
    override fun navigateNext() {
        val bookingFeature = SessionManager.getInstance().bookingFeature
        if (bookingFeature != null) {
            if (ConnectionChecker.getInstance().isOnline(getContext())) {
                if (TermsAcceptanceChecker.checkTermsAndPrivacyDisplayed(getContext())) {
                    openAcceptTermsScreen()
                } else if (PreferenceHelper.getBoolean(getContext(), "display_tutorial")
                    && FeatureFlags.getInstance().isTutorialEnabled()
                ) {
                    showTutorial()
                } else {
                    returnToHome()
                }
            } else {
                openLocationServices()
            }
        } else {
            proceedToNextScreen()
        }
    }

    private fun showCommunicationScreen() {
        // Skips navigation entirely once the fragment is no longer added.
        if (isAdded) {
            val activity = SessionManager.getInstance().activity as ScreenView
            val communicationConsentFragment = AbstractCommunicationConsentFragment.newInstance()
            activity.popFragment(communicationConsentFragment, false, false)
        }
    }

    private fun proceedToNextScreen() {
        // New users go to communication consent. Others get the same tutorial-or-home choice that
        // navigateNext makes.
        if (isNewUser) {
            showCommunicationScreen()
        } else {
            if (PreferenceHelper.getBoolean(
                    context,
                    "display_tutorial"
                ) && FeatureFlags.getInstance().isTutorialEnabled()
            ) {
                showTutorial()
            } else {
                returnToHome()
            }
        }
    }

    open fun returnToHome() {
        val mainViewCallback = SessionManager.getInstance().activity as ScreenView
        // Navigation is reset first and the back stack is cleared second.
        mainViewCallback.resetNavigation()
        mainViewCallback.clearBackStack()
    }

    open fun openLocationServices() {
        val activity = SessionManager.getInstance().activity as ScreenView
        val locationServicesStep2Fragment = LocationPermissionFragment.newInstance()
        activity.popFragment(locationServicesStep2Fragment, true, false)
    }

    open fun openAcceptTermsScreen() {
        val activity: ScreenView = SessionManager.getInstance().activity as ScreenView
        val termsFragment: AcceptTermsFragment<*> = AcceptTermsFragment.newInstance(false)
        activity.popFragment(termsFragment, false, true)
    }

    open fun showTutorial() {
        val activity = (getActivity() as ScreenView?)!!
        val tutorialFragment = TutorialFragment.newInstance()
        activity.popFragment(tutorialFragment, false, true)
    }

    override fun showErrorMessage(message: String) {
        val activity: Activity? = getActivity()
        var builder: AlertDialog.Builder? = null
        // Without an attached activity no builder is made, so the message is dropped and the safe
        // call below does nothing.
        if (activity != null) {
            builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(message)
            builder.setPositiveButton(
                context!!.getString(android.R.string.ok)
            ) { dialog, _ -> dialog.dismiss() }
        }

        builder?.show()
    }

    override fun hideKeyboard2() {
        // Called from the pin listener at four digits.
        action_continue_button.isEnabled = true
    }

    private fun setupToolbarAndReset() {
        val mainViewCallback: ScreenView = getActivity() as ScreenView
        // Used on the phone step: the toolbar back action resets carWashFeature, pops this
        // fragment and hides the keyboard.
        mainViewCallback.showSnackbarWithActionAndDuration(
            activity!!.getString(R.string.security_title),
            R.drawable.ic_btn_nav_back,
            R.drawable.gradient_background,
            View.OnClickListener {
                SessionManager.getInstance().carWashFeature.reset(context)

                goBack()

                hideKeyboard()
            },
            Gravity.START,
            View.VISIBLE
        )
    }

    private fun setupToolbarForBack() {
        val mainViewCallback: ScreenView = getActivity() as ScreenView
        // Used on the code step: back stays in this fragment and returns to the phone step instead
        // of leaving.
        mainViewCallback.showSnackbarWithActionAndDuration(
            activity!!.getString(R.string.security_title),
            R.drawable.ic_btn_nav_back,
            R.drawable.gradient_background,
            View.OnClickListener {

                hideKeyboard()

                setupPhoneNumberScreen()
            },
            Gravity.START,
            View.VISIBLE
        )
    }

    private fun goBack() {
        if (isAdded) {
            // The isAdded check guards the non-null assertion on fragmentManager.
            fragmentManager!!.popBackStack()
        }
    }

    open fun setupPhoneNumberScreen() {
        top_title.text =
            activity!!.getString(R.string.registration_mobile_number_title)
        ic_mobile_icon.visibility = View.GONE
        enter_number_prefix_edit_text_layout.visibility = View.VISIBLE
        enter_number_edit_text.setHint(R.string.phone_number_hint)

        // The code-length watcher is removed first, so it stops toggling continue on phone-number
        // edits.
        codeWatcher?.let { enter_number_edit_text.removeTextChangedListener(it) }
        codeWatcher = null
        // The presenter loads the number and is told the current field text before the phone
        // watcher is attached, so its state matches the field.
        presenter.loadPhoneNumberFromToken()
        presenter.onPhoneNumberChanged(enter_number_edit_text.text.toString())
        enter_number_edit_text.addTextChangedListener(textWatcher)

        email_info_text_view.text =
            activity!!.getString(R.string.registration_number_info)
        action_text.visibility = View.GONE
        action_continue_button.text =
            activity!!.getString(R.string.registration_send_verify_button)
        action_continue_button.setOnClickListener {
            hideKeyboard()
            onStationSelected {
                showProgress()
                // The stored and the sent values come from the same formatEnteredNumber call on
                // the same text. The request always uses "+1".
                phoneNumber = formatEnteredNumber(enter_number_edit_text.text.toString())
                presenter.requestVerificationCode(formatEnteredNumber(enter_number_edit_text.text.toString()), "+1")
            }
        }
        setupToolbarAndReset()
        val mainView = activity as ScreenView
        mainView.setScreenTarget(ScreenTarget { SessionManager.getInstance().carWashFeature.reset(context) })

        txt_pin_entry.visibility = View.GONE
        enter_number_edit_text.visibility = View.VISIBLE
        // Restores the number from the last send, so returning from the code step shows it again.
        // This text change reaches the presenter through the watcher added above.
        enter_number_edit_text.setText(formatPhoneNumber(phoneNumber))
        phone_info_text_view.visibility = View.VISIBLE
        verification_code_title.text = getString(R.string.mobile_number_subtitle)
        enter_number_edit_text.requestFocus()

        KeyboardUtils.toggleKeyboard(activity!!)

        // These titles replace the ones set at the top of this method.
        if (isNewUserFlow) {
            top_title.text = getString(R.string.almost_there_title)
            email_info_text_view.text = getString(R.string.almost_there_description)
        } else {
            top_title.text = getString(R.string.enter_mobile_number_title)
            email_info_text_view.text = getString(R.string.enter_mobile_number_description)
        }

    }

    // Reuses the phone layout: the prefix and number field are hidden and the pin entry becomes
    // the input. Back and the toolbar both lead to setupPhoneNumberScreen.
    override fun showVerificationCodeScreen() {
        top_title.text =
            activity!!.getString(R.string.registration_verification_code_title)
        ic_mobile_icon.visibility = View.GONE
        enter_number_edit_text.hint = "1234"
        enter_number_prefix_edit_text_layout.visibility = View.GONE
        // A watcher is added each time this screen is shown, replacing the previous one. It enables
        // continue only at exactly four characters.
        codeWatcher?.let { enter_number_edit_text.removeTextChangedListener(it) }
        codeWatcher =
            ViewTextWatcher(
                enter_number_edit_text,
                object : ViewTextWatcher.AfterTextListener {
                    override fun onAfterTextChanged(v: View, editable: Editable) {
                        action_continue_button.isEnabled = editable.length == 4
                    }
                })
        enter_number_edit_text.addTextChangedListener(codeWatcher)
        enter_number_edit_text.visibility = View.GONE
        val codeInfoFormat = context!!.getString(R.string.registration_enter_code_info)
        // The info text shows the stored number passed through formatPhoneNumber.
        email_info_text_view.text = String.format(codeInfoFormat, formatPhoneNumber(phoneNumber))
        action_text.visibility = View.VISIBLE
        action_continue_button.text =
            activity!!.getString(R.string.registration_verify_button)
        action_continue_button.setOnClickListener {
            hideKeyboard()
            onStationSelected {
                // Verification sends the stored phoneNumber, not the field text, together with the
                // pin captured by the listener.
                presenter.verifyCode(phoneNumber, "+1", pin)
            }
        }
        action_text.gravity = Gravity.START
        setupToolbarForBack()
        // Resends the verification code
        action_text.setOnClickListener {
            // Resend clears any typed pin and re-requests a code for the stored number.
            txt_pin_entry.setText("")
            onStationSelected {
                presenter.requestVerificationCode(phoneNumber, "+1")
            }
        }
        val mainView = activity as ScreenView
        mainView.setScreenTarget(ScreenTarget { setupPhoneNumberScreen() })

        phone_info_text_view.visibility = View.GONE
        txt_pin_entry.visibility = View.VISIBLE
        txt_pin_entry.requestFocus()
        // The nullable cast means that without a context the keyboard is not toggled.
        val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        // Starts the code step with an empty pin, so any earlier digits are discarded.
        txt_pin_entry.setText("")
        verification_code_title.text = getString(R.string.verification_code)
    }

    // Returns the input unchanged; subclasses can override it to change how stored numbers are
    // displayed.
    open fun formatPhoneNumber(s: String): String {
        return s
    }

    private fun clearPhoneNumber() {
        enter_number_edit_text.setText("")
    }

    private fun configureSoftInput() {
        activity!!.window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    // Returns the input unchanged; subclasses can override it to normalise the typed number before
    // it is stored and sent.
    open fun formatEnteredNumber(s: String): String {
        return s
    }

    companion object {

        @JvmStatic
        fun newInstance(isNewUserWithoutWallet: Boolean): VerifyPhoneFragment {
            val fragment = VerifyPhoneFragment()

            val args = Bundle()
            args.putBoolean("is_new_user_without_wallet", isNewUserWithoutWallet)
            fragment.arguments = args

            return fragment
        }
    }
}
