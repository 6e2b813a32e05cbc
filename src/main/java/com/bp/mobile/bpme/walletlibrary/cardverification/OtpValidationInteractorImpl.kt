/*
 * OTP validation interactor that encrypts verify request values with WalletCrypto and looks up
 * error codes in HTTP payment errors.
 */
package com.bp.mobile.bpme.walletlibrary.cardverification

import android.content.Context
import com.bp.mobile.bpme.payment.PaymentError
import com.bp.mobile.bpme.walletlibrary.WalletCrypto

/**
 * Implementation of [OtpValidationInteractor].
 *
 */
internal class OtpValidationInteractorImpl(context: Context) : AbstractOtpInteractor(context),
    OtpValidationInteractor {

    override fun isErrorCode866(error: PaymentError.HttpError): Boolean {
        return hasErrorCode(error, "866")
    }

    override fun isErrorCode862(error: PaymentError.HttpError): Boolean {
        return hasErrorCode(error, "862")
    }

    override fun withCorrelationId(value: String): String {
        return WalletCrypto.encrypt(context, value)
    }

    private fun hasErrorCode(error: PaymentError.HttpError, code: String): Boolean {
        // Returns false when the error has no error response. Otherwise it is true if any listed
        // error has exactly this code: codes 866 and 100 give true for 866, and an empty list
        // gives false.
        val errors = error.errorResponse?.errors ?: return false
        return errors.map { it.code }.contains(code)
    }

}
