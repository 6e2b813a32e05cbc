/*
 * Contract for a card rule: given leading digits, report acceptance and, separately, explicit
 * rejection.
 */
package com.bp.mobile.bpme.walletlibrary.rules;

public interface CardRule {
    boolean isAccepted(String prefix);
    boolean isRejected(String prefix);
}
