/*
 * Account details screen that adds street, address-line, city and zip inputs to the base form and
 * tidies first and last names as they are typed. bindViews must run before populateFields, because
 * the address inputs are lateinit and are set only there. populateFields fills the inputs from
 * presenter.user, and each later edit goes through onAfterTextChanged to presenter.recordField.
 * The update button sends the zip code to the presenter, which either calls showZipCodeError or
 * submits the form. buildUserDetails then copies the address inputs into the contact.
 */
package com.bp.mobile.bpme.settingslibrary.account

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.bp.mobile.bpme.commonlibrary.model.SalesforceContact
import com.bp.mobile.bpme.commonlibrary.utils.PhoneFormatter
import com.bp.mobile.bpme.commonlibrary.utils.StringUtils
import com.bp.mobile.bpme.commonlibrary.utils.ViewTextWatcher
import com.bp.mobile.bpme.commonlibrary.utils.z0.FormField
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl
import com.bp.mobile.bpme.settingslibrary.MenuIds
import com.bp.mobile.bpme.settingslibrary.SettingsStrings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class AccountDetailsFragment : AccountDetailsFragment2<AccountDetailsPresenter>(), AccountDetailsView,
        View.OnFocusChangeListener {
    private lateinit var street: TextInputEditText
    private lateinit var address: TextInputEditText
    private lateinit var city: TextInputEditText
    private lateinit var zipCode: TextInputEditText
    private lateinit var zipCodeLabel: TextInputLayout

    /**
     * Starts from the base contact and overwrites its street, city, address line and postal code
     * with the current input text, untrimmed.
     */
    override fun buildUserDetails(): SalesforceContact {
        return super.buildUserDetails().apply {
            this.street = this@AccountDetailsFragment.street.text.toString()
            this.city = this@AccountDetailsFragment.city.text.toString()
            this.addressLine = address.text.toString()
            this.postalCode = this@AccountDetailsFragment.zipCode.text.toString()
        }
    }

    override fun populateFields() {
        super.populateFields()
        // The phone input shows the store's formatted phone, not a value from the user's address.
        phoneInput.setText(presenter.getDisplayedAccountNumber())
        // With no home address, none of the four inputs is written, not even the address line,
        // which comes from customAttributes.
        presenter.user.homeAddress?.apply {
            street.setText(streetAddress.orEmpty())
            city.setText(locality.orEmpty())
            zipCode.setText(postalCode.orEmpty())
            address.setText(presenter.user.customAttributes.addressLine.orEmpty())
        }
        // The watchers are added after the setText calls above, so loading the saved values does
        // not fire them.
        street.addTextChangedListener(ViewTextWatcher(street, this))
        address.addTextChangedListener(ViewTextWatcher(address, this))
        city.addTextChangedListener(ViewTextWatcher(city, this))
        zipCode.addTextChangedListener(ViewTextWatcher(zipCode, this))
    }

    /**
     * Called back by the presenter when the zip check fails; the error stays until the next zip
     * edit clears it in onAfterTextChanged.
     */
    override fun showZipCodeError() {
        zipCode.requestFocus()
        zipCodeLabel.apply {
            isErrorEnabled = true
            error = getString(SettingsStrings.zip_code_error)
        }
        // scrollTo sets the scroll offset to the layout's bottom coordinate, which moves that edge
        // of the zip layout to the top of the scroll view.
        scrollView.scrollTo(0, zipCodeLabel.bottom)
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        street = view.findViewById(MenuIds.street)
        address = view.findViewById(MenuIds.address)
        city = view.findViewById(MenuIds.city)
        zipCode = view.findViewById(MenuIds.zipcode)
        zipCodeLabel = view.findViewById(MenuIds.zipcode_edit_text)
    }

    /**
     * Only the update button is handled; other ids fall through the when and do not reach the
     * superclass.
     */
    override fun onClick(view: View) {
        when (view.id) {
            MenuIds.update_account_settings_button -> presenter.updateZipCode(zipCode.text.toString())
        }
    }

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // tidy up first and last name once the field loses focus
        when (view.id) {
            MenuIds.first_name, MenuIds.last_name -> {
                if (!hasFocus) {
                    val editText = view as TextInputEditText
                    // Needs at least two characters that are not all whitespace, so a lone "-" or
                    // "." is left as typed.
                    if (editText.text != null && editText.text.toString().isNotEmpty()
                            && !editText.text.toString().isBlank() && editText.text.toString().length > 1) {
                        val trimChars = arrayListOf('\'', '-', '/', '.', ' ')
                        // The trimmed text replaces the field's content, which also fires the text
                        // watchers on that field.
                        editText.setText(StringUtils.trimTrailingChars(editText.text.toString(), trimChars))
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dropping the listener while paused, and setting it again in onResume, means names are
        // trimmed on focus loss only while the fragment is resumed.
        requireView().findViewById<TextInputEditText>(MenuIds.first_name).onFocusChangeListener = null
        requireView().findViewById<TextInputEditText>(MenuIds.last_name).onFocusChangeListener = null
    }

    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextInputEditText>(MenuIds.first_name).onFocusChangeListener = this
        requireView().findViewById<TextInputEditText>(MenuIds.last_name).onFocusChangeListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val firstName = requireView().findViewById<TextInputEditText>(MenuIds.first_name)
        // Unlike the focus listener, the leading-character watchers are attached once for each
        // created view.
        attachNameWatcher(firstName)

        val lastName = requireView().findViewById<TextInputEditText>(MenuIds.last_name)
        attachNameWatcher(lastName)
    }

    override fun createPresenter(): AccountDetailsPresenter = AccountDetailsPresenterImpl(
            AccountStoreImpl(context, PhoneFormatter(context)), this, SchedulerProviderImpl.getInstance())

    override fun onAfterTextChanged(view: View, s: Editable) {
        when (view.id) {
            MenuIds.street -> {
                // Each address edit is reported with the value held on presenter.user, the new
                // text and the matching FormField.
                presenter.recordField(presenter.user.homeAddress?.streetAddress, s.toString(), FormField.HOUSE_NUMBER)
            }
            MenuIds.address -> {
                presenter.recordField(presenter.user.customAttributes.addressLine, s.toString(), FormField.ADDRESS_LINE)
            }
            MenuIds.city -> {
                presenter.recordField(presenter.user.homeAddress?.locality, s.toString(), FormField.TOWN)
            }
            MenuIds.zipcode -> {
                // Any zip edit clears the error that showZipCodeError set.
                zipCodeLabel.error = null
                zipCodeLabel.isErrorEnabled = false
                presenter.recordField(presenter.user?.homeAddress?.postalCode, s.toString(), FormField.POST_CODE)
            }
        }
        // The superclass runs after the address cases, so it still sees views this method does not
        // handle.
        super.onAfterTextChanged(view, s)
    }

    private fun attachNameWatcher(textInputEditText: TextInputEditText) {
        val textWatcher = NameTextWatcher(textInputEditText)
        textInputEditText.addTextChangedListener(textWatcher)
    }


    /**
     * Removes one leading character from the set on each call. Because setText fires this watcher
     * again, "--Ann" becomes "-Ann" and then "Ann".
     */
    class NameTextWatcher(private val editText: TextInputEditText) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            val removeChars = arrayListOf('\'', '-', '/', '.', ' ')
            editable?.toString()?.apply {
                if (this.isNotEmpty() && removeChars.contains(this[0])) {
                    editText.setText(substring(1, this.length))
                }
            }
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    }
}
