/*
 * Collects the cardholder's name, phone, email, address, city, postcode and country for a card
 * being added, and hands them to an AddCardPresenter that receives this fragment as its
 * AddCardView. The flow starts in newInstance, which packs a redirect flag and the card details
 * into arguments; onCreate reads them and builds the presenter, onCreateView inflates the layout
 * and prefills it from the stored ID token, and onResume attaches the listeners. Each edit or loss
 * of focus sends the field text to validateField, and the view methods here draw errors and enable
 * the finish button. Tapping finish, or Done on city or postcode, builds a PaymentCard and calls
 * addCard when online. The focusSuppressed flag, set by initViews and reset by hideKeyboard, turns
 * off validation on focus loss while it is true.
 */
package com.bp.mobile.bpme.walletlibrary.addcardadditionalinfo

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.AddCreditCardDetails
import com.bp.mobile.bpme.commonlibrary.model.JwtToken
import com.bp.mobile.bpme.commonlibrary.model.IdTokenClaims
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.ui.UnsupportedCharacterFilter
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment
import com.bp.mobile.bpme.commonlibrary.ui.widget.ViewWithPopupMenu
import com.bp.mobile.bpme.commonlibrary.utils.KeyboardUtils
import com.bp.mobile.bpme.commonlibrary.utils.SharedPrefUtil
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.model.ContactField
import com.bp.mobile.bpme.walletlibrary.card.BaseWalletFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

open class AddCardAdditionalDataFragment2 : BaseWalletFragment(), AddCardView, View.OnFocusChangeListener, View.OnClickListener, ViewTextWatcher.AfterTextListener, TextView.OnEditorActionListener {

    /**
     * Text field inside the country popup widget that shows the chosen item's title; it is
     * assigned in initViews2, so it cannot be used before onCreateView has run.
     */
    protected lateinit var countrySelected: TextInputEditText

    /**
     * Read from the arguments in onCreate before initPresenter runs, so the presenter is built
     * with the value passed to newInstance.
     */
    private var redirect: Boolean = false

    protected val isRedirect: Boolean
        get() = redirect

    /**
     * Set once in onCreate from the arguments; formDetails copies it into every PaymentCard it
     * builds.
     */
    protected lateinit var cardDetails: AddCreditCardDetails

    /**
     * While true, onFocusChange skips validation when a field loses focus; only initViews sets it
     * and only hideKeyboard clears it.
     */
    private var focusSuppressed = false

    protected lateinit var addCardAdditionalDataPresenter: AddCardPresenter

    protected lateinit var rootView: View


    /**
     * -1 means no country chosen yet; otherwise it holds the popup item's itemId, which
     * getCountryCode uses as a position in list_of_country_codes, so the menu item ids must match
     * positions in that array.
     */
    protected var countrySelectedIndex = -1

    /**
     * Builds a new PaymentCard on every read, starting from cardDetails and overwriting the
     * contact fields with the current text of the inputs, so it reflects the form at the moment
     * addCard is called.
     */
    private val formDetails: PaymentCard
        get() {
            val card = PaymentCard(cardDetails)

            card.firstName       = (rootView.findViewById<View>(R.id.first_name_edit_text) as TextInputEditText).text.toString()
            card.lastName        = (rootView.findViewById<View>(R.id.last_name_edit_text) as TextInputEditText).text.toString()
            card.mobilePhone     = (rootView.findViewById<View>(R.id.phone_number_edit_text) as TextInputEditText).text.toString()
            card.email           = (rootView.findViewById<View>(R.id.email_edit_text) as TextInputEditText).text.toString()
            card.addressLine1     = (rootView.findViewById<View>(R.id.address_edit_text) as TextInputEditText).text.toString()
            card.city            = (rootView.findViewById<View>(R.id.city_edit_text) as TextInputEditText).text.toString()

            val postCode = (rootView.findViewById<View>(R.id.postcode_edit_text) as TextInputEditText).text.toString()

            // An empty postcode leaves postalCode as PaymentCard(cardDetails) set it instead of
            // overwriting it with an empty string.
            if (postCode.isNotEmpty()) {
                card.postalCode = (rootView.findViewById<View>(R.id.postcode_edit_text) as TextInputEditText).text.toString()
            }

            // With no country chosen this stores an empty string.
            card.country = getCountryCode().toUpperCase()

            return card
        }

