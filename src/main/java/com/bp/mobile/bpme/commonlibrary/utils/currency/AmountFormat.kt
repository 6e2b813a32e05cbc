package com.bp.mobile.bpme.commonlibrary.utils.currency

import com.bp.mobile.bpme.commonlibrary.utils.notification.NotificationHelper

/** A dollar amount as text: whole values without decimals, others with two (NotificationHelper's rule). */
fun formatAmount(amount: Double): String = NotificationHelper.formatAmount(amount)
