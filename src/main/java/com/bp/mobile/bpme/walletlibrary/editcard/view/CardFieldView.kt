/*
 * View contract for one card field: it shows a nickname or a TpinCreditCard's field state,
 * messages, errors and an empty state, and toggles editability.
 */
package com.bp.mobile.bpme.walletlibrary.editcard.view

import com.bp.mobile.bpme.commonlibrary.model.TpinCreditCard
import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface CardFieldView : Presenter {
    fun showNickname(name: String)
    fun showFieldState(card: TpinCreditCard)
    fun hideKeyboard()
    fun showEmptyState()
    fun showMessage(message: String)
    fun showDefaultError()
    fun setEditable(editable: Boolean)
}
