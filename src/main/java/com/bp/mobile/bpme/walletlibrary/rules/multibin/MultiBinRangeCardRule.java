/*
 * Accepts prefixes that begin with 4, except those whose first six digits fall in seven excluded
 * ranges; isRejected returns true for exactly those ranges. For example, "4614551234" matches on
 * 4, but its first six digits, 461455, fall in 461400–461499, so it is not accepted and is
 * rejected. The values 448612, 448616, 448675 and 448687 lie between ranges and stay accepted. A
 * short input such as "4484" is compared whole, falls below every range, and is accepted.
 */
package com.bp.mobile.bpme.walletlibrary.rules.multibin;

import com.bp.mobile.bpme.walletlibrary.CardPrefixMatcher.PrefixMatchBuilder;
import com.bp.mobile.bpme.walletlibrary.rules.CardRule;

public class MultiBinRangeCardRule implements CardRule {

    @Override
    public boolean isAccepted(String prefix) {
        return PrefixMatchBuilder.create()
                .setPrefix(prefix)

                .matchPrefix("4")

                .excludeRange("448460", "448611")

                .excludeRange("448613", "448615")
                .excludeRange("448617", "448674")
                .excludeRange("448676", "448686")
                .excludeRange("448688", "448699")

                .excludeRange("461400", "461499")

                .excludeRange("480700", "480899")

                .matches();
    }

    @Override
    public boolean isRejected(String prefix) {
        return PrefixMatchBuilder.create()
                .setPrefix(prefix)
                .matchRange("448460", "448611")
                .matchRange("448613", "448615")
                .matchRange("448617", "448674")
                .matchRange("448676", "448686")
                .matchRange("448688", "448699")
                .matchRange("461400", "461499")
                .matchRange("480700", "480899")
                .matches();
    }
}
