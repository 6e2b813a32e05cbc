package com.bp.mobile.bpme.commonlibrary.utils.payment;

/**
 * Pre-authorisation status codes of a fuel transaction: 210 approved, 212 approved for a lower
 * amount, 501 declined as fraud; the 22x codes are a fuel card's own declines.
 */
public final class PaymentStatusCodes {

    public static final int APPROVED = 210;
    public static final int DECLINED = 211;
    public static final int PARTIALLY_APPROVED = 212;
    public static final int FUEL_CARD_DECLINED = 220;
    public static final int FUEL_CARD_PRODUCT_NOT_ALLOWED = 221;
    public static final int FUEL_CARD_LIMIT_EXCEEDED = 222;
    public static final int FRAUD_DECLINED = 501;

    private PaymentStatusCodes() {
    }

    public static boolean isFuelCardError(int code) {
        return code >= FUEL_CARD_DECLINED && code <= FUEL_CARD_LIMIT_EXCEEDED;
    }

    /** The code's meaning, as logged with a declined pre-authorisation. */
    public static String getDescription(int code) {
        switch (code) {
            case APPROVED: return "PRE_AUTH_APPROVED";
            case DECLINED: return "PRE_AUTH_DECLINED";
            case PARTIALLY_APPROVED: return "PRE_AUTH_PARTIALLY_APPROVED";
            case FUEL_CARD_DECLINED: return "FUEL_CARD_DECLINED";
            case FUEL_CARD_PRODUCT_NOT_ALLOWED: return "FUEL_CARD_PRODUCT_NOT_ALLOWED";
            case FUEL_CARD_LIMIT_EXCEEDED: return "FUEL_CARD_LIMIT_EXCEEDED";
            case FRAUD_DECLINED: return "FRAUD_DECLINED";
            default: return "UNKNOWN_" + code;
        }
    }
}
