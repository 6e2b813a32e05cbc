/*
 * The presenter lifecycle: attach a view, later detach it. BaseFragment drives both calls.
 */
package com.bp.mobile.bpme.commonlibrary.ui.base

interface Presenter {

    fun detachView()

    fun attachView(view: MvpView)
}
