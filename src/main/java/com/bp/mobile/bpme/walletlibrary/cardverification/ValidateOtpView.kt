package com.bp.mobile.bpme.walletlibrary.cardverification

/**
 * Contract implemented by [ValidateOtpPresenter].
 *
 */
internal interface ValidateOtpView : OtpBaseView
