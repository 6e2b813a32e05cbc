/*
 * Presenter-side contract for OTP screens covering loading, enabling actions, inline errors and
 * message dialogs. It extends Presenter, not a view type.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

internal interface OtpBaseView : Presenter {

    fun showLoading()

    fun hideLoadingView()

    fun setActionsEnabled(enabled: Boolean)

    fun showErrorMessage(message: String)

    fun hideErrorMessage()

    fun showMessageDialog(title: String, message: String)

}
