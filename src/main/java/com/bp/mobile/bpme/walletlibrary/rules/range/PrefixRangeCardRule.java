/*
 * Accepts prefixes whose first two digits are 51–55 or whose first four digits are 2221–2720;
 * "272099" is cut to 2720 and matches. It never rejects.
 */
package com.bp.mobile.bpme.walletlibrary.rules.range;

import com.bp.mobile.bpme.walletlibrary.CardPrefixMatcher.PrefixMatchBuilder;
import com.bp.mobile.bpme.walletlibrary.rules.CardRule;

public class PrefixRangeCardRule implements CardRule {

    @Override
    public boolean isAccepted(String prefix) {
        return PrefixMatchBuilder.create()
                .setPrefix(prefix)
                .matchRange("51", "55")
                .matchRange("2221", "2720")
                .matches();
    }

    @Override
    public boolean isRejected(String prefix) {
        return false;
    }
}
