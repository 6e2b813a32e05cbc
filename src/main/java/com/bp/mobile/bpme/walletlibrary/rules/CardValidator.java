/*
 * Passes acceptance and rejection checks to whichever CardRule was set last; setRule must be
 * called first, because both checks dereference the rule.
 */
package com.bp.mobile.bpme.walletlibrary.rules;

public class CardValidator {

    CardRule rule;

    public void setRule(CardRule rule) {
        this.rule = rule;
    }

    public boolean isAccepted(String prefix) {
        return rule.isAccepted(prefix);
    }

    public boolean isRejected(String prefix) {
        return rule.isRejected(prefix);
    }

}
