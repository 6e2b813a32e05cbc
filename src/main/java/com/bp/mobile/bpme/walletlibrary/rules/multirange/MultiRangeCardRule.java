/*
 * Accepts a prefix when any listed range or the exact value 601174 contains it. Each check cuts
 * the prefix to the length of its bounds, so 6240–6269 tests four digits and 601100–601109 tests
 * six. A shorter "6011" is compared whole, falls below 601100, and is not accepted. It never
 * rejects.
 */
package com.bp.mobile.bpme.walletlibrary.rules.multirange;

import com.bp.mobile.bpme.walletlibrary.CardPrefixMatcher.PrefixMatchBuilder;
import com.bp.mobile.bpme.walletlibrary.rules.CardRule;

public class MultiRangeCardRule implements CardRule {

    @Override
    public boolean isAccepted(String prefix) {
        return PrefixMatchBuilder.create()
                .setPrefix(prefix)

                .matchRange("601100", "601109")

                .matchRange("601120", "601149")

                .matchPrefix("601174")

                .matchRange("601177", "601179")

                .matchRange("601186", "601199")

                .matchRange("622126", "622925")

                .matchRange("6240", "6269")

                .matchRange("6282", "6288")

                .matchRange("6440", "6599")

                .matches();
    }

    @Override
    public boolean isRejected(String prefix) {
        return false;
    }
}
