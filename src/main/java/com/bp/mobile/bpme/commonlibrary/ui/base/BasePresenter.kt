/*
 * Holds the attached view, typed through an unchecked cast, and a CompositeDisposable for
 * subscriptions. Detaching nulls the view and clears the disposables, which disposes them while
 * the container stays reusable.
 */
package com.bp.mobile.bpme.commonlibrary.ui.base

import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<T : MvpView> : Presenter {

    protected var view: T? = null
        private set

    protected val disposables = CompositeDisposable()

    @Suppress("UNCHECKED_CAST")
    override fun attachView(mvpView: MvpView) {
        view = mvpView as T
    }

    override fun detachView() {
        view = null
        disposables.clear()
    }
}
