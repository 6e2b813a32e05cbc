package com.bp.mobile.bpme.commonlibrary.utils;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

import java.util.Calendar;

/**
 * CardUtils' card rules under the names the wallet's callers use.
 */
public class CreditCardUtils {

    public static String getMaskedCardNumber(PaymentCard card) {
        return CardUtils.getMaskedCardNumber(card);
    }

    /** A full "dd/MM/yyyy" date; null when it can't be read. */
    public static Calendar getFullFormattedDate(String date) {
        return CardUtils.parseDate(date);
    }

    public static String getLoyaltyId(PaymentCard card) {
        return CardUtils.getLoyaltyNumber(card);
    }
}
