/*
 * Process-wide singleton that maps a flow key to a pending toast, read through two getters with
 * fixed keys.
 */
package com.bp.mobile.bpme.commonlibrary.model

/**
 * Holds the toasts to be displayed, keyed by flow
 */
object ToastRegistry {
    var systemSnackbarDisplayed: Boolean = false
    var toastsHashMap: HashMap<String, ToastMessage> = HashMap()

    fun addToast(key: String, toast: ToastMessage) {
        // A second add under the same key replaces the earlier toast.
        toastsHashMap[key] = toast
    }

    val accountsLDToast: ToastMessage?
        get() {
            return toastsHashMap["accounts"]
        }

    val payForFuelLDToast: ToastMessage?
        get() {
            return toastsHashMap["payforfuel"]
        }
}
