/*
 * Callback the PayPal item adapter invokes with the clicked item's position.
 */
package com.bp.mobile.bpme.walletlibrary.paypal.items

interface PayPalItemListener {

    fun onItemSelected(position: Int)
}
