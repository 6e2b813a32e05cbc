package com.bp.mobile.bpme.payforfuellibrary.service

import f.a.k_2
import f.a.n
import f.a.x.h_2
import java.util.concurrent.TimeUnit

// Delays each repeated status poll by a fixed interval.
internal object Timeout : h_2<k_2<Any>, n<*>> {
    override fun apply(it: k_2<Any>): k_2<Any> {
        // 2000 ms matches the pump-activated interval in computeDelay.
        return it.a(2000L, TimeUnit.MILLISECONDS)
    }
}
