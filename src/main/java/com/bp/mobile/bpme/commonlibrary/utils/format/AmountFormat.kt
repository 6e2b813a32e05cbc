package com.bp.mobile.bpme.commonlibrary.utils.format

import com.bp.mobile.bpme.commonlibrary.utils.notification.NotificationHelper

/** A reward amount as text: whole values without decimals, others with two (NotificationHelper's rule). */
fun formatAmount(amount: Float): String = NotificationHelper.formatAmount(amount.toDouble())
