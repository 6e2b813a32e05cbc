/*
 * Drives the card-editing screen: it loads a card from the interactor into the view, tracks
 * whether each contact field is valid, and enables saving only while no tracked field is invalid.
 * prefillFields seeds the validity map once from the loaded card, and validateField then
 * overwrites single entries as the user edits. Saving builds an update request through the
 * interactor and runs it on the io scheduler. The outcome is handled on the main thread, where a
 * successful response reaches showSavedCard and every failure reaches showSaveError. Each
 * subscription is kept in the inherited disposables container.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.additional

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.payment.PaymentResult
import com.bp.mobile.bpme.payment.UpdatePaymentCardResponse
import com.bp.mobile.bpme.walletlibrary.StringResources
import com.bp.mobile.bpme.walletlibrary.model.ContactField

/**
 * Base presenter to support various utilities in the layout state presentation.
 */
open class BaseEditCardPresenter(
    private val editCardView: EditCardViewContract,
    private val interactor: CardDataInteractor,
    private val schedulerProvider: SchedulerProvider
) : BasePresenter<EditCardViewContract>(), EditCardPresenterContract {
    private val tag = BaseEditCardPresenter::class.java.simpleName
    /**
     * Keys are ContactField.toString() values, and each value is true while that field passes its
     * check. The map stays empty until prefillFields seeds it.
     */
    private val fieldValidity = mutableMapOf<String, Boolean>()

    /**
     * True when no entry is false, which includes an empty map; for example {FIRST_NAME=true,
     * EMAIL=false} gives false.
     */
    private val isAllFieldsValid: Boolean
        get() = !fieldValidity.any { !it.value }

    override fun loadCard(index: Int) {
        // A missing card throws here, so the view and the validity map are never touched for a
        // null card.
        val card: PaymentCard = interactor.getCardAt(index) ?: throw NullPointerException()
        editCardView.showCardDetails(card)
        // Runs after showCardDetails, so the save button's state reflects the card's stored
        // values.
        prefillFields(card)
    }

    override fun cancelEdit() {
        editCardView.clearForm()
        editCardView.hideKeyboard()
        editCardView.closeScreen()
    }

    override fun saveCard(index: Int) {
        editCardView.hideProgress()
        editCardView.hideKeyboard()
        // The card is looked up again at save time; a null result goes straight to the error path
        // without any network call.
        val card: PaymentCard? = interactor.getCardAt(index)
        if (card != null) {
            val updateRequest = interactor.createUpdateRequest()
            val paymentAccountURI = interactor.getPaymentAccountUri(card)
            disposables.add(
                interactor.updateCard(paymentAccountURI, updateRequest)
                    .observeOn(schedulerProvider.mainThread())
                    .subscribeOn(schedulerProvider.io())
                    .subscribe(
                        { result ->
                            when (result) {
                                is PaymentResult.PaymentCardUpdated -> handleSaveResult(result.response, card, index)
                                is PaymentError.HttpError -> showSaveError()
                                else -> {}
                            }
                        },
                        { error ->
                            Logger.debug(tag, error.message)
                            // Any error in the stream is logged and shown as the same save error
                            // as a failed response.
                            showSaveError()
                        }
                    )
            )
        } else {
            showSaveError()
        }
    }

    private fun handleSaveResult(response: UpdatePaymentCardResponse, card: PaymentCard, index: Int) {
        editCardView.hideLoading()
        editCardView.showProgress()
        // The response's own success code decides the outcome, even when the call itself
        // completed.
        if (response.isSuccessCodeValid()) {
            editCardView.showSavedCard(card, index)
        } else {
            editCardView.showSaveError()
        }
    }

    private fun showSaveError() {
        editCardView.hideLoading()
        editCardView.showSaveError()
    }

    protected fun initFieldValidity() {
        // Every ContactField starts out invalid. This includes COUNTRY, which prefillFields never
        // sets and only validatePhoneAndPostcode marks true.
        ContactField.values().forEach { fieldValidity[it.toString()] = false }
    }

    fun prefillFields(creditCard: PaymentCard) {
        // Seeding happens only on the first call; later calls just recompute the save state from
        // the existing entries. Here a field counts as valid when it is non-null and non-empty,
        // with no format check.
        if (fieldValidity.isEmpty()) {
            initFieldValidity()
            if (creditCard.firstName?.isNotEmpty() == true) {
                fieldValidity[ContactField.FIRST_NAME.toString()] = true
            }
            if (creditCard.lastName?.isNotEmpty() == true) {
                fieldValidity[ContactField.LAST_NAME.toString()] = true
            }
            if (creditCard.mobilePhone?.isNotEmpty() == true) {
                fieldValidity[ContactField.PHONE_NUMBER.toString()] = true
            }
            if (creditCard.email?.isNotEmpty() == true) {
                fieldValidity[ContactField.EMAIL.toString()] = true
            }
            if (creditCard.addressLine1?.isNotEmpty() == true) {
                fieldValidity[ContactField.ADDRESS.toString()] = true
            }
            if (creditCard.city?.isNotEmpty() == true) {
                fieldValidity[ContactField.CITY.toString()] = true
            }
            if (creditCard.postalCode?.isNotEmpty() == true) {
                fieldValidity[ContactField.POSTCODE.toString()] = true
            }
        }
        editCardView.setSaveEnabled(isAllFieldsValid)
        editCardView.updateSaveState()
    }

    override fun validateField(value: String, fieldType: ContactField) {
        var fieldValid = false
        when (fieldType) {
            ContactField.PHONE_NUMBER -> {
                // The interactor checks the format only when the view's country code matches the
                // UK or Netherlands code; for any other country, any non-empty value such as "abc"
                // passes.
                fieldValid = if (!(editCardView.getCountryCode() == editCardView.getCountryCodeFor(StringResources.united_kingdom_alpha2)) &&
                    !(editCardView.getCountryCode() == editCardView.getCountryCodeFor(StringResources.netherland_alpha2))
                ) value.isNotEmpty() else (value.isNotEmpty() && interactor.isValidPhone(value))
            }
            // Email is always checked against the pattern, whatever the country.
            ContactField.EMAIL -> fieldValid = interactor.isValidEmail(value)
            ContactField.POSTCODE -> {
                fieldValid = if (!(editCardView.getCountryCode() == editCardView.getCountryCodeFor(StringResources.united_kingdom_alpha2)) &&
                    !(editCardView.getCountryCode() == editCardView.getCountryCodeFor(StringResources.netherland_alpha2))
                ) value.isNotEmpty() else (value.isNotEmpty() && interactor.isValidPostcode(value))
            }
            else -> {
                // All remaining fields only need to be non-empty.
                if (value.isNotEmpty()) fieldValid = true
            }
        }
        // The result overwrites this field's entry, and the view then shows either the error or
        // the valid indicator. After that the save button is recomputed across all fields.
        fieldValidity[fieldType.toString()] = fieldValid
        if (!fieldValid) {
            editCardView.showFieldError(fieldType)
        } else {
            editCardView.onStationSelected(fieldType)
        }
        editCardView.setSaveEnabled(isAllFieldsValid)
    }

    override fun validatePhoneAndPostcode(phone: String, postcode: String) {
        // COUNTRY is marked valid first; then phone and postcode are checked again, because their
        // rules depend on the selected country.
        fieldValidity[ContactField.COUNTRY.toString()] = true
        validateField(phone, ContactField.PHONE_NUMBER)
        validateField(postcode, ContactField.POSTCODE)
    }
}
