/*
 * Presenter contract for the receipt screen, adding nothing to Presenter.
 */
package com.bp.mobile.bpme.walletlibrary.receipt.view

import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter

interface ReceiptPresenter : Presenter
