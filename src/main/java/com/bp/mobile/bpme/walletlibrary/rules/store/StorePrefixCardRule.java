/*
 * Accepts only prefixes whose first six digits are 700600; a shorter input is compared whole and
 * fails. It never rejects.
 */
package com.bp.mobile.bpme.walletlibrary.rules.store;

import com.bp.mobile.bpme.walletlibrary.CardPrefixMatcher.PrefixMatchBuilder;
import com.bp.mobile.bpme.walletlibrary.rules.CardRule;

public class StorePrefixCardRule implements CardRule {
    @Override
    public boolean isAccepted(String prefix) {
        return PrefixMatchBuilder.create()
                .setPrefix(prefix)
                .matchPrefix("700600")
                .matches();
    }

    @Override
    public boolean isRejected(String prefix) {
        return false;
    }
}
