/*
 * Keeps one process-wide, in-memory map from a reference id string to a built FuelReceipt, so that
 * a receipt can be looked up again later by id alone. The single instance is created on the first
 * getInstance call. Entries are never removed.
 */
package com.bp.mobile.bpme.walletlibrary.cache;

import com.bp.mobile.bpme.walletlibrary.model.FuelReceipt;

import java.util.HashMap;
import java.util.Map;

public class ReceiptCache {
    private static ReceiptCache instance;

    /**
     * Backed by a HashMap, so a second put under the same id replaces the earlier receipt. Null
     * keys and null values are both accepted, which getOrCreate can produce.
     */
    private Map<String, FuelReceipt> receipts;

    private ReceiptCache() {
        receipts = new HashMap<>();
    }

    public static ReceiptCache getInstance() {
        if (instance == null) {
            instance = new ReceiptCache();
        }

        return instance;
    }

    public FuelReceipt getReceipt(String paydiantReferenceId) {
        return receipts.get(paydiantReferenceId);
    }

    public void putReceipt(String paydiantReferenceId, FuelReceipt receipt) {
        receipts.put(paydiantReferenceId, receipt);
    }
}
