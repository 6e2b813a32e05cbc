/*
 * Extension functions on ProgressbarDetails, each handing its thresholdEndDate to a DateUtil
 * helper with the same two date pattern strings.
 */
package com.bp.mobile.bpme.rewardsmanagerlibrary.model

import com.bp.mobile.bpme.commonlibrary.utils.DateUtil

fun ProgressbarDetails.formattedEndDate(): String =
    DateUtil.getFormattedDate(thresholdEndDate, "MM/dd/yyyy", "M/d/yy")

fun ProgressbarDetails.addOneDayToEndDate(): String =
    DateUtil.addOneDayToEndDate(thresholdEndDate, "MM/dd/yyyy", "M/d/yy")

fun ProgressbarDetails.endDateToDisplay(): String =
    DateUtil.getNextMonthEndDate(thresholdEndDate, "MM/dd/yyyy", "M/d/yy")
