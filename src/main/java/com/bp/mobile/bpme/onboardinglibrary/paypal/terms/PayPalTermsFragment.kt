/*
 * Shows the PayPal terms screen and runs the Braintree PayPal billing-agreement flow. Two check
 * boxes gate the confirm button, and the presenter from createPresenter handles the confirm tap.
 * startBraintree takes a client token, starts the request, and registers this fragment to receive
 * nonces, errors and cancels. From attach until the view is destroyed, the host activity holds a
 * screen target that returns to the landing screen. Link texts are set up when the view is
 * created, and the toolbar each time the fragment resumes.
 */
package com.bp.mobile.bpme.onboardinglibrary.paypal.terms

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView as ScreenChangeListener
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.onboardinglibrary.CustomerCache
import com.bp.mobile.bpme.onboardinglibrary.R
import com.bp.mobile.bpme.onboardinglibrary.landing.BaseLandingFragment
import com.braintreepayments.api.BraintreeFragment
import com.braintreepayments.api.exceptions.InvalidArgumentException
import com.braintreepayments.api.PayPal
import com.braintreepayments.api.interfaces.BraintreeCancelListener
import com.braintreepayments.api.interfaces.BraintreeErrorListener
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener
import com.braintreepayments.api.models.PayPalAccountNonce
import com.braintreepayments.api.models.PayPalRequest
import com.braintreepayments.api.models.PaymentMethodNonce

/**
 * Confirm stays disabled until both the privacy and terms boxes are ticked; confirming goes
 * through the presenter, and an incoming PayPal account nonce is cached and then shown and saved.
 */
