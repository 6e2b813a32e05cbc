/*
 * Checks whether a card number's leading digits fall within given prefixes or numeric ranges,
 * using a fluent builder whose steps all share one matched flag. setPrefix must come first,
 * because it parses the input and clears the flag, and every later step reads the parsed prefix.
 * matchPrefix and matchRange run only while the flag is false, so a chain of them acts as OR.
 * excludeRange runs only while the flag is true and can clear it, so exclusions placed after
 * matches act as AND NOT. matches() copies the final flag into a CardPrefixMatcher and returns it.
 */
package com.bp.mobile.bpme.walletlibrary;

import java.math.BigDecimal;

public class CardPrefixMatcher {

    private boolean match;

    public CardPrefixMatcher(PrefixMatchBuilder builder) {
        match = builder.matched;
    }

    public boolean isMatch() {
        return match;
    }

    public static class PrefixMatchBuilder {

        private BigDecimal prefix;
        private int prefixLength;
        private boolean matched;

        public PrefixMatchBuilder setPrefix(String prefix) {
            this.prefix = new BigDecimal(prefix.trim());
            // BigDecimal drops leading zeros, so "0412" becomes 412 with length 3 and is compared
            // from its digit 4; blank or non-numeric input throws NumberFormatException here.
            prefixLength = String.valueOf(this.prefix).length();
            matched = false;
            return this;
        }

        public PrefixMatchBuilder matchPrefix(String matchPrefix) {
            if (!matched) {

                if (prefix.intValue() == 0) {
                    return this;
                }

                BigDecimal parsedPrefix = prefix;
                // A longer card prefix is cut to the pattern's length: "371234" against "34"
                // becomes 37 and fails, while a shorter "3" is compared whole and also fails.
                if (prefixLength > matchPrefix.length()) {
                    parsedPrefix = new BigDecimal(String.valueOf(prefix).substring(0, matchPrefix.length()));
                }

                matched = new BigDecimal(matchPrefix).compareTo(parsedPrefix) == 0;
            }
            return this;
        }

        public PrefixMatchBuilder excludeRange(String from, String to) {
            if (matched) {

                if (prefix.intValue() == 0) {
                    return this;
                }

                BigDecimal fromRange = new BigDecimal(from);
                BigDecimal toRange = new BigDecimal(to);

                BigDecimal parsedPrefix = prefix;
                // The prefix is cut to from's length only when it is longer than both bounds;
                // "4484701234" becomes 448470, which lies inside 448460–448611, so the match is
                // cleared.
                if (prefixLength > from.length() && prefixLength > to.length()) {
                    parsedPrefix = new BigDecimal(String.valueOf(prefix).substring(0, from.length()));
                }

                matched = parsedPrefix.compareTo(fromRange) < 0 || parsedPrefix.compareTo(toRange) > 0;
            }

            return this;
        }

        public PrefixMatchBuilder matchRange(String from, String to) {
            if (!matched) {

                if (prefix.intValue() == 0) {
                    return this;
                }

                BigDecimal fromRange = new BigDecimal(from);
                BigDecimal toRange = new BigDecimal(to);

                BigDecimal parsedPrefix = prefix;
                if (prefixLength > from.length() && prefixLength > to.length()) {
                    parsedPrefix = new BigDecimal(String.valueOf(prefix).substring(0, from.length()));
                }

                matched = parsedPrefix.compareTo(fromRange) >= 0 && parsedPrefix.compareTo(toRange) <= 0;
            }
            return this;
        }

        public static PrefixMatchBuilder create() {
            return new PrefixMatchBuilder();
        }

        public boolean matches() {
            return new CardPrefixMatcher(this).isMatch();
        }
    }
}
