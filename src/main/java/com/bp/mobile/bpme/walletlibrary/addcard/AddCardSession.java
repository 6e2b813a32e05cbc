package com.bp.mobile.bpme.walletlibrary.addcard;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

/**
 * The add-card flow's session: the card being added, kept until enrolment ends, and whether the
 * card is to be linked to rewards ("fast link", the add-card screen's switch).
 */
public final class AddCardSession {

    public static final AddCardSession INSTANCE = new AddCardSession();

    /** The flow's settings; the same object as INSTANCE. */
    public static final AddCardSession config = INSTANCE;

    private static PaymentCard creditCard;

    private boolean enabled;

    private AddCardSession() {
    }

    public static PaymentCard getCreditCard() {
        return creditCard;
    }

    public static void setCreditCard(PaymentCard card) {
        creditCard = card;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFastLinkEnabled() {
        return enabled;
    }
}
