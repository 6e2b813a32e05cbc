/*
 * An RxJava subject that behaves like a BehaviorSubject but can be reset so it holds no current
 * value. Every value goes into an inner BehaviorSubject typed as Any. reset pushes a private
 * sentinel object, and each subscription filters it out before casting to T, so new subscribers
 * get nothing until the next real value. subscribeActual forwards the filtered stream to the
 * downstream observer through small consumer classes, while the other Subject methods pass
 * straight to the inner subject.
 */
package com.bp.mobile.bpme.commonlibrary.utils

import io.reactivex.subjects.Subject
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class ObservableValue<T> private constructor(
        private val type: Class<T>
) : Subject<T>() {
    /**
     * Typed as Any so the sentinel can share the stream with values of T.
     */
    private val subject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()

    override fun onSubscribe(disposable: Disposable) = subject.onSubscribe(disposable)

    /**
     * Each subscriber gets its own chain. The empty handlers in the last subscribe stop RxJava
     * from treating errors as unhandled, because doOnError has already passed them on.
     */
    override fun subscribeActual(observer: Observer<in T>) {
        subject
                .filter(NotSentinelFilter)
                .cast(type)
                .doOnSubscribe(OnSubscribeConsumer(observer))
                .doOnNext(OnNextConsumer(observer))
                .doOnError(OnErrorConsumer(observer))
                .doOnComplete(OnCompleteAction(observer))
                .subscribe({ }, { })
    }
    /**
     * Example: after onNext(5) and then reset(), a new subscriber receives nothing until
     * onNext(6), and existing subscribers never see the sentinel.
     */
    fun reset() = subject.onNext(SENTINEL)

    override fun onComplete() = subject.onComplete()

    override fun onError(error: Throwable) = subject.onError(error)

    override fun onNext(value: T & Any) = subject.onNext(value as Any)

    override fun hasObservers() = subject.hasObservers()

    override fun hasThrowable() = subject.hasThrowable()

    override fun hasComplete() = subject.hasComplete()

    override fun getThrowable() = subject.throwable

    companion object {

        private val SENTINEL = Any()

        /**
         * The class is kept because cast checks each value at runtime, where the generic T is
         * erased.
         */
        @JvmStatic
        fun <T> create(clazz: Class<T>) = ObservableValue(clazz)
    }

    private class OnSubscribeConsumer<T>(
            private val observer: Observer<in T>
    ) : Consumer<Disposable> {
        override fun accept(disposable: Disposable) = observer.onSubscribe(disposable)
    }

    private object NotSentinelFilter : Predicate<Any> {
        /**
         * Uses an identity comparison, so only the exact sentinel object is dropped and never an
         * equal value.
         */
        override fun test(value: Any): Boolean = value !== SENTINEL
    }

    private class OnNextConsumer<T>(
            private val observer: Observer<in T>
    ) : Consumer<T> {
        override fun accept(value: T) = observer.onNext(value)
    }

    private class OnErrorConsumer<T>(
            private val observer: Observer<in T>
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) = observer.onError(error)
    }

    private class OnCompleteAction<T>(
            private val observer: Observer<in T>
    ) : io.reactivex.functions.Action {
        override fun run() = observer.onComplete()
    }
}
