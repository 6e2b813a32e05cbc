/*
 * Contract for the remember-amount flag, the last saved amount and the cached session amount.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment

interface FillAmountStore {
    fun isRememberAmount(): Boolean

    fun setRememberAmount(rememberAmount: Boolean)

    fun getLastAmount(): String

    fun saveCachedAmount(amount: String?)

    fun saveLastAmount(fillAmount: String)
}