class PayPalTermsFragment : BaseFragment<PayPalTermsView>(), PayPalTermsView2, BraintreeErrorListener,
    PaymentMethodNonceCreatedListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Null when the host activity does not implement ScreenChangeListener; the navigation calls
     * made through it then do nothing.
     */
    private var screenListener: ScreenChangeListener? = null
    private lateinit var contextInstance: Context


    /**
     * Registers a host callback that shows a landing fragment without animation and adds it to the
     * back stack. The callback stays registered until onDestroyView clears it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        contextInstance = context
        screenListener = contextInstance as? ScreenChangeListener
        screenListener?.apply {
            setScreenTarget(object : ActionCallback {
                override fun run() {
                    showScreen(
                        BaseLandingFragment.newInstance(false),
                        false,
                        true
                    )
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the target stops the host from calling back into a fragment whose view is gone.
        screenListener?.setScreenTarget(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.register_pay_pal_terms_layout,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLinkTexts()
        // Both check boxes report to onCheckedChanged, which decides whether confirm is enabled.
        // Until either box changes, the confirm button keeps the enabled state the layout gives
        // it.
        requireView().findViewById<AppCompatCheckBox>(
            R.id.privacy_check_box
        ).apply {
            setOnCheckedChangeListener(this@PayPalTermsFragment)
        }
        requireView().findViewById<AppCompatCheckBox>(
            R.id.terms_check_box
        ).apply {
            setOnCheckedChangeListener(this@PayPalTermsFragment)
        }
        requireView().findViewById<TextView>(
            R.id.btn_already_have_account
        ).apply {
            setOnClickListener(this@PayPalTermsFragment)
        }
        requireView().findViewById<Button>(
            R.id.confirm_pay_pal_terms
        ).apply {
            setOnClickListener(this@PayPalTermsFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        // The bottom navigation and top bar are applied again on every resume, so they show again
        // when the user comes back from another screen.
        setupToolbar()
    }

    private fun setupLinkTexts() {
        setLinkText(
            textView = requireView().findViewById(R.id.terms_text_view),
            linkUrlResource = R.string.terms_url,
            linkTitleResource = R.string.terms_title,
            linkWebTitleResource = R.string.terms_web_title
        )
        // The privacy link reuses its title string as the web page title, while the terms link has
        // a separate web title.
        setLinkText(
            textView = requireView().findViewById(R.id.privacy_text_view),
            linkUrlResource = R.string.privacy_url,
            linkTitleResource = R.string.privacy_title,
            linkWebTitleResource = R.string.privacy_title
        )
    }

    private fun setupToolbar() {
        screenListener?.apply {
            showBottomNav()

            // The back icon in the bar leads to the same landing screen as the host's screen
            // target, unanimated and added to the back stack.
            showSnackbarWithActionAndDuration(
                activity!!.getString(R.string.registration_title),
                R.drawable.ic_btn_nav_back,
                R.drawable.gradient_background,
                View.OnClickListener {
                    showScreen(
                        BaseLandingFragment.newInstance(false),
                        false,
                        true
                    )
                },
                Gravity.START,
                0
            )
        }
    }

    /**
     * Creates a Braintree fragment on the host activity with the given client token and starts a
     * PayPal billing-agreement request. The host must be an AppCompatActivity, otherwise the cast
     * throws.
     */
    override fun startBraintree(clientToken: String) {
        val braintreeFragment = BraintreeFragment.newInstance(activity as AppCompatActivity, clientToken)
        braintreeFragment?.apply {
            try {
                // listener for user cancel
                addListener(BraintreeCancelListener {
                    this@PayPalTermsFragment.onCancel()
                })
                // An InvalidArgumentException from the request is only printed, and the user sees
                // no error dialog for it.
                PayPal.requestBillingAgreement(this, PayPalRequest())
            } catch (e: InvalidArgumentException) {
                e.printStackTrace()
            }
            // listener for created payment method nonces and errors
            addListener(this@PayPalTermsFragment)
        }
    }

    /**
     * The presenter gets the host activity, this fragment as its view, a new ConsentDataSourceImpl
     * and the shared scheduler provider instance.
     */
    override fun createPresenter(): PayPalTermsView = PayPalTermsPresenter(
        activity, this, ConsentDataSourceImpl(), SchedulerProviderImpl.getInstance()
    )

    override fun onError(error: Exception) {
        // Braintree errors are only passed to the logger with this class's tag; no dialog is
        // shown.
        Logger.formatMessage(TAG, error.message)
    }

    /**
     * Nonces of any other type are ignored. A non-null payer e-mail is cached before the presenter
     * shows and then saves the nonce.
     */
    override fun onPaymentMethodNonceCreated(paymentMethodNonce: PaymentMethodNonce) {
        (paymentMethodNonce as? PayPalAccountNonce)?.apply {
            this.email?.apply {
                CustomerCache.getInstance().setValue(this)
            }
            presenter.showPaymentMethod(this)
            presenter.savePaymentMethod(this)
        }
    }

    override fun showErrorDialog() {
        // Skipped when no activity is attached, because the strings and the dialog both come
        // through the activity.
        activity?.apply {
            showAlertDialog(
                getString(
                    R.string.error_title
                ),
                getString(
                    R.string.something_went_wrong_message
                ),
                getString(
                    android.R.string.ok
                )
            )
        }
    }

    override fun showScreen(
        fragment: Fragment,
        animate: Boolean,
        addToBackStack: Boolean
    ) {
        // Every screen change the presenter asks for is delegated to the host's popFragment.
        screenListener?.popFragment(fragment, animate, addToBackStack)
    }

    override fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Confirm is enabled only while both boxes are ticked. Ticking privacy while terms is
        // unticked gives true && false = false. Ticking terms afterwards gives true && true =
        // true. Unticking either box gives false at once.
        requireView().findViewById<Button>(
            R.id.confirm_pay_pal_terms
        ).isEnabled = when (buttonView.id) {
            R.id.privacy_check_box -> {
                isChecked && requireView().findViewById<AppCompatCheckBox>(
                    R.id.terms_check_box
                ).isChecked
            }
            R.id.terms_check_box -> {
                isChecked && requireView().findViewById<AppCompatCheckBox>(
                    R.id.privacy_check_box
                ).isChecked
            }
            else -> {
                // Any other button leaves the current enabled state unchanged.
                requireView().findViewById<Button>(
                    R.id.confirm_pay_pal_terms
                ).isEnabled
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirm_pay_pal_terms -> {
                // The presenter hears about the confirm only from inside the onStationSelected
                // block.
                onStationSelected {
                    presenter.onConfirmTerms()
                }
            }
            R.id.btn_already_have_account -> {
                activity?.apply {
                    // Pops the back stack directly instead of showing a new screen, returning to
                    // whatever was added before this one.
                    supportFragmentManager?.popBackStack()
                }
            }
        }
    }

    /**
     * Turns the whole title string into one link that opens the given URL in a web view with the
     * given page title.
     */
    private fun setLinkText(textView: TextView, linkUrlResource: Int, linkTitleResource: Int, linkWebTitleResource: Int) {
        val spannable = SpannableString(getString(linkTitleResource)).apply {
            setSpan(
                createLinkSpan(
                    getString(linkWebTitleResource),
                    getString(linkUrlResource)
                ),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The link span switches off its own underline in updateDrawState, so this
            // UnderlineSpan over the same range supplies the underline.
            setSpan(
                UnderlineSpan(),
                0,
                length,
                0
            )
        }
        textView.text = spannable
        // LinkMovementMethod passes taps on the text to the ClickableSpan; without it the link
        // would not respond.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun createLinkSpan(title: String, url: String): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                screenListener?.apply {
                    // The web view is shown animated and is not added to the back stack.
                    popFragment(
                        WebViewFragment.newInstance(title, url),
                        true,
                        false
                    )
                }
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = false
            }
        }
    }

    companion object {
        private val TAG: String = PayPalTermsFragment::class.java.name

        fun newInstance(): PayPalTermsFragment {
            return PayPalTermsFragment()
        }
    }
}
