/*
 * PayForFuelView plus a request to close the finished transaction.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment2

interface TransactionCompleteView : PayForFuelView {
    fun closeTransaction()
}
