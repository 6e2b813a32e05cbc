/*
 * Exposes one lazily built WalletService on a client with the default JwtAuthInterceptor.
 */
package com.bp.mobile.bpme.network.api

import com.bp.mobile.bpme.api2.WalletService

object WalletApi : BaseApiService<WalletService>() {

    val walletService: WalletService by lazy {
        createService(
            WalletService::class.java
        )
    }
}
