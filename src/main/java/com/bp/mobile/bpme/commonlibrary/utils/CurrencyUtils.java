package com.bp.mobile.bpme.commonlibrary.utils;

import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

public class CurrencyUtils {

    /**
     * Currency is not Comparable, so the map orders entries by currency code. When several locales
     * share a currency, the one put last is kept.
     */
    private static SortedMap<Currency, Locale> CURRENCY_LOCALES = new TreeMap<Currency, Locale>(new Comparator<Currency>() {
        @Override
        public int compare(Currency lhs, Currency rhs) {
            return lhs.getCurrencyCode().compareTo(rhs.getCurrencyCode());
        }
    });

    static {
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                // Locales without a usable country cause getInstance to throw, and they are
                // skipped.
                Currency currency = Currency.getInstance(locale);
                CURRENCY_LOCALES.put(currency, locale);
            } catch (Exception ignore) { }
        }
    }

    /**
     * Formats the input string according to the currency in which the price is Display and identify its symbol
     *
     * @param formattedPrice        price to format
     * @param currencyType          currency code like EUR
     * @return the formatted price as a string with currency symbol
     */
    public static String formatWithSymbol(String formattedPrice, String currencyType) {
        // Without a currency code, the price is returned with no symbol.
        if (currencyType == null || currencyType.length() <= 0) {
            return "" + formattedPrice;
        }

        // An unknown currency code makes getInstance throw IllegalArgumentException.
        Currency currency = Currency.getInstance(currencyType);
        // USD takes its symbol from Locale.US. Other currencies use the locale recorded for them
        // at class load.
        if (isUsCurrency(currencyType)) {
            return currency.getSymbol(Locale.US) + formattedPrice;
        }
        return currency.getSymbol(CURRENCY_LOCALES.get(currency)) + formattedPrice;
    }

    private static boolean isUsCurrency(String currencyType) {
        Currency currency = Currency.getInstance(Locale.US);
        return currency.getCurrencyCode().equals(currencyType);
    }

    /**
     * method to get the currency symbol
     *
     * @param currencyType currency code of the price like EUR.
     * @return string of the currency type symbol.
     */
    public static String getCurrencySymbol(String currencyType) {
        if (currencyType == null || currencyType.length() <= 0) {
            return "";
        }
        Currency currency = Currency.getInstance(currencyType);
        if (isUsCurrency(currencyType)) {
            return currency.getSymbol(Locale.US);
        }
        return currency.getSymbol(CURRENCY_LOCALES.get(currency));
    }
}
