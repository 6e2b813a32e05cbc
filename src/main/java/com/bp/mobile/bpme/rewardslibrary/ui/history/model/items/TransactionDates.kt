/*
 * Parses the header's MM/dd/yyyy date into an English "MMMM d, yyyy" string, or returns "-" when
 * parsing gives null.
 */
package com.bp.mobile.bpme.rewardslibrary.ui.history.model.items

import com.bp.mobile.bpme.commonlibrary.utils.DateHelper

internal fun HistoryHeader.formatTransactionDate(): String = DateHelper.parseAndFormatEnglish(transactionDate, "MM/dd/yyyy", "MMMM d, yyyy") ?: "-"
