/*
 * Static helpers that format card numbers and expiry text, check numbers with the Luhn checksum,
 * judge expiry and read card attributes from a card's payment account data. That data supplies
 * account-type and network-type URIs plus a key/value additional-data list. toCardList turns
 * account-detail records into PaymentCard objects, building the card type from the text after '#'
 * in both URIs. Many card queries test those URIs by substring. Expiry status goes through
 * getTodayString and compareExpiryDates, which both use the dd/MM/yyyy pattern, so stored expiry
 * dates must be in that form. Typed expiry text flows from formatExpiryInput through
 * formatExpiryDisplay, normalizeExpiry and padMonth.
 */
package com.bp.mobile.bpme.commonlibrary.utils;

import android.annotation.SuppressLint;

import com.bp.mobile.bpme.commonlibrary.model.AdditionalData;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrumentDetails;
import com.bp.mobile.bpme.commonlibrary.state.ValidityStatus;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Suppresses the lint warning for SimpleDateFormat built without an explicit locale, as
 * isValidExpiry does with its "MM/yy" formatter, which therefore follows the device's default
 * locale.
 */
@SuppressLint("SimpleDateFormat")
public class CardUtils {

    /**
     * Log tag passed to Logger.debug when padMonth cannot parse its input.
     */
    private static final String CLASS_TAG = "com.bp.mobile.bpme.commonlibrary.utils.m";

    /**
     * Matches any run of one or more whitespace characters, so stripWhitespace removes spaces,
     * tabs and line breaks in one pass.
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s+");

    /**
     * Matches runs of one or more slashes; stripSlashes uses it to drop every '/' from expiry
     * text.
     */
    private static final Pattern SLASH_PATTERN = Pattern.compile("/+");

    /**
     * Public and mutable; formatWithSpaces takes its own groupSize parameter, which shadows this
     * field inside that method.
     */
    public static int groupSize = 4;

    /**
     * Compared ignoring case against additional-data keys in getLoyaltyNumber.
     */
    private static String LOYALTY_NUMBER_KEY = "LOYALTY_NUMBER";

