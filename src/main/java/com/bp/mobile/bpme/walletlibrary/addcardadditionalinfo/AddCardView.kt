package com.bp.mobile.bpme.walletlibrary.addcardadditionalinfo

import com.bp.mobile.bpme.commonlibrary.model.IdTokenClaims
import com.bp.mobile.bpme.walletlibrary.card.WalletFragmentView
import com.bp.mobile.bpme.walletlibrary.model.ContactField

/** The billing and contact details screen of the add-card flow, as its presenter drives it. */
interface AddCardView : WalletFragmentView {

    fun getCountryCode(): String

    // Opens the privacy statement
    fun clearFields()

    fun hideKeyboard()

    fun showPhoneNumber(phoneNumber: String)

    fun initViews()

    fun initFields()

    fun prefillCardDetails(userDetails: IdTokenClaims)

    fun showFieldError(fieldType: ContactField)

    fun clearFieldError(fieldType: ContactField)

    fun setContinueEnabled(isEnabled: Boolean)
}
