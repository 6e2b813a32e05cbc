/*
 * The calls a presenter may make on its view: loading, keyboard and alerts.
 */
package com.bp.mobile.bpme.commonlibrary.ui.base

interface MvpView {

    fun showLoading()

    fun hideProgress()

    fun hideLoading()

    fun hideKeyboard()

    fun showAlertDialog(title: String, message: String, messagePositiveButton: String)
}
