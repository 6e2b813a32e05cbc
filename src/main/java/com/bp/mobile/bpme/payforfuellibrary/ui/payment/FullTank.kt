/*
 * A data-free payment state; every use shares this one instance.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment

object FullTank : PaymentState()
