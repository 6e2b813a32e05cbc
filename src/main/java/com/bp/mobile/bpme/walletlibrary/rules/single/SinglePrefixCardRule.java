/*
 * Accepts only prefixes whose first six digits are 478433; a shorter "4784" is compared whole as
 * 4784 and fails. It never rejects.
 */
package com.bp.mobile.bpme.walletlibrary.rules.single;

import com.bp.mobile.bpme.walletlibrary.CardPrefixMatcher.PrefixMatchBuilder;
import com.bp.mobile.bpme.walletlibrary.rules.CardRule;

public class SinglePrefixCardRule implements CardRule {

    @Override
    public boolean isAccepted(String prefix) {
        return PrefixMatchBuilder.create()
                .setPrefix(prefix)
                .matchPrefix("478433")
                .matches();
    }

    @Override
    public boolean isRejected(String prefix) {
        return false;
    }

}
