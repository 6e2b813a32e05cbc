/*
 * Marker interface with no members, used as the fragment's presenter type.
 */
package com.bp.mobile.bpme.walletlibrary.transactionsummary

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface TransactionSummaryView : Presenter
