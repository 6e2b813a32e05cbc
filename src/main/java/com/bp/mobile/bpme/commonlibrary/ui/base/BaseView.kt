/*
 * Operations a view offers for showing or hiding progress indicators and hiding the keyboard.
 */
package com.bp.mobile.bpme.commonlibrary.ui.base

interface BaseView {
    fun showProgress()

    fun hideProgress()

    fun showProgressWithBackground()
    fun showProgressOnTop()
    fun showProgressOnTopWithBackground()

    fun hideKeyboard()
}
