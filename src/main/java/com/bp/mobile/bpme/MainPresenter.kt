/*
 * Defines the enrolment presenter contract, which MainPresenterImpl implements against a MainView.
 */
package com.bp.mobile.bpme

interface MainPresenter {

    fun startEnrolment()

    fun onEnrolmentError()

    fun subscribeEnrolmentStatus()

    fun clear()

    fun refresh()
}
