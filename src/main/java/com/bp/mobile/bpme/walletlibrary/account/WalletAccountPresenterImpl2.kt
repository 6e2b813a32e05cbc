/*
 * Subclass of WalletAccountPresenterImpl that adds no behaviour of its own; it passes the context,
 * view, data source and scheduler provider straight to the parent constructor.
 */
package com.bp.mobile.bpme.walletlibrary.account

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider

class WalletAccountPresenterImpl2(
        context: Context,
        walletAccountFragmentView: WalletAccountView,
        walletAccountFragmentInteractor: WalletAccountSource,
        baseSchedulerProvider: SchedulerProvider
) : WalletAccountPresenterImpl(
        context, walletAccountFragmentView, walletAccountFragmentInteractor, baseSchedulerProvider)
