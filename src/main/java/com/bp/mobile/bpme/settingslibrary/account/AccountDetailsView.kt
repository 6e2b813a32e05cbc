/*
 * View contract that adds a callback for showing the zip-code error.
 */
package com.bp.mobile.bpme.settingslibrary.account

interface AccountDetailsView : AccountDetailsView2 {
    fun showZipCodeError()
}
