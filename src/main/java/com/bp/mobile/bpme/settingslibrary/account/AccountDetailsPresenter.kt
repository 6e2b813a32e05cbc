/*
 * Presenter contract that adds the zip-code update and the phone display.
 */
package com.bp.mobile.bpme.settingslibrary.account

interface AccountDetailsPresenter : AccountDetailsPresenter2 {

    fun updateZipCode(zipCode: String)

    fun getDisplayedAccountNumber(): String
}
