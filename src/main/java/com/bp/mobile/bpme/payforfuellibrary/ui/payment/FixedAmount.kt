/*
 * Payment state carrying a fixed amount, 50 when omitted; null is allowed.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment

data class FixedAmount(val amount: Int? = 50) : PaymentState()
