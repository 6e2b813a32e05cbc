/*
 * A base fragment for a form that edits the billing and contact details of one stored payment
 * card: seven text fields, a country popup, a finish button and a "more details" text. onCreate
 * reads the nick name and list index from the arguments, and onViewCreated prepares the views and
 * asks the presenter to load the card, which it shows through showCardDetails. On the first resume
 * of each view, listeners are attached so that every keystroke and every focus loss sends the
 * field's text to presenter.validateField. The presenter answers through showFieldError,
 * onStationSelected and setSaveEnabled. Finish copies the form into the shared
 * ProfileDataHolder.instance before asking the presenter to save, and showSavedCard then leaves
 * the screen and reports to itemListener, so setItemListener must be called before a save
 * completes.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.additional

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import com.bp.mobile.bpme.commonlibrary.core.MainAPI
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.ui.UnsupportedCharacterFilter
import com.bp.mobile.bpme.commonlibrary.ui.base.BaseFragment
import com.bp.mobile.bpme.commonlibrary.ui.webview.WebViewFragment
import com.bp.mobile.bpme.commonlibrary.ui.widget.ViewWithPopupMenu
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher
import com.bp.mobile.bpme.walletlibrary.R
import com.bp.mobile.bpme.walletlibrary.model.ContactField
import com.bp.mobile.bpme.walletlibrary.paypal.items.AccountActionListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

/**
 * The fragment is itself the focus, click and text listener for all of its fields, so each
 * callback tells the fields apart by view id.
 */
