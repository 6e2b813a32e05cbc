package com.bp.mobile.bpme.commonlibrary.utils;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * CardUtils' card rules under the names the wallet's callers use.
 */
public class CreditCardUtils {

    public static String getMaskedCardNumber(PaymentCard card) {
        return CardUtils.getMaskedCardNumber(card);
    }

    /**
     * A card's expiry as the app sends it and the server stores it ("MM-yyyy", the first of that
     * month), or a full "dd/MM/yyyy" date. Never null: an expiry that reads as neither is refused.
     */
    public static Calendar getFullFormattedDate(String date) {
        Calendar full = CardUtils.parseDate(date);
        if (full != null) {
            return full;
        }
        SimpleDateFormat monthYear = new SimpleDateFormat("MM-yyyy", Locale.US);
        monthYear.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(monthYear.parse(date));
            return calendar;
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("Not a card expiry: " + date, e);
        }
    }

    public static String getLoyaltyId(PaymentCard card) {
        return CardUtils.getLoyaltyNumber(card);
    }
}
