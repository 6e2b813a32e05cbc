/*
 * Wraps a no-internet dialog fragment as the internet connection error message and dismisses that
 * dialog on request.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import com.bp.mobile.bpme.commonlibrary.ui.dialogs.NoInternetDialogFragment

class InternetErrorMessage(
    private val dialog: NoInternetDialogFragment
) : ErrorMessage(ErrorType.INTERNET_CONNECTION_ERROR) {
    override fun dismiss() {
        dialog.dismiss()
    }
}
