/*
 * Defines the view contract the enrolment presenter drives: loading, results, navigation and
 * revocation.
 */
package com.bp.mobile.bpme

interface MainView {

    fun navigateToEnrolment()

    fun showEnrolmentSuccess()

    fun showEnrolmentError()

    fun onSessionRevoked()

    fun showLoading()

    fun hideLoading()
}
