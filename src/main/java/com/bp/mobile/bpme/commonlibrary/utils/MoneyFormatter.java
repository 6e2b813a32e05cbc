package com.bp.mobile.bpme.commonlibrary.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts (US money) as the app shows and sends them: format/round give plain decimals (also sent
 * to the server), formatAmount gives grouped display text ("1,234.50"), parseAmount reads whole
 * amounts typed by the user.
 */
public class MoneyFormatter {

    private static BigDecimal toDecimal(String amount) {
        if (amount == null) {
            return null;
        }
        try {
            return new BigDecimal(amount.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String format(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Two decimals, half up; text that is no number (e.g. "Fill my tank") is returned as given. */
    public static String format(String amount) {
        return format(amount, 2, RoundingMode.HALF_UP);
    }

    public static String format(String amount, int scale) {
        return format(amount, scale, RoundingMode.HALF_UP);
    }

    public static String format(String amount, int scale, RoundingMode roundingMode) {
        BigDecimal value = toDecimal(amount);
        return value == null ? amount : value.setScale(scale, roundingMode).toPlainString();
    }

    /** A whole amount typed by the user, kept within min..max; unreadable text gives min. */
    public static String format(String amount, int minAmount, int maxAmount) {
        int value = parseAmount(amount, minAmount);
        return String.valueOf(Math.max(minAmount, Math.min(maxAmount, value)));
    }

    public static String formatAmount(String amount, int scale) {
        return formatAmount(amount, scale, RoundingMode.HALF_UP);
    }

    /** Grouped US display text with the given decimals; "" when the amount is no number. */
    public static String formatAmount(String amount, int scale, RoundingMode roundingMode) {
        BigDecimal value = toDecimal(amount);
        if (value == null) {
            return "";
        }
        DecimalFormat format = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMinimumFractionDigits(scale);
        format.setMaximumFractionDigits(scale);
        format.setRoundingMode(roundingMode);
        return format.format(value);
    }

    /** Whole part of the amount; 0 when it is no number. */
    public static int parseAmount(String amount) {
        return parseAmount(amount, 0);
    }

    public static int parseAmount(String amount, int defaultAmount) {
        BigDecimal value = toDecimal(amount);
        return value == null ? defaultAmount : value.intValue();
    }

    /** Rounded plain decimals; text that is no number is kept as given. */
    public static String round(String amount, int scale, RoundingMode roundingMode) {
        return format(amount, scale, roundingMode);
    }

    /** Rounded plain decimals; "" when the amount is no number. */
    public static String roundAmount(String amount, int scale, RoundingMode roundingMode) {
        BigDecimal value = toDecimal(amount);
        return value == null ? "" : value.setScale(scale, roundingMode).toPlainString();
    }
}
