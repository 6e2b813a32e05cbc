/*
 * View contract for the receipt screen, declaring no members beyond MvpView.
 */
package com.bp.mobile.bpme.walletlibrary.receipt.view

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView

interface ReceiptView : MvpView
