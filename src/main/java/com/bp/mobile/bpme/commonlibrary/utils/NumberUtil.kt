package com.bp.mobile.bpme.commonlibrary.utils

import com.bp.mobile.bpme.commonlibrary.utils.notification.NotificationHelper

/**
 * Reward totals as text: whole values without decimals, others with two (NotificationHelper's rule).
 */
object NumberUtil {

    @JvmStatic
    fun removeDecimalsIfNeeded(amount: Double): String = NotificationHelper.formatAmount(amount)
}
