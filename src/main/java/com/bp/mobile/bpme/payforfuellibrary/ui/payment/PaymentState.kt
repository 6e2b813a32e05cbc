/*
 * Sealed, Serializable root of payment states; FixedAmount and FullTank extend it.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment

import java.io.Serializable

sealed class PaymentState : Serializable
