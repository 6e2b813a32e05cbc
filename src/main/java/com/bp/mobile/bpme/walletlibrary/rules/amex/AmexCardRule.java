/*
 * Accepts prefixes whose first two digits are 34 or 37. For "371449", the check against 34 fails
 * and the check against 37, which runs only after that failure, matches. It never rejects.
 */
package com.bp.mobile.bpme.walletlibrary.rules.amex;

import com.bp.mobile.bpme.walletlibrary.CardPrefixMatcher.PrefixMatchBuilder;
import com.bp.mobile.bpme.walletlibrary.rules.CardRule;

public class AmexCardRule implements CardRule {

    @Override
    public boolean isAccepted(String prefix) {
        return PrefixMatchBuilder.create()
                .setPrefix(prefix)
                .matchPrefix("34")
                .matchPrefix("37")
                .matches();
    }

    @Override
    public boolean isRejected(String prefix) {
        return false;
    }
}
