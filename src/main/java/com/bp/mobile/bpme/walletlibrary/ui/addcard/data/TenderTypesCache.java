/*
 * Keeps one process-wide map of tender types. setTenderTypes stores the caller's map itself rather
 * than a copy, so later changes the caller makes to that map also show here.
 */
package com.bp.mobile.bpme.walletlibrary.ui.addcard.data;

import com.bp.mobile.bpme.payment.SupportedTenderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The supported tender types of the session, grouped by payment account type name. */
public class TenderTypesCache {

    private static TenderTypesCache instance;

    /**
     * Starts as an empty map, so it is not null before the first setTenderTypes call.
     */
    private Map<String, ArrayList<SupportedTenderType>> tenderTypes = new HashMap<>();

    private TenderTypesCache() {
    }

    public static TenderTypesCache getInstance() {
        // Created lazily on first use, and the same instance is returned afterwards.
        if (instance == null) {
            instance = new TenderTypesCache();
        }
        return instance;
    }

    public void setTenderTypes(Map<String, ArrayList<SupportedTenderType>> tenderTypes) {
        this.tenderTypes = tenderTypes;
    }
}
