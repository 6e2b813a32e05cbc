/*
 * Load and save contract for a list of TransactionReceipt items plus a granted flag;
 * SessionManager registers one instance as the profile consent.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt;

import java.util.List;

public interface UserConsentSource {

    void load();

    void save();

    List<TransactionReceipt> getConsents();

    boolean isGranted();
}
