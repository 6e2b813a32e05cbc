/*
 * Holds the attached view and a composite of Rx subscriptions that live for the presenter's
 * lifetime. `initView` stores the view and `destroy` drops it and disposes every subscription
 * added so far. `registerAppScreenViewedEvent` emits the context's simple class name once and
 * passes it, on the main thread, to `AnalyticsTracker.trackScreenView`.
 */
package com.bp.mobile.bpme.commonlibrary.ui.base

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

abstract class BasePresenterImpl<T : BaseView> : BasePresenter {
    private val TAG = BasePresenterImpl::class.java.name
    val subscription = CompositeDisposable()
    var view: T? = null
        protected set

    override fun initView(baseView: BaseView) {
        view = baseView as T
    }

    override fun destroy() {
        view = null
        // `clear` disposes the current subscriptions but leaves the composite usable, so this
        // presenter can add new subscriptions after `destroy`.
        subscription.clear()
    }

    override fun registerAppScreenViewedEvent(context: Context) {
        // The subject never completes, so the stream stays subscribed after its single `startWith`
        // emission until `destroy` clears it.
        PublishSubject.create<String>()
            .startWith(context.javaClass.simpleName)
            .compose { upstream ->
                upstream.subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread(),
                        false
                    )
            }
            .subscribe({ screenName -> onScreenNameAvailable(context, screenName) },
                { TAG })
            .run {
                subscription.add(this)
            }
    }

    private fun onScreenNameAvailable(context: Context, screenName: String) {
        AnalyticsTracker.trackScreenView(context, screenName)
    }

}
