package com.bp.mobile.bpme.commonlibrary.utils

import com.bp.mobile.bpme.commonlibrary.utils.notification.NotificationHelper

/**
 * Reward totals as text, rounded to cents first (0.10 + 0.05 is 0.15000000000000002): whole values
 * without decimals, others with two (NotificationHelper's rule).
 */
object NumberUtil {

    @JvmStatic
    fun removeDecimalsIfNeeded(amount: Double): String = NotificationHelper.formatAmount(Math.round(amount * 100) / 100.0)
}
