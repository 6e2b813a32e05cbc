/*
 * Builds this fragment's presenter as a WalletAccountPresenterImpl2, wired to the fragment as
 * view, its cardStorage as source and the shared scheduler provider.
 */
package com.bp.mobile.bpme.walletlibrary.account

import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl

class WalletAccountFragment2 : WalletAccountFragment<WalletAccountPresenter>() {

    override fun createPresenter(): WalletAccountPresenter {
        val interactor = cardStorage
        return WalletAccountPresenterImpl2(requireContext(), this, interactor, SchedulerProviderImpl.getInstance())
    }
}
