package com.bp.mobile.bpme.commonlibrary.api.model

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Acts as a cache container for retrieved toast messages, keyed by name
 */
object LDToastsCache {

    /**
     * Tracks whether a toast message is currently displayed as a system snackbar.
     */
    var systemSnackbarDisplayed = false

    /**
     * Seeded with an empty map, so value is non-null from the start and new subscribers get the
     * current map at once.
     */
    private var subject = BehaviorSubject.createDefault<Map<String, LDToast>>(emptyMap())

    fun update(map: Map<String, LDToast>) {
        subject.onNext(map)
    }

    fun getToastsMap(): Map<String, LDToast>? {
        return subject.value
    }

    fun cleanToastHashMap() {
        subject.onNext(emptyMap())
    }

    /**
     * Specified LDToast is not guaranteed to exist. Clients of the method are supposed to either
     * check the result against null, or call getPayForFuelLDToastRx
     */
    fun getPayForFuelLDToast(): LDToast? {
        return subject.value?.get("payforfuel")
    }

    fun getPayForFuelLDToastRx(): Observable<LDToast> {
        // A missing key yields a new LDToast with null message, since RxJava map cannot emit null.
        return subject.map { it["payforfuel"] ?: LDToast() }
                .onErrorReturn { LDToast() }
    }

    fun getAccountsLDToast(): LDToast? {
        return subject.value?.get("accounts")
    }

    fun getPaymentMethodMaintenanceLDToast(): Observable<LDToast> {
        return subject.map { it["payment_methods_maintenance_mode"] ?: LDToast() }
                .onErrorReturn { LDToast() }
    }
}