    /**
     * Puts a space before every groupSize-th character and keeps at most the first 19 characters,
     * e.g. "1234567812345678" with 4 gives "1234 5678 1234 5678"; a groupSize of 0 throws
     * ArithmeticException from the modulo once the string has a second character.
     */
    public static String formatWithSpaces(String cardNumber, int groupSize) {
        if (cardNumber == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < cardNumber.length(); i++) {
            if (i < 19) {
                if ((i % groupSize) == 0 && i != 0) {
                    result.append(" ");
                }
                result.append(cardNumber.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * Method to check whether the network type of the second card matches the card type of the first.
     *
     * @param price      - card whose card type is looked for.
     * @param cardDetail - card whose network type is checked.
     * @return - true if the second card has payment account data and its network type matches, false otherwise.
     */
    private static boolean isCardTypeMatch(PaymentCard price, PaymentCard cardDetail) {
        // Missing account data on the second card gives false; the first card must not be null,
        // since its card type is read next.
        if (cardDetail.getPaymentAccountData() == null) {
            return false;
        }
        // Substring test: true when the second card's network-type URI contains the first card's
        // card-type text.
        return hasNetworkType(cardDetail, price.getCardType());
    }

    /**
     * Extract last 4 digits of card
     *
     * @param cardDetail - card number.
     * @return Last four card digits.
     */
    public static String getLastFour(String cardDetail) {
        // Needs at least four characters; shorter input throws StringIndexOutOfBoundsException,
        // which is why isSameCard checks lengths before calling it.
        return cardDetail.substring(cardDetail.length() - 4);
    }

    public static Calendar parseDate(String date) {
        // A new formatter per call means no formatter is shared between threads; it is lenient by
        // default, so a day of 31 in month 02 rolls over into the next month instead of failing.
        SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy", Locale.GERMANY);
        Calendar cal;
        try {
            Date givedate = sd.parse(date);
            cal = Calendar.getInstance();
            cal.setTime(givedate);
        } catch (ParseException pe) {
            // Unparsable text yields null rather than an exception, so callers must null-check the
            // result.
            cal = null;
        }
        return cal;
    }

    /**
     * Zero-pads a single-digit leading part and joins it with the rest, dropping the slash.
     */
    private static String normalizeExpiry(String expiry) {
        // Requires a '/' in the text, which formatExpiryDisplay checks; only the first slash
        // splits, so later slashes stay in the year part until stripSlashes removes them.
        int slashIndex = expiry.indexOf("/");
        String month = expiry.substring(0, slashIndex);
        String year = expiry.substring(slashIndex + 1);
        String leading;
        String result;
        // A leading slash means there is no month part, so the text after it is padded and
        // returned alone, e.g. "/5" gives "05"; otherwise "3/25" gives "03" + "25" = "0325" and
        // "12/25" gives "1225".
        if (slashIndex == 0) {
            leading = year;
            result = "";
        } else {
            leading = month;
            result = year;
        }
        // Only one-character parts are padded; padMonth returns "" for anything but 1 to 9, so
        // "0/25" becomes "25" and "/" alone becomes "".
        if (leading.length() < 2) {
            leading = CardUtils.padMonth(leading);
        }
        return leading + result;
    }

    public static boolean isAmex(PaymentCard credit) {
        // True when the card's network-type URI contains this fixed network-type URI; a null card
        // or missing account data gives false.
        return hasNetworkType(credit, "paydiant:payment-account-management.networktype#AMEX");
    }

    /**
     * This method will determine if the path of card passed here is valid card via luhn method
     *
     * @param path - card no entered
     * @return return true if the card no is valid like not a scanned non card or invalid number
     */
    public static boolean isValidLuhn(String path) {
        // Every character must be a digit: a space, dash or letter makes Integer.parseInt throw
        // NumberFormatException, so separators must be stripped first; an empty string sums to 0
        // and passes.
        int nDigits = path.length();
        boolean isValidLuhn = true;
        int nSum = 0;
        boolean isSecond = false;
        // Walks from the rightmost digit and doubles every second one, starting with the digit
        // just left of the check digit.
        for (int i = nDigits - 1; i >= 0; i--) {
            int d = Integer.parseInt(path.substring(i, i + 1));
            if (isSecond) {
                d = d * 2;
            }
            // Adding d / 10 and d % 10 sums the digits of a doubled value, e.g. 7 doubled is 14,
            // which counts as 1 + 4 = 5.
            nSum += d / 10;
            nSum += d % 10;
            isSecond = !isSecond;
        }
        // The number passes when the total is a multiple of 10, e.g. "79927398713" sums to 70 and
        // is valid.
        if ((nSum % 10) != 0) {
            isValidLuhn = false;
        }
        return isValidLuhn;
    }

    private static String padMonth(String month) {
        // val stays 0 when parsing fails, which then falls through to the empty result.
        int val = 0;
        try {
            val = Integer.parseInt(month);
        } catch (android.net.ParseException | NumberFormatException ignore) {
            Logger.debug(CLASS_TAG, "Parse error: " + ignore.getMessage());
        }

        // Only 1 to 9 are padded, e.g. "7" gives "07"; 0, negatives, values of 10 or more and
        // unparsable text all give "".
        if (val > 0 && val < 10) {
            return String.format(Locale.ENGLISH, "%02d", val);
        }
        return "";
    }

    static String stripSlashes(String value) {
        Matcher matcher = SLASH_PATTERN.matcher(value);
        return matcher.replaceAll("");
    }

    public static String stripWhitespace(String value) {
        Matcher matcher = WHITESPACE_PATTERN.matcher(value);
        return matcher.replaceAll("");
    }

    /**
     * Pads a single-digit month through normalizeExpiry and strips slashes. It then puts '/'
     * before the third and fifth characters, keeping at most five, e.g. "3/25" to "0325" to
     * "03/25", and "1225" to "12/25"; a six-digit "122025" becomes "12/20/2".
     */
    static String formatExpiryDisplay(String expiry) {
        if (expiry.contains("/")) {
            expiry = normalizeExpiry(expiry);
        }
        expiry = stripSlashes(expiry);

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < expiry.length(); i++) {
            if (i < 5) {
                if ((i % 2) == 0 && i != 0) {
                    result.append("/");
                }
                result.append(expiry.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * A null card counts as expired, while a card without expiry text counts as valid; otherwise
     * the stored expiry must be dd/MM/yyyy, the pattern compareExpiryDates parses.
     */
    public static ValidityStatus getExpiryStatus(PaymentCard paymentCard) {
        if (paymentCard == null) {
            return ValidityStatus.EXPIRED;
        }
        if (paymentCard.getExpiryDate() == null) {
            return ValidityStatus.VALID;
        }
        if (paymentCard.getExpiryDate().isEmpty()) {
            return ValidityStatus.VALID;
        }
        final String presentDate = CardUtils.getTodayString();
        // compareExpiryDates(today, expiry) gives 0 for the same month and year, so the card
        // expires this month; 1 means the expiry is later (VALID) and -1 earlier (EXPIRED), e.g.
        // today in month 6 and expiry in month 5 of the same year gives -1. Each check parses both
        // dates again.
        if (CardUtils.compareExpiryDates(presentDate, paymentCard.getExpiryDate()) == 0) {
            return ValidityStatus.EXPIRES_SOON;
        }
        if (CardUtils.compareExpiryDates(presentDate, paymentCard.getExpiryDate()) == 1) {
            return ValidityStatus.VALID;
        }
        if (CardUtils.compareExpiryDates(presentDate, paymentCard.getExpiryDate()) == -1) {
            return ValidityStatus.EXPIRED;
        }
        return ValidityStatus.VALID;
    }

    public static boolean isValidExpiry(String expiry) {
        boolean returnValue = false;

        if (expiry != null && expiry.length() != 0) {
            // Strict "MM/yy" parsing rejects months such as 13; the two-digit year lands in
            // SimpleDateFormat's century window, and the parsed date falls on the first of the
            // month at midnight.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
            sdf.setLenient(false);
            try {
                Date date = sdf.parse(expiry);
                Calendar input = Calendar.getInstance();
                input.setTime(date);

                Calendar today = Calendar.getInstance();
                // Copying the day and time fields from the parsed date into today leaves only year
                // and month to differ, so an expiry in the current month compares equal and counts
                // as valid.
                today.set(Calendar.DAY_OF_MONTH, input.get(Calendar.DAY_OF_MONTH));
                today.set(Calendar.HOUR_OF_DAY, input.get(Calendar.HOUR_OF_DAY));
                today.set(Calendar.MINUTE, input.get(Calendar.MINUTE));
                today.set(Calendar.SECOND, input.get(Calendar.SECOND));
                today.set(Calendar.MILLISECOND, input.get(Calendar.MILLISECOND));

                returnValue = input.compareTo(today) >= 0;
            } catch (ParseException ignore) {

            }
        }
        // Null, empty or unparsable text stays false.
        return returnValue;
    }

    /**
     * Returns "" when the card, its account data or its additional-data list is null or empty, or
     * when no key matches; the first entry whose key equals LOYALTY_NUMBER_KEY ignoring case wins,
     * and its value is returned as stored.
     */
    public static String getLoyaltyNumber(PaymentCard paymentCard) {
        if (paymentCard == null) {
            return "";
        }
        if (paymentCard.getPaymentAccountData() == null) {
            return "";
        }
        if (paymentCard.getPaymentAccountData().getAdditionalData() == null) {
            return "";
        }
        if (paymentCard.getPaymentAccountData().getAdditionalData().isEmpty()) {
            return "";
        }
        for (AdditionalData data : paymentCard.getPaymentAccountData().getAdditionalData()) {
            if (data.getKey().equalsIgnoreCase(LOYALTY_NUMBER_KEY)) {
                return data.getValue();
            }
        }
        return "";
    }

    /**
     * Needs an entry whose key is exactly "BUNKER_CARD" (case-sensitive) and whose value is "true"
     * in any case; another value for that key doesn't end the search, and a null key, or a null
     * value under that key, throws NullPointerException.
     */
    public static boolean isBunkerCard(PaymentCard card) {
        if (card == null) { return false; }
        PaymentInstrumentDetails details = card.getPaymentAccountData();
        if (details == null) { return false; }
        List<AdditionalData> additionalDataList = details.getAdditionalData();
        if (additionalDataList == null) { return false; }
        for (AdditionalData additionalData : additionalDataList) {
            if (additionalData.getKey().contentEquals("BUNKER_CARD") && additionalData.getValue().equalsIgnoreCase("true")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSameCard(PaymentCard card1, PaymentCard card2) {
        // When both cards have numbers of at least four characters, their last four are compared.
        // Card types are compared ignoring case.
        if (card1.getCardNumber() != null && card1.getCardNumber().length() >= 4
                && card2.getCardNumber() != null && card2.getCardNumber().length() >= 4) {
            boolean isSameCardNumber = getLastFour(card1.getCardNumber()).equals(getLastFour(card2.getCardNumber()));
            // card1's card type must be non-null here or equalsIgnoreCase throws; a null card2
            // type just gives false.
            boolean isSameCardType = card1.getCardType().equalsIgnoreCase(card2.getCardType());
            return isSameCardNumber && isSameCardType;
        }

        // When either number is missing or shorter than four characters, the match falls back to
        // whether card2's network-type URI contains card1's card type.
        return isCardTypeMatch(card1, card2);
    }

    /**
     * get the card type code
     */
    public static String getAccountTypeCode(PaymentCard creditCardData) {
        // Checks run in this order and the first account-type URI found in the card's URI wins; a
        // credit account with no recognised network still yields "" from getCardType, as does a
        // null card.
        if (CardUtils.hasAccountTypeUri(creditCardData, "paydiant:payment-account-management.accounttype#Credit")) {
            return CardUtils.getCardType(creditCardData);
        }
        if (CardUtils.hasAccountTypeUri(creditCardData, "paydiant:payment-account-management.accounttype#Fuel")) {
            return "Fuel_BPPlus";
        }
        if (CardUtils.hasAccountTypeUri(creditCardData, "paydiant:payment-account-management.accounttype#IDEAL")) {
            return "IDEAL_IDEAL";
        }
        if (CardUtils.hasAccountTypeUri(creditCardData, "paydiant:payment-account-management.accounttype#PayPal")) {
            return "PayPal";
        }
        return "";
    }

    public static boolean hasAccountTypeUri(PaymentCard creditCard, String accountTypeUri) {
        if (creditCard == null) {
            return false;
        }
        if (creditCard.getPaymentAccountData() == null) {
            return false;
        }
        if (creditCard.getPaymentAccountData().getPaymentAccountTypeUri() == null) {
            return false;
        }
        // A substring test rather than equality, so any account-type URI that contains the given
        // text matches; a null card, account data or URI gives false.
        return creditCard.getPaymentAccountData().getPaymentAccountTypeUri().contains(accountTypeUri);
    }

    /**
     * Reformats expiry text as it is typed; null stays null and text starting with '/' becomes "".
     */
    public static String formatExpiryInput(String expiryDate) {
        if (expiryDate == null) {
            return null;
        }

        boolean hasDivider = false;
        if (expiryDate.contains("/")) {
            hasDivider = true;
            if (expiryDate.indexOf("/") == 0) {
                return "";
            }

            // A two-character entry with a slash at the end gets its month padded and the slash
            // put back, e.g. "5/" gives "05/".
            if (expiryDate.length() == 2) {
                expiryDate = formatExpiryDisplay(expiryDate) + "/";
            }

            // A five-character entry is rebuilt as MM/YY from its first four non-slash characters,
            // e.g. "122/5" gives "12/25"; fewer than four characters left after removing slashes
            // throws StringIndexOutOfBoundsException.
            if (expiryDate.length() == 5) {
                String cleanExp = expiryDate.replace("/", "");
                expiryDate = String.format("%s%s%s", cleanExp.substring(0, 2), "/", cleanExp.substring(2, 4));
            }
        }

        StringBuilder result = new StringBuilder();
        for (int i = 0; i < expiryDate.length(); i++) {
            if (i < 5) {
                // Without a slash in the input, '/' goes before the third and fifth characters,
                // e.g. "1225" gives "12/25" and "123" gives "12/3"; with a slash the text is
                // copied as is, and in both cases only the first five characters are kept.
                if ((i % 2) == 0 && i != 0 && !hasDivider) {
                    result.append("/");
                }
                result.append(expiryDate.charAt(i));
            }
        }
        return result.toString();
    }

    /**
     * Returns the first value stored under the exact key "MASKED_CARD_NUMBER", or "" when the
     * card, its data or the list is missing or has no such key.
     */
    public static String getMaskedCardNumber(PaymentCard paymentCard) {
        if (paymentCard != null) {
            PaymentInstrumentDetails details = paymentCard.getPaymentAccountData();
            if (details != null) {
                List<AdditionalData> additionalDataList = details.getAdditionalData();
                if (additionalDataList != null) {
                    for (AdditionalData additionalData : additionalDataList) {
                        if (additionalData.getKey().contentEquals("MASKED_CARD_NUMBER")) {
                            return additionalData.getValue();
                        }
                    }
                }
            }
        }
        return "";
    }

    public static List<PaymentCard> toCardList(List<PaymentInstrumentDetails> cardDetailList) {
        List<PaymentCard> payinCardList = new ArrayList<PaymentCard>();
        // The input list must not be null. Null elements and records whose account-type URI
        // contains the loyalty account-type URI are left out, so the result can be shorter than
        // the input. A record with a null account-type URI throws NullPointerException.
        for (PaymentInstrumentDetails paymentInstrumentDetails : cardDetailList) {
            PaymentCard payinCard = new PaymentCard();
            if (paymentInstrumentDetails != null && !paymentInstrumentDetails.getPaymentAccountTypeUri().contains("paydiant:payment-account-management.accounttype#Loyalty")) {
                payinCard.setPaymentAccountData(paymentInstrumentDetails);
                // buildCardType needs a '#' in both the account-type and network-type URIs.
                payinCard.setCardType(buildCardType(paymentInstrumentDetails));
                payinCard.setCreditCardUri(paymentInstrumentDetails.getAccountUri());

                if (paymentInstrumentDetails.getAdditionalData() != null) {
                    // Every entry is read, so a repeated key overwrites the value set by an
                    // earlier one; keys are compared case-sensitively.
                    for (AdditionalData additionalData : paymentInstrumentDetails.getAdditionalData()) {
                        if (additionalData.getKey().contentEquals("MASKED_CARD_NUMBER")) {
                            String cardNum = additionalData.getValue();
                            // Only the last four characters of the masked number are kept; a value
                            // shorter than four characters throws StringIndexOutOfBoundsException.
                            payinCard.setCardNumber(cardNum.substring(cardNum.length() - 4));
                        }
                        if (additionalData.getKey().contentEquals("IMAGE_PATH")) {
                            payinCard.setImagePath(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("NICK_NAME")) {
                            payinCard.setNickname(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("EXPIRY_DATE")) {
                            payinCard.setExpiryDate(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("PIN_TYPE")) {
                            // PIN_TYPE and MANAGEMENT_INFO values must be decimal integers,
                            // otherwise Integer.valueOf throws NumberFormatException and the whole
                            // conversion fails.
                            payinCard.setPinType(Integer.valueOf(additionalData.getValue()));
                        }
                        if (additionalData.getKey().contentEquals("MANAGEMENT_INFO")) {
                            payinCard.setManagementInfo(Integer.valueOf(additionalData.getValue()));
                        }
                        if (additionalData.getKey().contentEquals("UNIQUE_CARD_ID")) {
                            payinCard.setUniqueCardId(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("FIRST_NAME")) {
                            payinCard.setFirstName(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("LAST_NAME")) {
                            payinCard.setLastName(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("ADDRESS_LINE1")) {
                            payinCard.setAddressLine1(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("CITY")) {
                            payinCard.setCity(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("STATE")) {
                            payinCard.setState(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("ZIP_CODE")) {
                            payinCard.setPostalCode(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("COUNTRY")) {
                            payinCard.setCountry(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("BILLING_PHONE")) {
                            payinCard.setMobilePhone(additionalData.getValue());
                        }
                        if (additionalData.getKey().contentEquals("BILLING_EMAIL")) {
                            payinCard.setEmail(additionalData.getValue());
                        }
                    }
                }

                payinCardList.add(payinCard);
            }
        }
        return payinCardList;
    }

    private static String buildCardType(PaymentInstrumentDetails card) {
        // Takes the text between the first and second '#' of each URI, e.g.
        // "...accounttype#Credit" and "...networktype#Net" give "Credit_Net"; a URI without '#'
        // throws ArrayIndexOutOfBoundsException.
        String cardTypeSuffix = card.getPaymentAccountTypeUri().split("#")[1];
        String networkTypeSuffix =  card.getPaymentNetworkTypeUri().split("#")[1];
        return cardTypeSuffix + "_" + networkTypeSuffix;
    }

    public static boolean hasNetworkType(PaymentCard creditCard, String networkTypeUri) {
        if (creditCard == null || creditCard.getPaymentAccountData() == null) {
            return false;
        }
        // The network-type URI itself is not null-checked, so account data without one throws
        // NullPointerException here.
        return creditCard.getPaymentAccountData().getPaymentNetworkTypeUri().contains(networkTypeUri);
    }

    public static String getTodayString() {
        // Uses dd/MM/yyyy so that compareExpiryDates can parse it alongside stored expiry dates.
        Date today = new Date();
        return DateHelper.formatDate(today, "dd/MM/yyyy");
    }

    /**
     * Compares DateHelper.getYear values, then DateHelper.getMonth values, ignoring the day: 1
     * when date2 is later, -1 when earlier, 0 in the same month of the same year. For example,
     * month 3 against month 7 of the same year gives 1; the sign is the reverse of comparing date1
     * to date2.
     */
    static int compareExpiryDates(String date1, String date2) {
        Date expiry1 = DateHelper.parseDate(date1, "dd/MM/yyyy");
        Date expiry2 = DateHelper.parseDate(date2, "dd/MM/yyyy");
        if (DateHelper.getYear(expiry1) > DateHelper.getYear(expiry2)) {
            return -1;
        }
        if (DateHelper.getYear(expiry1) < DateHelper.getYear(expiry2)) {
            return 1;
        }
        return Integer.compare(DateHelper.getMonth(expiry2), DateHelper.getMonth(expiry1));
    }

    public static String getCardType(PaymentCard creditCard) {
        // Checks run in order and the first URI contained in the card's network-type URI wins; a
        // null card, missing account data or no match gives "".
        if (hasNetworkType(creditCard, "paydiant:payment-account-management.networktype#Master")) {
            return "Credit_Master";
        }
        if (hasNetworkType(creditCard, "paydiant:payment-account-management.networktype#Visa")) {
            return "Credit_Visa";
        }
        if (hasNetworkType(creditCard, "paydiant:payment-account-management.networktype#AMEX")) {
            return "Credit_AMEX";
        }
        if (hasNetworkType(creditCard, "paydiant:payment-account-management.networktype#Discover")) {
            return "Credit_Discover";
        }
        if (hasNetworkType(creditCard, "paydiant:payment-account-management.networktype#BPVisa")) {
            return "Credit_BPVisa";
        }
        if (hasNetworkType(creditCard, "paydiant:payment-account-management.networktype#BPGasoline")) {
            return "Credit_BPGasoline";
        }
        if (hasNetworkType(creditCard, "paydiant:payment-account-management.accounttype#Fuel")) {
            return "Fuel_BPPlus";
        }
        return "";
    }
}