abstract class AbstractEditCardFragment : BaseFragment<EditCardPresenterContract>(),
    EditCardViewContract, View.OnFocusChangeListener, View.OnClickListener,
    ViewTextWatcher.AfterTextListener {

    companion object Factory {

        /**
         * The two argument keys are read back in onCreate and must match there; the returned
         * fragment is an EditCardAdditionalDataFragment.
         */
        fun newInstance(nickName: String, indexPosition: Int): EditCardAdditionalDataFragment {
            val args = Bundle()
            args.putString("NICK_NAME", nickName)
            args.putInt("INDEX_POSITION", indexPosition)

            val fragment = EditCardAdditionalDataFragment()
            fragment.arguments = args

            return fragment
        }

    }

    /**
     * Assigned in onCreateView; every later lookup of fields goes through it, so it must not be
     * read before the view is inflated.
     */
    protected lateinit var rootView: View
    /**
     * Passed to both loadCard and saveCard, so the same card is read and written; it stays 0 when
     * no arguments are supplied.
     */
    protected var indexPosition: Int = 0
    private var nickName: String = ""
    /**
     * -1 means no country has been picked, and getCountryCode then returns an empty string;
     * otherwise it holds the clicked menu item's id.
     */
    protected var countrySelectedIndex: Int = -1
    /**
     * Assigned in setupViews, and the popup listener writes the chosen country's title into it, so
     * setupViews must run before any menu click.
     */
    protected lateinit var countrySelected: TextInputEditText

    /**
     * Lateinit: if setItemListener was never called, showSavedCard throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var itemListener: AccountActionListener

    /**
     * Set by clearForm and cleared by updateSaveState; while true, leaving a field does not
     * validate it, but typing still does.
     */
    private var suppressFocus: Boolean = false

    /**
     * Stops a second resume of the same view from adding duplicate text watchers, which would
     * validate each edit twice; onDestroyView resets it so a new view gets its own.
     */
    private var listenersAttached: Boolean = false

    fun setItemListener(itemListener: AccountActionListener) {
        this.itemListener = itemListener
    }

    /**
     * Appends to the field's existing filters instead of replacing the array, so filters set in
     * the layout, such as a length limit, stay in force; calling it twice on one field stacks two
     * filters.
     */
    private fun addInputFilter(text: TextInputEditText) {

        val filterDisallowed = UnsupportedCharacterFilter()
        val filterList = text.filters.toMutableList()
        filterList.add(filterDisallowed)
        text.filters = filterList.toTypedArray()
    }

    /**
     * Shows the "more info" text with the privacy statement part highlighted.
     */
    private fun showPrivacyStatement(view: View) {
        val privacyStatement: String =
            getString(R.string.card_additional_data_privacy_statement)
        val moreInfo: String = getString(R.string.card_additional_data_more_info)


        val fullText: SpannableString =
            SpannableString(moreInfo + " " + privacyStatement)

        // The span starts one past moreInfo to skip the joining space: with a 10-character
        // moreInfo and a 7-character statement, it covers indices 11 to 18. Exclusive ends keep
        // text inserted at either edge unstyled.
        fullText.setSpan(
            StyleSpan(Typeface.BOLD),
            moreInfo.length + 1,
            moreInfo.length + 1 + privacyStatement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // context!! throws if the fragment is detached; it is reached from setupViews during
        // onViewCreated, when a context exists.
        val color: Int =
            ContextCompat.getColor(context!!, R.color.color_privacy_statement)
        fullText.setSpan(
            ForegroundColorSpan(color),
            moreInfo.length + 1,
            moreInfo.length + 1 + privacyStatement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        view.findViewById<TextView>(R.id.more_details_text).text = fullText
    }

    /**
     * Each ViewTextWatcher passes back its own field view, so the id selects the ContactField; ids
     * outside the seven fields are ignored. Validation runs on every change, including setText
     * calls once watchers are attached.
     */
    override fun onAfterTextChanged(view: View, s: Editable) {
        when (view.id) {
            R.id.first_name_edit_text -> {
                presenter.validateField(s.toString(), ContactField.FIRST_NAME)
            }
            R.id.last_name_edit_text -> {
                presenter.validateField(s.toString(), ContactField.LAST_NAME)
            }
            R.id.phone_number_edit_text -> {
                presenter.validateField(s.toString(), ContactField.PHONE_NUMBER)
            }
            R.id.email_edit_text -> {
                presenter.validateField(s.toString(), ContactField.EMAIL)
            }
            R.id.address_edit_text -> {
                presenter.validateField(s.toString(), ContactField.ADDRESS)
            }
            R.id.city_edit_text -> {
                presenter.validateField(s.toString(), ContactField.CITY)
            }
            R.id.postcode_edit_text -> {
                presenter.validateField(s.toString(), ContactField.POSTCODE)
            }
        }
    }

    /**
     * Turns the error on and sets the field's message on its TextInputLayout. ContactField values
     * with no field here fall through to the empty else branch, and onStationSelected undoes the
     * change.
     */
    override fun showFieldError(fieldType: ContactField) {
        when (fieldType) {
            ContactField.FIRST_NAME -> {
                requireView().findViewById<TextInputLayout>(R.id.first_name_text_layout).isErrorEnabled =
                    true
                requireView().findViewById<TextInputLayout>(R.id.first_name_text_layout).error =
                    getString(R.string.card_additional_data_first_name_error)
            }
            ContactField.LAST_NAME -> {
                requireView().findViewById<TextInputLayout>(R.id.last_name_text_layout).isErrorEnabled =
                    true
                requireView().findViewById<TextInputLayout>(R.id.last_name_text_layout).error =
                    getString(R.string.card_additional_data_last_name_error)
            }
            ContactField.PHONE_NUMBER -> {
                requireView().findViewById<TextInputLayout>(R.id.phone_number_text_layout).isErrorEnabled =
                    true
                requireView().findViewById<TextInputLayout>(R.id.phone_number_text_layout).error =
                    getString(R.string.card_additional_data_phone_number_error)
            }
            ContactField.EMAIL -> {
                requireView().findViewById<TextInputLayout>(R.id.email_text_layout).isErrorEnabled =
                    true
                requireView().findViewById<TextInputLayout>(R.id.email_text_layout).error =
                    getString(R.string.card_additional_data_email_error)
            }
            ContactField.ADDRESS -> {
                requireView().findViewById<TextInputLayout>(R.id.address_text_layout).isErrorEnabled =
                    true
                requireView().findViewById<TextInputLayout>(R.id.address_text_layout).error =
                    getString(R.string.card_additional_data_address_error)
            }
            ContactField.CITY -> {
                requireView().findViewById<TextInputLayout>(R.id.city_text_layout).isErrorEnabled =
                    true
                requireView().findViewById<TextInputLayout>(R.id.city_text_layout).error =
                    getString(R.string.card_additional_data_city_error)
            }
            ContactField.POSTCODE -> {
                requireView().findViewById<TextInputLayout>(R.id.postcode_text_layout).isErrorEnabled =
                    true
                requireView().findViewById<TextInputLayout>(R.id.postcode_text_layout).error =
                    getString(R.string.card_additional_data_post_code_error)
            }
            else -> {}
        }
    }

    /**
     * First pops this fragment off the back stack through showProgress, then hands the saved card
     * and its index to itemListener.
     */
    override fun showSavedCard(creditCard: PaymentCard, index: Int) {
        showProgress()
        itemListener.onAccountSelected(creditCard, index)
    }

    /**
     * Pops the back stack rather than showing anything; fragmentManager!! throws if the fragment
     * is no longer attached.
     */
    override fun showProgress() {
        fragmentManager!!.popBackStack()
    }

    /**
     * Clears the error for the matching field by disabling it and emptying the message; unmapped
     * fields give null, and the safe call skips them.
     */
    override fun onStationSelected(fieldType: ContactField) {
        val layout: TextInputLayout? = when (fieldType) {
            ContactField.FIRST_NAME -> requireView().findViewById(R.id.first_name_text_layout)
            ContactField.LAST_NAME -> requireView().findViewById(R.id.last_name_text_layout)
            ContactField.PHONE_NUMBER -> requireView().findViewById(R.id.phone_number_text_layout)
            ContactField.EMAIL -> requireView().findViewById(R.id.email_text_layout)
            ContactField.ADDRESS -> requireView().findViewById(R.id.address_text_layout)
            ContactField.CITY -> requireView().findViewById(R.id.city_text_layout)
            ContactField.POSTCODE -> requireView().findViewById(R.id.postcode_text_layout)
            else -> null
        }
        layout?.apply {
            isErrorEnabled = false
            error = ""
        }
    }

    /**
     * Only non-null, non-empty values are written, so a blank stored value leaves the field as it
     * was. Country is not filled here, so countrySelectedIndex keeps its current value.
     */
    override fun showCardDetails(creditCard: PaymentCard) {
        creditCard.firstName?.takeIf { text -> text.isNotEmpty() }?.apply {
            rootView.findViewById<TextInputEditText>(R.id.first_name_edit_text).setText(
                this
            )
        }

        creditCard.lastName?.takeIf { text -> text.isNotEmpty() }?.apply {
            rootView.findViewById<TextInputEditText>(R.id.last_name_edit_text).setText(
                this
            )
        }

        creditCard.mobilePhone?.takeIf { text -> text.isNotEmpty() }?.apply {
            rootView.findViewById<TextInputEditText>(R.id.phone_number_edit_text).setText(
                this
            )
        }

        creditCard.email?.takeIf { text -> text.isNotEmpty() }?.apply {
            rootView.findViewById<TextInputEditText>(R.id.email_edit_text).setText(
                this
            )
        }

        creditCard.addressLine1?.takeIf { text -> text.isNotEmpty() }?.apply {
            rootView.findViewById<TextInputEditText>(R.id.address_edit_text).setText(
                this
            )
        }

        creditCard.city?.takeIf { text -> text.isNotEmpty() }?.apply {
            rootView.findViewById<TextInputEditText>(R.id.city_edit_text).setText(
                this
            )
        }

        creditCard.postalCode?.takeIf { text -> text.isNotEmpty() }?.apply {
            rootView.findViewById<TextInputEditText>(R.id.postcode_edit_text).setText(
                this
            )
        }
    }

    /**
     * The presenter decides when saving is allowed; this only mirrors that onto the finish button.
     */
    override fun setSaveEnabled(enable: Boolean) {
        val finishButton: Button = rootView.findViewById(R.id.finish_button)
        finishButton.isEnabled = enable
    }

    /**
     * resId must name a string resource; any other id makes getString throw
     * Resources.NotFoundException.
     */
    override fun getCountryCodeFor(resId: Int): String {
        val iso_country = resources.getString(resId)
        return iso_country
    }

    /**
     * Shown only while a context exists, and otherwise skipped silently. Because the dialog is not
     * cancelable, it closes only through the OK button, whose null listener just dismisses it.
     */
    override fun showSaveError() {
        context?.let { context ->
            val builder = AlertDialog.Builder(context)
            builder.setCancelable(false)
            builder.setTitle(getString(R.string.edit_card_title))
            builder.setMessage(getString(R.string.edit_card_message))
            builder.setPositiveButton(android.R.string.ok, null)
            builder.show()
        }
    }

    /**
     * Finish writes every field into the shared ProfileDataHolder.instance before the save
     * request, so the holder carries this form's values even if the wrapped presenter call does
     * not run. Country is upper-cased with the default locale and is empty when no country was
     * picked.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.finish_button -> {
                ProfileDataHolder.instance.apply {
                    this.nickName = this@AbstractEditCardFragment.nickName
                    this.firstName =
                        requireView().findViewById<TextInputEditText>(R.id.first_name_edit_text).text.toString()
                    this.lastName =
                        requireView().findViewById<TextInputEditText>(R.id.last_name_edit_text).text.toString()
                    this.addressLine1 =
                        requireView().findViewById<TextInputEditText>(R.id.address_edit_text).text.toString()
                    this.city =
                        requireView().findViewById<TextInputEditText>(R.id.city_edit_text).text.toString()
                    this.zipCode =
                        requireView().findViewById<TextInputEditText>(R.id.postcode_edit_text).text.toString()
                    this.country = getCountryCode().uppercase(Locale.getDefault())
                    this.billingPhone =
                        requireView().findViewById<TextInputEditText>(R.id.phone_number_edit_text).text.toString()
                    this.billingEmail =
                        requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text.toString()
                }

                runWhenOnline {
                    presenter.saveCard(indexPosition)
                }
            }
            // Tapping the privacy text sends cancelEdit to the presenter, also wrapped in
            // runWhenOnline.
            R.id.more_details_text -> {
                runWhenOnline {
                    presenter.cancelEdit()
                }
            }
        }
    }

    /**
     * The index is used directly on the country-code array, so menu item ids must equal array
     * positions: index 2 returns the third code. An id past the array's end throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getCountryCode(): String {
            if (countrySelectedIndex == -1) return ""
            return resources.getStringArray(R.array.list_of_country_codes)[countrySelectedIndex]
        }

    /**
     * Missing arguments, or missing keys, leave nickName as an empty string and indexPosition at
     * 0.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        args?.let { it ->
            nickName = it.getString("NICK_NAME", "")
            indexPosition = it.getInt("INDEX_POSITION", 0)
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_edit_card_additional_info, container, false)
        return rootView
    }

    /**
     * Validates only when a field loses focus and suppressFocus is off. The text is fetched again
     * by id from requireView, which throws if the view is gone.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus && !suppressFocus) {
            when (view.id) {
                R.id.first_name_edit_text -> {
                    presenter.validateField(
                        requireView().findViewById<TextInputEditText>(R.id.first_name_edit_text).text.toString(),
                        ContactField.FIRST_NAME
                    )
                }
                R.id.last_name_edit_text -> {
                    presenter.validateField(
                        requireView().findViewById<TextInputEditText>(R.id.last_name_edit_text).text.toString(),
                        ContactField.LAST_NAME
                    )
                }
                R.id.phone_number_edit_text -> {
                    presenter.validateField(
                        requireView().findViewById<TextInputEditText>(R.id.phone_number_edit_text).text.toString(),
                        ContactField.PHONE_NUMBER
                    )
                }
                R.id.email_edit_text -> {
                    presenter.validateField(
                        requireView().findViewById<TextInputEditText>(R.id.email_edit_text).text.toString(),
                        ContactField.EMAIL
                    )
                }
                R.id.address_edit_text -> {
                    presenter.validateField(
                        requireView().findViewById<TextInputEditText>(R.id.address_edit_text).text.toString(),
                        ContactField.ADDRESS
                    )
                }
                R.id.city_edit_text -> {
                    presenter.validateField(
                        requireView().findViewById<TextInputEditText>(R.id.city_edit_text).text.toString(),
                        ContactField.CITY
                    )
                }
                R.id.postcode_edit_text -> {
                    presenter.validateField(
                        requireView().findViewById<TextInputEditText>(R.id.postcode_edit_text).text.toString(),
                        ContactField.POSTCODE
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached once per view, on the first resume, after the view and
        // countrySelected exist.
        if (!listenersAttached) {
            setupListeners()
            listenersAttached = true
        }
        // Runs on every resume, after the one-time listener setup, so the presenter is attached
        // only once the field callbacks are in place.
        attachPresenter()
    }

    /**
     * Each field gets a watcher that carries the field's own view, which is how onAfterTextChanged
     * can switch on the view id.
     */
    protected fun setupListeners() {
        rootView.findViewById<EditText>(R.id.first_name_edit_text).addTextChangedListener(
            ViewTextWatcher(
                rootView.findViewById<View>(R.id.first_name_edit_text),
                this
            )
        )
        rootView.findViewById<EditText>(R.id.last_name_edit_text).addTextChangedListener(
            ViewTextWatcher(
                rootView.findViewById<View>(R.id.last_name_edit_text),
                this
            )
        )
        rootView.findViewById<EditText>(R.id.phone_number_edit_text).addTextChangedListener(
            ViewTextWatcher(
                rootView.findViewById<View>(R.id.phone_number_edit_text),
                this
            )
        )
        rootView.findViewById<EditText>(R.id.email_edit_text).addTextChangedListener(
            ViewTextWatcher(
                rootView.findViewById<View>(R.id.email_edit_text),
                this
            )
        )
        rootView.findViewById<EditText>(R.id.address_edit_text).addTextChangedListener(
            ViewTextWatcher(
                rootView.findViewById<View>(R.id.address_edit_text),
                this
            )
        )
        rootView.findViewById<EditText>(R.id.city_edit_text).addTextChangedListener(
            ViewTextWatcher(
                rootView.findViewById<View>(R.id.city_edit_text),
                this
            )
        )
        rootView.findViewById<EditText>(R.id.postcode_edit_text).addTextChangedListener(
            ViewTextWatcher(
                rootView.findViewById<View>(R.id.postcode_edit_text),
                this
            )
        )

        rootView.findViewById<EditText>(R.id.first_name_edit_text)
            .setOnFocusChangeListener(this)
        rootView.findViewById<EditText>(R.id.last_name_edit_text)
            .setOnFocusChangeListener(this)
        rootView.findViewById<EditText>(R.id.phone_number_edit_text)
            .setOnFocusChangeListener(this)
        rootView.findViewById<EditText>(R.id.email_edit_text)
            .setOnFocusChangeListener(this)
        rootView.findViewById<EditText>(R.id.address_edit_text)
            .setOnFocusChangeListener(this)
        rootView.findViewById<EditText>(R.id.city_edit_text)
            .setOnFocusChangeListener(this)
        rootView.findViewById<EditText>(R.id.postcode_edit_text)
            .setOnFocusChangeListener(this)

        rootView.findViewById<Button>(R.id.finish_button).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.more_details_text)
            .setOnClickListener(this)

        // Choosing a country shows its title, stores its item id as the index for getCountryCode,
        // and then re-validates the current phone and postcode texts together with the new
        // selection.
        rootView.findViewById<ViewWithPopupMenu>(R.id.country_text_popup)
            .bindPopupMenu(activity, object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(menuItem: MenuItem): Boolean {

                    countrySelected.setText(menuItem.title)
                    countrySelectedIndex = menuItem.itemId
                    requireView().findViewById<TextInputEditText>(R.id.phone_number_edit_text)
                        .run {
                            presenter.validatePhoneAndPostcode(
                                text.toString(),
                                requireView().findViewById<TextInputEditText>(R.id.postcode_edit_text).text.toString()
                            )
                        }
                    // Returning false leaves the menu click marked as not consumed.
                    return false
                }
            })
    }

    /**
     * Order matters here: countrySelected is set here, before onResume attaches the popup
     * listener, and the filters are installed before loadCard, so text filled in through
     * showCardDetails also passes through them.
     */
    protected fun setupViews() {
        MainAPI.getInstance().sessionListener.showSnackbar(
            getString(R.string.edit_card_screen_title),
            R.drawable.ic_arrow_back_white_24dp,
            R.drawable.gradient_background
        )
        showPrivacyStatement(rootView)

        countrySelected =
            rootView.findViewById<ViewWithPopupMenu>(R.id.country_text_popup)
                .findViewById(R.id.value_selected)
        addInputFilter(rootView.findViewById<TextInputEditText>(R.id.first_name_edit_text))
        addInputFilter(rootView.findViewById<TextInputEditText>(R.id.last_name_edit_text))
        addInputFilter(rootView.findViewById<TextInputEditText>(R.id.phone_number_edit_text))
        addInputFilter(rootView.findViewById<TextInputEditText>(R.id.email_edit_text))
        addInputFilter(rootView.findViewById<TextInputEditText>(R.id.address_edit_text))
        addInputFilter(rootView.findViewById<TextInputEditText>(R.id.city_edit_text))
        addInputFilter(rootView.findViewById<TextInputEditText>(R.id.postcode_edit_text))
        presenter.loadCard(indexPosition)
    }

    /**
     * Runs every time a view is created, so a recreated view gets its filters and a fresh card
     * load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Turns focus-loss validation back on after clearForm has paused it.
     */
    override fun updateSaveState() {
        suppressFocus = false
    }

    /**
     * Resetting the flag makes the next resume attach listeners to the new view; rootView still
     * points at the old view until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listenersAttached = false
    }

    /**
     * Only pauses focus-loss validation; the field texts themselves are left unchanged.
     */
    override fun clearForm() {
        suppressFocus = true
    }

    /**
     * Opens a web view with the privacy policy title and URL through the session listener, passing
     * true and the gradient background.
     */
    override fun closeScreen() {
        MainAPI.getInstance().sessionListener.showFragment(
            WebViewFragment.newInstance(
                getString(R.string.privacy_policy_title),
                getString(
                    R.string.privacy_url
                )
            ), true, R.drawable.gradient_background
        )
    }
}
