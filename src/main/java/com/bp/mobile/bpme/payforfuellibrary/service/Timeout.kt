package com.bp.mobile.bpme.payforfuellibrary.service

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

// Delays each repeated status poll by a fixed interval.
internal object Timeout : Function<Observable<Any>, ObservableSource<*>> {
    override fun apply(it: Observable<Any>): Observable<Any> {
        // 2000 ms matches the pump-activated interval in computeDelay.
        return it.delay(2000L, TimeUnit.MILLISECONDS)
    }
}
