/*
 * Accepts prefixes whose first two digits are 51–55 or whose first six digits are 222100–272099,
 * minus three six-digit ranges; isRejected returns true for exactly those three ranges. For
 * example, "5533001234" matches on 55, but 553300 lies in 553231–553380, so it is not accepted.
 */
package com.bp.mobile.bpme.walletlibrary.rules.range;

import com.bp.mobile.bpme.walletlibrary.CardPrefixMatcher.PrefixMatchBuilder;
import com.bp.mobile.bpme.walletlibrary.rules.CardRule;

public class BinRangeCardRule implements CardRule {

    @Override
    public boolean isAccepted(String prefix) {
        return PrefixMatchBuilder.create()
                .setPrefix(prefix)
                .matchRange("51", "55")
                .matchRange("222100", "272099")
                .excludeRange("553231", "553380")
                .excludeRange("556083", "556599")
                .excludeRange("556700", "556999")
                .matches();
    }

    @Override
    public boolean isRejected(String prefix) {
        return PrefixMatchBuilder.create()
                .setPrefix(prefix)
                .matchRange("553231", "553380")
                .matchRange("556083", "556599")
                .matchRange("556700", "556999")
                .matches();
    }
}
