/*
 * Runs the base splash flow, then has the wallet card manager migrate the car wash ids.
 */
package com.bp.mobile.bpme

import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager

class SplashScreenActivity : BaseSplashScreenActivity() {

    override fun onSplashReady() {
        super.onSplashReady()
        WalletCardManager.getInstance()
            .migrateCarWashSalesforceIds(applicationContext)
    }
}
