package com.bp.mobile.bpme.commonlibrary.utils.status;

/**
 * Payment status codes of a closed fuel transaction's current payment: 200 is paid; these are the
 * ones that mean the payment is not final yet.
 */
public final class PaymentStatusCodes {

    /** The pump has not reported the fuel end, so the transaction is still open. */
    public static final int NOT_CLOSED = 206;

    /** The capture is waiting at the processor. */
    public static final int PENDING = 202;

    private PaymentStatusCodes() {
    }

    public static boolean isNotClosed(int code) {
        return code == NOT_CLOSED;
    }

    public static boolean isPending(int code) {
        return code == PENDING;
    }
}
