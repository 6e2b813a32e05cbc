/*
 * Card-form checks built on CardInteractorImpl. They cover card numbers by length, a CardUtils
 * Luhn check and the detected network type, plus month/year expiry parsing and a not-expired test.
 * They also cover a regular expression loaded from string resources and CVV length rules keyed by
 * network type. Each check is stateless apart from the Context used for string lookups, and the
 * class is abstract, so a subclass completes it.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.utils.CardUtils;
import com.bp.mobile.bpme.walletlibrary.StringResources;
import com.bp.mobile.bpme.walletlibrary.card.CardInteractorImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CardValidator extends CardInteractorImpl implements CardFormModel {
    Context mContext;

    public CardValidator(Context context) {
        super(context);
        this.mContext = context;
    }

    private boolean isCardNumberLengthValid(String cardNumber) {
        // Accepts length 15 or 16, or length 19 only when the number starts with 4; a 19-character
        // number starting with 5 fails, and null or empty fails before any length is read.
        return !isEmpty2(cardNumber)
                && (cardNumber.length() >= 15 && cardNumber.length() <= 16
                || cardNumber.length() == 19 && cardNumber.startsWith("4"));
    }

    private boolean isEmpty2(String val) {
        return val == null || val.length() == 0;
    }

    /*Checks whether is a valid card number*/
    @Override
    public boolean isValidCardNumber(String cardNumber) {
        // The length test runs first, so null or empty input returns false before
        // CardUtils.isValidLuhn or getNetworkType sees it; an empty network type string is also
        // rejected.
        return isCardNumberLengthValid(cardNumber)
                && CardUtils.isValidLuhn(cardNumber)
                && !getNetworkType(cardNumber).contentEquals("");
    }

    /*Checks the trimmed value against the postal code pattern from the resources*/
    @Override
    public boolean isValidCvv(String cvv) {
        String regEx = mContext.getString(StringResources.postal_code_account_add_card);
        // Trimming lets surrounding spaces pass, and matches() requires the whole trimmed string
        // to fit the pattern; a null argument throws NullPointerException here.
        cvv = cvv.trim();
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(cvv);
        return matcher.matches();
    }

    @Override
    public Calendar parseExpiryDate(String expiry) {
        //parses the expiry date using only month and year
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yy", Locale.GERMANY);
        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // into the next year; a ParseException yields null rather than an exception.
        sdf.setLenient(false);
        Calendar calendar;
        try {
            Date expiryDate = sdf.parse(expiry);
            calendar = Calendar.getInstance();
            calendar.setTime(expiryDate);
        } catch (ParseException e) {
            calendar = null;
        }
        return calendar;
    }

    @Override
    public boolean isValidPostalCode(String expiry) {
        if (isEmpty2(expiry)) {
            return false;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("MM/yy");
        sdf.setLenient(false);
        try {
            final Date expiryDate = sdf.parse(expiry);
            //validate expiry date
            Calendar expiryCal = Calendar.getInstance();
            expiryCal.setTime(expiryDate);
            Calendar nowCal = Calendar.getInstance();
            // The parsed expiry sits on the first day of its month at midnight, so copying these
            // fields moves now to the start of the current month; the comparison then works by
            // month and year only, and a card expiring in the current month still passes.
            nowCal.set(Calendar.DAY_OF_MONTH, expiryCal.get(Calendar.DAY_OF_MONTH));
            nowCal.set(Calendar.HOUR_OF_DAY, expiryCal.get(Calendar.HOUR_OF_DAY));
            nowCal.set(Calendar.MINUTE, expiryCal.get(Calendar.MINUTE));
            nowCal.set(Calendar.SECOND, expiryCal.get(Calendar.SECOND));
            nowCal.set(Calendar.MILLISECOND, expiryCal.get(Calendar.MILLISECOND));

            return expiryCal.compareTo(nowCal) >= 0;

        } catch (ParseException e) {
            return false;
        }
    }


    @Override
    public String formatCardNumber(String cardNumber) {
        return CardUtils.formatWithSpaces(cardNumber, CardUtils.groupSize);
    }

    @Override
    public boolean isValidExpiry(String cvv) {
        return !isEmpty2(cvv);
    }

    @Override
    public boolean isSameValue(String cvv, String type) {
        // Empty input fails; Credit_AMEX needs exactly 4 characters and any other type needs 3,
        // and a null type throws NullPointerException from the String switch.
        if (isEmpty2(cvv)) {
            return false;
        }
        switch (type) {
            case "Credit_AMEX":
                return cvv.length() == 4;
            default:
                return cvv.length() == 3;
        }
    }

}
