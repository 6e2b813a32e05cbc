package com.bp.mobile.bpme.commonlibrary.utils

import io.reactivex.subjects.Subject
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * Values pass through one subject typed as Any, so the private sentinel can travel alongside T
 * values.
 */
class ObservableValue<T> private constructor(
        private val type: Class<T>
) : e_2<T>() {
    private val subject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.k()

    override fun a(disposable: b_2) = subject.a(disposable)

    /**
     * Each subscriber is wired through forwarding consumers for subscription, values, errors and
     * completion. The filter drops the sentinel first.
     */
    override fun b(observer: o<in T>) {
        subject
                .b(NotSentinelFilter)
                .a(type)
                .c(OnSubscribeConsumer(observer))
                .b(OnNextConsumer(observer))
                .a(OnErrorConsumer(observer))
                .a(OnCompleteAction(observer))
                .f()
    }
    /**
     * This pushes the sentinel, which NotSentinelFilter always rejects, so no subscriber receives
     * a value.
     */
    fun emitEmpty() = subject.a(SENTINEL)

    override fun onComplete() = subject.onComplete()

    override fun onError(error: Throwable) = subject.onError(error)

    override fun a(value: T) = subject.a(value as Any)

    companion object {

        // It is compared by identity, so no emitted value can ever match it.
        private val SENTINEL = Any()

        @JvmStatic
        fun <T> of(clazz: Class<T>) = ObservableValue(clazz)
    }

    private class OnSubscribeConsumer<T>(
            private val observer: o<in T>
    ) : f_2<b_2> {
        override fun accept(disposable: b_2) = observer.a(disposable)
    }

    private object NotSentinelFilter : j_2<Any> {
        override fun b(value: Any): Boolean = value !== SENTINEL
    }

    private class OnNextConsumer<T>(
            private val observer: o<in T>
    ) : f_2<T> {
        override fun accept(value: T) = observer.a(value)
    }

    private class OnErrorConsumer<T>(
            private val observer: o<in T>
    ) : f_2<Throwable> {
        override fun accept(error: Throwable) = observer.onError(error)
    }

    private class OnCompleteAction<T>(
            private val observer: o<in T>
    ) : io.reactivex.functions.Action {
        override fun run() = observer.onComplete()
    }
}
