/*
 * Keeps fill-amount settings in two places: the current amount goes to the PayForFuelState
 * singleton, and the last amount and the remember flag are stored as strings in shared preferences
 * through SharedPrefUtil. Each read and write goes straight through, with no caching here.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.SharedPrefUtil
import com.bp.mobile.bpme.payforfuellibrary.session.PayForFuelState
import java.lang.ref.WeakReference

/**
 * Implementation of [FillAmountStore] that saves/fetches the fill amount in shared preferences
 * and in [PayForFuelCache]
 */
class FillAmountStorage(context: Context) : FillAmountStore {
    /**
     * Held weakly so this object does not keep the context alive; get() returns null once the
     * context has been collected.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    override fun saveCachedAmount(amount: String?) {
        PayForFuelState.getInstance().setAmount(amount)
    }

    override fun saveLastAmount(fillAmount: String) {
        SharedPrefUtil.saveString(contextRef.get(), SharedPrefUtil.PREF_KEY_LAST_FILL_AMOUNT, fillAmount)
    }

    override fun getLastAmount(): String {
        return SharedPrefUtil.getString(contextRef.get(), SharedPrefUtil.PREF_KEY_LAST_FILL_AMOUNT)
    }

    override fun isRememberAmount(): Boolean {
        // Only the exact string "false" means off, and any other stored value reads as true;
        // setRememberAmount writes either "true" or "false".
        return "false" != SharedPrefUtil.getString(contextRef.get(), SharedPrefUtil.PREF_KEY_REMEMBER_AMOUNT)
    }

    override fun setRememberAmount(rememberAmount: Boolean) {
        SharedPrefUtil.saveString(contextRef.get(), SharedPrefUtil.PREF_KEY_REMEMBER_AMOUNT, if (rememberAmount) "true" else "false")
    }
}
