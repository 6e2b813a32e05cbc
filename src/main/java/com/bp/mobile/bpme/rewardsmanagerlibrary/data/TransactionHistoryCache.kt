package com.bp.mobile.bpme.rewardsmanagerlibrary.data

import com.bp.mobile.bpme.rewardsmanagerlibrary.transactionhistory.Transaction

/**
 * We cache list of transaction history here.
 */
internal class TransactionHistoryCache : CachedValue<List<Transaction>>()
