package com.bp.mobile.bpme.walletlibrary.addcardadditionalinfo

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.IdTokenClaims
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.utils.PhoneFormatter
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.walletlibrary.StringResources
import com.bp.mobile.bpme.walletlibrary.card.CardPresenter
import com.bp.mobile.bpme.walletlibrary.model.ContactField

/**
 * Checks the billing and contact details field by field, enabling Continue once all are valid, and
 * then enrols the card with them through the card presenter (device data, Braintree, add card).
 */
open class AddCardBasePresenter(
    private val context: Context,
    private val view: AddCardView,
    private val interactor: AddCardBaseInteractor,
    redirect: Boolean,
    schedulerProvider: SchedulerProvider
) : AddCardPresenter {

    // Done leaves this form and the card form below it, which handed the card over, for the list.
    private val enrollment = object : CardPresenter(context, view, interactor, redirect, schedulerProvider) {
        override fun showDone() {
            view.goBack()
            view.goBack()
        }
    }

    private val fieldValidity = ContactField.values().associate { it to false }.toMutableMap()

    override fun prefillFields(payload: IdTokenClaims) {
        view.prefillCardDetails(payload)
        // The prefilled fields are checked as they stand; the others wait for the person's typing,
        // and Continue stays off until every field passes.
        prefilled(payload.givenName, ContactField.FIRST_NAME)
        prefilled(payload.familyName, ContactField.LAST_NAME)
        prefilled(payload.email, ContactField.EMAIL)
        payload.homeAddress?.let { home ->
            prefilled(home.locality, ContactField.CITY)
            prefilled((if (home.streetAddress.isNullOrEmpty()) "" else "${home.streetAddress} ") +
                    (payload.customAttributes?.addressLine?.toString() ?: ""), ContactField.ADDRESS)
        }
        view.setContinueEnabled(fieldValidity.values.all { it })
    }

    private fun prefilled(value: String?, fieldType: ContactField) {
        if (!value.isNullOrEmpty()) validateField(value, fieldType)
    }

    override fun formatUkPhone(userDetails: IdTokenClaims) {
        val phone = userDetails.phoneNumber
        if (!phone.isNullOrEmpty()) {
            val formatted = PhoneFormatter(context).formatPhoneNumber(phone)
            view.showPhoneNumber(formatted)
            validateField(formatted, ContactField.PHONE_NUMBER)
        }
    }

    override fun validateField(value: String, fieldType: ContactField) {
        // Phone and postcode formats are checked only for the UK and the Netherlands.
        val checkedCountry = view.getCountryCode() == context.getString(StringResources.united_kingdom_alpha2) ||
                view.getCountryCode() == context.getString(StringResources.netherland_alpha2)
        val valid = when (fieldType) {
            ContactField.EMAIL -> interactor.isValidEmail(value)
            ContactField.PHONE_NUMBER -> if (checkedCountry) interactor.isValidPhone(value) else value.isNotEmpty()
            ContactField.POSTCODE -> if (checkedCountry) interactor.isValidPostcode(value) else value.isNotEmpty()
            else -> value.isNotEmpty()
        }
        fieldValidity[fieldType] = valid
        if (valid) view.clearFieldError(fieldType) else view.showFieldError(fieldType)
        view.setContinueEnabled(fieldValidity.values.all { it })
    }

    override fun validatePhoneAndPostcode(phone: String, postcode: String) {
        fieldValidity[ContactField.COUNTRY] = true
        validateField(phone, ContactField.PHONE_NUMBER)
        validateField(postcode, ContactField.POSTCODE)
    }

    override fun initView() {
        view.clearFields()
    }

    override fun addCard(card: PaymentCard) {
        enrollment.onCardAdded(card)
    }
}
