/*
 * Accepts any prefix whose first digit is 4, with no exclusions; "4" alone also matches because it
 * is compared whole. It never rejects.
 */
package com.bp.mobile.bpme.walletlibrary.rules.multibin;

import com.bp.mobile.bpme.walletlibrary.CardPrefixMatcher.PrefixMatchBuilder;
import com.bp.mobile.bpme.walletlibrary.rules.CardRule;

public class Prefix4CardRule implements CardRule {

    @Override
    public boolean isAccepted(String prefix) {
        return PrefixMatchBuilder.create()
                .setPrefix(prefix)

                .matchPrefix("4")

                .matches();
    }

    @Override
    public boolean isRejected(String prefix) {
        return false;
    }
}
