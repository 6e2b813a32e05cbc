/*
 * Notified with a changed amount; the signature allows null.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment

interface AmountCallback {
    fun onAmountChanged(amount: Double?)
}
