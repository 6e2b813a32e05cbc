package com.bp.mobile.bpme.walletlibrary.transactionsummary

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter

/**
 * The presenter for the transaction summary fragment
 */
class TransactionSummaryPresenter : BasePresenter<TransactionSummaryFragment>(), TransactionSummaryView
