/*
 * Holds the latest value of type T in two ways: a BehaviorSubject for live subscribers, and a
 * plain field read by one-shot snapshots. setValue feeds both, reset swaps in a fresh subject, and
 * clear also forgets the stored value.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.data

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.subjects.BehaviorSubject

internal abstract class CachedValue<T : Any> {
    internal var subject: BehaviorSubject<T> =
        BehaviorSubject.create<T>()
        private set

    private var lastValue: T? = null

    /**
     * Cold snapshot: each subscriber gets the stored value once, or nothing when it is null, and
     * then completion. Later setValue calls are not seen.
     */
    fun asObservable(): Observable<T> {
        return Observable.create { emitter: ObservableEmitter<T> ->
            val value = lastValue
            if (value != null) {
                emitter.onNext(value)
            }
            emitter.onComplete()
        }
    }

    /**
     * Current subscribers get onComplete and keep the old subject. The new subject replays nothing
     * until the next non-null setValue, although lastValue is kept.
     */
    fun reset() {
        subject.onComplete()
        subject = BehaviorSubject.create<T>()
    }

    /**
     * A null value empties the snapshot but emits nothing to subject, so live subscribers keep the
     * previous value.
     */
    fun setValue(value: T?) {
        lastValue = value
        if (value != null) {
            subject.onNext(value)
        }
    }

    fun clear() {
        lastValue = null
        reset()
    }
}
