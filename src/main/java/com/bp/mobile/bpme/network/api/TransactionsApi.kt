/*
 * Provides one TransactionsService, built on first use and cached by createService for this
 * object.
 */
package com.bp.mobile.bpme.network.api

import com.bp.mobile.bpme.network.service.TransactionsService

object TransactionsApi : BaseApiService<TransactionsService>() {

    val transactionsService: TransactionsService by lazy {
        createService(
            TransactionsService::class.java
        )
    }
}
