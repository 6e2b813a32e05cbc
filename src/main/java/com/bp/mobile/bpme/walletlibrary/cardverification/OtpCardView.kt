/*
 * View contract that OTP presenters drive to show attempts, errors, enabled actions and navigation
 * to the wallet list.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

internal interface OtpCardView : MvpView {

    fun showAttemptsLeft(attemptsLeft: Int)

    fun showGenericError()


    fun resetErrorState()

    fun navigateToWalletList()

    fun setActionsEnabled(enabled: Boolean)
}
