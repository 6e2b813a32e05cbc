package com.bp.mobile.bpme.commonlibrary.utils.status;

/**
 * Capture status codes of a fuel card payment: the processor's refusals (4xx) and failures (5xx).
 */
public final class CaptureStatusCodes {

    private CaptureStatusCodes() {
    }

    public static boolean isCaptureError(int code) {
        return code >= 400 && code < 600;
    }
}
