package com.bp.mobile.bpme.walletlibrary.editcard.additional

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard
import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView
import com.bp.mobile.bpme.walletlibrary.model.ContactField

/**
 * Base view class to support various utilities in the layout state presentation.
 */
interface EditCardViewContract : MvpView {
    /**
     * Close the edit card screen.
     */
    fun closeScreen()

    /**
     * Show the updated card.
     * @param card A [PaymentCard] object.
     * @param index The index of the card.
     */
    fun showSavedCard(card: PaymentCard, index: Int)

    /**
     * Show an indicator that card operation is in progress.
     */
    fun showProgress()

    /**
     * Show details for a specific card.
     * @param card A [PaymentCard] object.
     */
    fun showCardDetails(card: PaymentCard)

    /**
     * Show an error when the card couldn't be saved.
     */
    fun showSaveError()

    /**
     * Set the state of the save mechanism.
     * @param enabled Boolean value to indicate whether saving the card is enabled or not.
     */
    fun setSaveEnabled(enabled: Boolean)

    /**
     * Update the save state of the edit card process.
     */
    fun updateSaveState()

    /**
     * Update the UI to show that the given field is valid.
     * @param fieldType The field type to update.
     */
    fun onStationSelected(fieldType: ContactField)

    /**
     * Update the UI to show the relevant field error.
     * @param fieldType The field type to update.
     */
    fun showFieldError(fieldType: ContactField)

    /**
     * Get the country code for the given resource id.
     * @param resId The resource id.
     * @return A string containing the ISO country code.
     */
    fun getCountryCodeFor(resId: Int): String

    /**
     * The currently selected country code. It is compared with getCountryCodeFor results to choose
     * the phone and postcode rules.
     */
    fun getCountryCode(): String

    /**
     * Called on cancel, before the keyboard is hidden and the screen closes. Field validity held
     * by the presenter is left as it is.
     */
    fun clearForm()
}
