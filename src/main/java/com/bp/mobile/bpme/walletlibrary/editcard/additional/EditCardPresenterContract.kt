package com.bp.mobile.bpme.walletlibrary.editcard.additional

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter
import com.bp.mobile.bpme.walletlibrary.model.ContactField

interface EditCardPresenterContract : Presenter {
    /**
     * Provide the view with card details to edit.
     * @param index The index of the card to retrieve.
     */
    fun loadCard(index: Int)

    /**
     * Cancel the current editing operation.
     */
    fun cancelEdit()

    /**
     * Save the updated card.
     * @param index The index of the card to retrieve.
     */
    fun saveCard(index: Int)

    /**
     * Marks the country valid, then validates phone and postcode against the view's current
     * country code.
     */
    fun validatePhoneAndPostcode(phone: String, postcode: String)
    /**
     * Records the field's validity, shows its error or valid state, and refreshes the save button.
     */
    fun validateField(value: String, fieldType: ContactField)
}
