package com.bp.mobile.bpme.commonlibrary.core.callback;

/**
 * Told the outcome of a wallet fetch by the booking feature (callers pass none yet).
 */
public interface WalletCallback {
}