    /**
     * Looks the code up by position, so with countrySelectedIndex at 2 it returns the third entry
     * of list_of_country_codes, and with -1 it returns an empty string without touching resources.
     */
    override fun getCountryCode(): String = if (countrySelectedIndex == -1) {
        ""
    } else resources.getStringArray(R.array.list_of_country_codes)[countrySelectedIndex]


    /**
     * Joins the two strings with one space and styles only the second part, bold and coloured. The
     * span starts at moreInfo.length + 1 to skip that space; for a 9 character moreInfo and a 17
     * character privacyStatement it covers positions 10 to 27.
     */
    private fun setPrivacyStatementText() {
        val privacyStatement = getString(R.string.card_additional_data_privacy_statement)
        val moreInfo         = getString(R.string.card_additional_data_more_info)
        val joinedText       = "$moreInfo $privacyStatement"
        val spannable        = SpannableString(joinedText)

        spannable.setSpan(StyleSpan(Typeface.BOLD),
                          moreInfo.length + 1,
                          moreInfo.length + 1 + privacyStatement.length,
                          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // context!! throws if the fragment is not attached, so this is only safe to call from view
        // creation.
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.color_privacy_statement)),
                          moreInfo.length + 1,
                          moreInfo.length + 1 + privacyStatement.length,
                          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val textView = rootView.findViewById<TextView>(R.id.more_details_text)

