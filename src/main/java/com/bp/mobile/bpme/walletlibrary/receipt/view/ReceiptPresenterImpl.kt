/*
 * Receipt screen presenter that relies entirely on BasePresenter's behaviour for ReceiptView.
 */
package com.bp.mobile.bpme.walletlibrary.receipt.view

import com.bp.mobile.bpme.commonlibrary.ui.base.BasePresenter

class ReceiptPresenterImpl : BasePresenter<ReceiptView>(), ReceiptPresenter
