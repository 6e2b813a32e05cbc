package com.bp.mobile.bpme.walletlibrary.paypal.items

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard

/**
 * Adapter class is responsible for separating different Payment Card actions
 * in accordance with 'PayPalItemAdapter' specific requirements
 */
class PayPalItemAdapter(
        context: Context,
        accounts: List<PaymentCard>?,
        listener: AccountActionListener,
        private val payPalListener: PayPalItemListener
) : AccountListAdapter(context, accounts ?: ArrayList(), listener) {

    /**
     * When adapter item is clicked, check to see if it is
     * PayPal item or user's payment card
     * @param item          click position
     * @param toDefault     determines whether or not this item has been set as default
     */
    override fun onEditAccount(item: Int?, toDefault: Boolean?) {
        // Both arguments must be non-null. A null item or toDefault throws before either listener
        // is called.
        selectItem(item!!, toDefault!!)
    }

    protected fun selectItem(item: Int, toDefault: Boolean) {
        // A PayPal position goes only to payPalListener and never toggles the default. Every other
        // position goes to the account listener with the requested default state.
        if (isPayPalDiscoverAt(item)) {
            payPalListener.onItemSelected(item)
        } else {
            listener.onDefaultToggled(item, toDefault)
        }
    }
}