        textView.setText(spannable)
    }

    override fun clearFields() {
        // Opens the privacy policy page in a WebViewFragment shown through the session listener,
        // with the policy title and URL taken from string resources.
        MainAPI.getInstance().sessionListener.showFragment(WebViewFragment.newInstance(getString(R.string.privacy_policy_title), getString(R.string.privacy_url)), true, R.drawable.gradient_background)
    }

    override fun hideKeyboard() {
        // Turns focus-loss validation back on after initViews turned it off.
        focusSuppressed = false
    }

    /**
     * Open so subclasses can build a different presenter. It runs from onCreate, before any view
     * exists, and relies on redirect having already been read.
     */
    protected open fun initPresenter() {
        val context   = this.context!!
        val interactor = AddCardBaseInteractor(this.context!!)

        this.addCardAdditionalDataPresenter = AddCardBasePresenter(context, this, interactor, redirect, SchedulerProviderImpl.getInstance())
    }

    /**
     * Runs on each onResume. Wires text watchers and focus listeners on all seven inputs, the Done
     * action on city and postcode only, clicks on the finish button and privacy text, and the
     * country popup.
     */
    protected open fun setUpListeners() {
        (rootView.findViewById<View>(R.id.first_name_edit_text) as TextInputEditText).addTextChangedListener(ViewTextWatcher(rootView.findViewById<View>(R.id.first_name_edit_text), this))
        (rootView.findViewById<View>(R.id.last_name_edit_text) as TextInputEditText).addTextChangedListener(ViewTextWatcher(rootView.findViewById<View>(R.id.last_name_edit_text), this))
        (rootView.findViewById<View>(R.id.phone_number_edit_text) as TextInputEditText).addTextChangedListener(ViewTextWatcher(rootView.findViewById<View>(R.id.phone_number_edit_text), this))
        (rootView.findViewById<View>(R.id.email_edit_text) as TextInputEditText).addTextChangedListener(ViewTextWatcher(rootView.findViewById<View>(R.id.email_edit_text), this))
        (rootView.findViewById<View>(R.id.address_edit_text) as TextInputEditText).addTextChangedListener(ViewTextWatcher(rootView.findViewById<View>(R.id.address_edit_text), this))
        (rootView.findViewById<View>(R.id.city_edit_text) as TextInputEditText).addTextChangedListener(ViewTextWatcher(rootView.findViewById<View>(R.id.city_edit_text), this))
        (rootView.findViewById<View>(R.id.postcode_edit_text) as TextInputEditText).addTextChangedListener(ViewTextWatcher(rootView.findViewById<View>(R.id.postcode_edit_text), this))

        rootView.findViewById<TextInputEditText>(R.id.first_name_edit_text)!!.onFocusChangeListener = this
        rootView.findViewById<TextInputEditText>(R.id.last_name_edit_text)!!.onFocusChangeListener = this
        rootView.findViewById<TextInputEditText>(R.id.phone_number_edit_text)!!.onFocusChangeListener = this
        rootView.findViewById<TextInputEditText>(R.id.email_edit_text)!!.onFocusChangeListener = this
        rootView.findViewById<TextInputEditText>(R.id.address_edit_text)!!.onFocusChangeListener = this
        rootView.findViewById<TextInputEditText>(R.id.city_edit_text)!!.onFocusChangeListener = this
        rootView.findViewById<TextInputEditText>(R.id.postcode_edit_text)!!.onFocusChangeListener = this

        rootView.findViewById<TextInputEditText>(R.id.city_edit_text)!!.setOnEditorActionListener(this)
        rootView.findViewById<TextInputEditText>(R.id.postcode_edit_text)!!.setOnEditorActionListener(this)

        rootView.findViewById<Button>(R.id.finish_button)!!.setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.more_details_text)!!.setOnClickListener(this)
        rootView.findViewById<ViewWithPopupMenu>(R.id.country_text_popup).bindPopupMenu(activity, PopupMenu.OnMenuItemClickListener { item ->
            countrySelected.setText(item.title)
            // The item id becomes the index that getCountryCode reads, so the presenter can see
            // the new country through its view.
            countrySelectedIndex = item.itemId

            val phoneNumber = (requireView().findViewById<View>(R.id.phone_number_edit_text) as TextInputEditText).text.toString()
            val postCode    = (requireView().findViewById<View>(R.id.postcode_edit_text) as TextInputEditText).text.toString()

            // Phone and postcode are validated again after the country changes. Returning false
            // leaves the menu click not consumed.
            addCardAdditionalDataPresenter.validatePhoneAndPostcode(phoneNumber, postCode)
            false
        })
    }

    /**
     * Needs rootView already inflated and the presenter already built, so it must stay after
     * onCreate and inside onCreateView.
     */
    protected open fun initViews2() {
        val navigation = MainAPI.getInstance().sessionListener

        navigation.setToolbar(getString(R.string.account_add_card_screen_title),
                              R.drawable.ic_arrow_back_white_24dp,
                              R.drawable.gradient_background)

        countrySelected = rootView.findViewById<ViewWithPopupMenu>(R.id.country_text_popup).findViewById<View>(R.id.value_selected) as TextInputEditText

        setPrivacyStatementText()

        // Every input gets the unsupported-character filter on top of whatever filters the layout
        // gave it.
        addInputFilters(rootView.findViewById(R.id.first_name_edit_text))
        addInputFilters(rootView.findViewById(R.id.last_name_edit_text))
        addInputFilters(rootView.findViewById(R.id.phone_number_edit_text))
        addInputFilters(rootView.findViewById(R.id.email_edit_text))
        addInputFilters(rootView.findViewById(R.id.address_edit_text))
        addInputFilters(rootView.findViewById(R.id.city_edit_text))
        addInputFilters(rootView.findViewById(R.id.postcode_edit_text))

        // Get details from user session and use them to prefill details
        val idToken = JwtToken.from(SharedPrefUtil.getString(context, SharedPrefUtil.PREF_KEY_ID_TOKEN))
        // The payload of the stored ID token goes to the presenter's prefillFields;
        // prefillCardDetails is the view method that writes such claims into the fields.
        val payload = idToken.payload

        addCardAdditionalDataPresenter.prefillFields(payload)
    }

    override fun showPhoneNumber(phoneNumber: String) {
        rootView.findViewById<TextInputEditText>(R.id.phone_number_edit_text)!!.setText(phoneNumber)
    }

    /**
     * The finish button hides the keyboard first and submits only inside runWhenOnline;
     * formDetails is read when that block runs, not when the button is tapped.
     */
    override fun onClick(view: View) {
        val id = view.id

        if (id == R.id.finish_button) {
            initFields()

            runWhenOnline {
                addCardAdditionalDataPresenter.addCard(formDetails)
            }
        } else if (id == R.id.more_details_text) {
            addCardAdditionalDataPresenter.initView()
        }
    }

    override fun onCreate(savedInstantState: Bundle?) {
        super.onCreate(savedInstantState)

        // A fragment created without arguments, or without the details key, fails here with
        // IllegalArgumentException; a missing redirect value defaults to false.
        val args = arguments ?: throw IllegalArgumentException("Invalid card details")

        redirect = args.getBoolean("redirect_key", false)

        if (!args.containsKey("details_key")) {
            throw IllegalArgumentException("Invalid card details")
        }

        // If the key exists but maps to null, the !! throws instead.
        cardDetails = args.getParcelable<AddCreditCardDetails>("details_key")!!

        initPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.base_fragment_add_card_additional_info, container, false)

        // Views are set up and prefilled before the fragment returns its root, so the presenter's
        // prefill calls can already find the inputs.
        initViews2()

        return rootView
    }

    /**
     * For the Done action on city or postcode it hides the keyboard, clears focus, scrolls to the
     * top and submits, but only if the finish button is enabled, the same state setContinueEnabled
     * controls. Any Done action returns true and is consumed, even from other fields; other
     * actions return false.
     */
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {
            if (textView != null && (textView.id == R.id.city_edit_text || textView.id == R.id.postcode_edit_text)) {
                initFields()

                // Clear the focus of the current field
                textView.clearFocus()

                // Scroll to top of page
                requireView().findViewById<ScrollView>(R.id.container).post{
                    // Posted to the ScrollView so the scroll runs after the current layout pass
                    // that follows clearing focus.
                    requireView().findViewById<ScrollView>(R.id.container).fullScroll(View.FOCUS_UP)
                }

                // Continue button check
                val button = requireView().findViewById<Button>(R.id.finish_button)

                if (button.isEnabled) {
                    setScreenChangeListener(false)

                    runWhenOnline {
                        addCardAdditionalDataPresenter.addCard(formDetails)
                    }
                }
            }
            return true
        }
        return false
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Validation runs only when a field loses focus and suppression is off; the text is read
        // fresh from the view, not from the event.
        if (!hasFocus && !focusSuppressed) {
            when (view.id) {
                R.id.first_name_edit_text  -> addCardAdditionalDataPresenter.validateField(
                    (requireView().findViewById<View>(R.id.first_name_edit_text) as TextInputEditText).text.toString(), ContactField.FIRST_NAME)

                R.id.last_name_edit_text   -> addCardAdditionalDataPresenter.validateField(
                    (requireView().findViewById<View>(R.id.last_name_edit_text) as TextInputEditText).text.toString(), ContactField.LAST_NAME)

                R.id.phone_number_edit_text   -> addCardAdditionalDataPresenter.validateField(
                    (requireView().findViewById<View>(R.id.phone_number_edit_text) as TextInputEditText).text.toString(), ContactField.PHONE_NUMBER)

                R.id.email_edit_text   -> addCardAdditionalDataPresenter.validateField(
                    (requireView().findViewById<View>(R.id.email_edit_text) as TextInputEditText).text.toString(), ContactField.EMAIL)

                R.id.address_edit_text   -> addCardAdditionalDataPresenter.validateField(
                    (requireView().findViewById<View>(R.id.address_edit_text) as TextInputEditText).text.toString(), ContactField.ADDRESS)

                R.id.city_edit_text   -> addCardAdditionalDataPresenter.validateField(
                    (requireView().findViewById<View>(R.id.city_edit_text) as TextInputEditText).text.toString(), ContactField.CITY)

                R.id.postcode_edit_text   -> addCardAdditionalDataPresenter.validateField(
                    (requireView().findViewById<View>(R.id.postcode_edit_text) as TextInputEditText).text.toString(), ContactField.POSTCODE)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Listeners are attached here rather than in onCreateView, and the keyboard is hidden each
        // time the fragment comes back to the front.
        setUpListeners()
        initFields()
    }

    override fun showProgress() {
        MainAPI.getInstance().sessionListener.showProgress()
    }

    override fun initViews() {
        // Turns off focus-loss validation until hideKeyboard turns it back on.
        focusSuppressed = true
    }

    override fun hideProgress() {
        MainAPI.getInstance().sessionListener.hideProgress()
    }

    override fun initFields() {
        // The check keeps KeyboardUtils from being handed the activity of a fragment that is not
        // attached.
        if (isAdded) {
            KeyboardUtils.hideKeyboard(activity)
        }
    }

    /**
     * Utility method to add input filters to some text fields.
     *
     * @param editText the input for which to add this filter.
     */
    private fun addInputFilters(editText: TextInputEditText) {
        val inputFilterList = ArrayList<InputFilter>()

        // Copies the existing filters first so a length limit or similar filter set in the layout
        // is kept rather than replaced.
        inputFilterList.addAll(editText.filters)

        inputFilterList.add(UnsupportedCharacterFilter())

        editText.filters = inputFilterList.toTypedArray()
    }

    /**
     * Writes claims from the ID token into the form; each of email, family name and given name
     * only overwrites its field when it is non-empty.
     */
    override fun prefillCardDetails(userDetails: IdTokenClaims) {
        // Email
        val email = userDetails.email
        if (!email.isNullOrEmpty()) {
            rootView.findViewById<TextInputEditText>(R.id.email_edit_text)!!.setText(userDetails.email)
        }

        // Last Name
        val lastName = userDetails.familyName
        if (!lastName.isNullOrEmpty()) {
            rootView.findViewById<TextInputEditText>(R.id.last_name_edit_text)!!.setText(userDetails.familyName)
        }

        // First Name
        val firstName = userDetails.givenName
        if (!firstName.isNullOrEmpty()) {
            rootView.findViewById<TextInputEditText>(R.id.first_name_edit_text)!!.setText(userDetails.givenName)
        }
        // The address field is set whenever homeAddress is present, even to an empty string.
        // Street S and address line L give "S L"; with an empty street it is just L, and with a
        // null line it is "S " with a trailing space.
        userDetails.homeAddress?.let { homeAddress ->
            homeAddress.locality?.let { locality ->
                if (locality.isNotEmpty()) {
                    rootView.findViewById<TextInputEditText>(R.id.city_edit_text)!!.setText(locality)
                }
            }

            // Street Address
            var addressStr = ""
            homeAddress.streetAddress?.let { streetAddress ->
                if (streetAddress.isNotEmpty()) {
                    addressStr = "$streetAddress "
                }
            }


            // Address Line (custom attribute)
            var addressLine = userDetails.customAttributes.addressLine?.toString()
            addressStr = addressStr + (addressLine ?: "")
            rootView.findViewById<TextInputEditText>(R.id.address_edit_text)!!.setText(addressStr)


        }

        // Phone number
        addCardAdditionalDataPresenter.formatUkPhone(userDetails)
    }

    /**
     * Every edit to any of the seven inputs sends its full current text to validateField with the
     * matching ContactField.
     */
    override fun onAfterTextChanged(view: View, editable: Editable) {
        when (view.id) {
            R.id.first_name_edit_text   -> addCardAdditionalDataPresenter.validateField(editable.toString(), ContactField.FIRST_NAME)
            R.id.last_name_edit_text    -> addCardAdditionalDataPresenter.validateField(editable.toString(), ContactField.LAST_NAME)
            R.id.phone_number_edit_text -> addCardAdditionalDataPresenter.validateField(editable.toString(), ContactField.PHONE_NUMBER)
            R.id.email_edit_text        -> addCardAdditionalDataPresenter.validateField(editable.toString(), ContactField.EMAIL)
            R.id.address_edit_text      -> addCardAdditionalDataPresenter.validateField(editable.toString(), ContactField.ADDRESS)
            R.id.city_edit_text         -> addCardAdditionalDataPresenter.validateField(editable.toString(), ContactField.CITY)
            R.id.postcode_edit_text     -> addCardAdditionalDataPresenter.validateField(editable.toString(), ContactField.POSTCODE)
        }
    }

    /**
     * Each branch assigns textLayout exactly once, so it can be a val; for any other ContactField
     * the method returns without showing an error. requireView throws if called after the view is
     * destroyed.
     */
    override fun showFieldError(fieldType: ContactField) {
        val  textLayout : TextInputLayout

        val error = when (fieldType) {
            ContactField.FIRST_NAME -> {
                textLayout = requireView().findViewById(R.id.first_name_text_layout)
                getString(R.string.card_additional_data_first_name_error)
            }
            ContactField.LAST_NAME -> {
                textLayout = requireView().findViewById(R.id.last_name_text_layout)
                getString(R.string.card_additional_data_last_name_error)
            }
            ContactField.PHONE_NUMBER -> {
                textLayout = requireView().findViewById(R.id.phone_number_text_layout)
                getString(R.string.card_additional_data_phone_number_error)
            }
            ContactField.EMAIL -> {
                textLayout = requireView().findViewById(R.id.email_text_layout)
                getString(R.string.card_additional_data_email_error)
            }
            ContactField.ADDRESS -> {
                textLayout = requireView().findViewById(R.id.address_text_layout)
                getString(R.string.card_additional_data_address_error)
            }
            ContactField.CITY -> {
                textLayout = requireView().findViewById(R.id.city_text_layout)
                getString(R.string.card_additional_data_city_error)
            }
            ContactField.POSTCODE -> {
                textLayout = requireView().findViewById(R.id.postcode_text_layout)
                getString(R.string.card_additional_data_post_code_error)
            }
            else -> return
        }

        textLayout.isErrorEnabled = true
        textLayout.error = error
    }

    override fun clearFieldError(fieldType: ContactField) {
        // Uses the nullable view, so calls that arrive after the view is gone do nothing, while
        // showFieldError would throw in that case.
        val fieldView = when (fieldType) {
            ContactField.FIRST_NAME -> view?.findViewById<TextInputLayout>(R.id.first_name_text_layout)
            ContactField.LAST_NAME -> view?.findViewById<TextInputLayout>(R.id.last_name_text_layout)
            ContactField.PHONE_NUMBER -> view?.findViewById<TextInputLayout>(R.id.phone_number_text_layout)
            ContactField.EMAIL -> view?.findViewById<TextInputLayout>(R.id.email_text_layout)
            ContactField.ADDRESS -> view?.findViewById<TextInputLayout>(R.id.address_text_layout)
            ContactField.CITY -> view?.findViewById<TextInputLayout>(R.id.city_text_layout)
            ContactField.POSTCODE -> view?.findViewById<TextInputLayout>(R.id.postcode_text_layout)
            else -> null
        }

        fieldView?.apply {
            isErrorEnabled = false
            error = ""
        }
    }

    /**
     * Besides the button itself, this state decides whether Done on city or postcode submits the
     * form.
     */
    override fun setContinueEnabled(isEnabled: Boolean) {
        val button = rootView.findViewById<Button>(R.id.finish_button)

        button.isEnabled = isEnabled
    }

    companion object {
        @JvmStatic
        fun newInstance(redirect: Boolean, cardDetails: AddCreditCardDetails): AddCardAdditionalDataFragment2 {
            // These keys must match the ones onCreate reads, or creation fails with
            // IllegalArgumentException.
            val args = Bundle()

            args.putBoolean("redirect_key", redirect)
            args.putParcelable("details_key", cardDetails)

            val fragment = AddCardAdditionalDataFragment2()
            fragment.arguments = args

            return fragment
        }
    }
}
