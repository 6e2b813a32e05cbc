/*
 * Checks the add-card form's field rules one field at a time. Each case fills a PaymentCard's
 * postal code, security code and expiry with the same value, passes a card number, and asks
 * validateCardFields to check only the named field. The number is passed because the security-code
 * rule gives a different answer for the two numbers used.
 */
package com.bp.mobile.bpme.walletlibrary.addcard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The add-card form's rules for the ZIP code, the security code and the expiry, as the form checks a card. */
@RunWith(RobolectricTestRunner.class)
public class CardFieldRulesTest {

    /**
     * Built on the Robolectric application, so the validator runs without a device.
     */
    private final CardLinkInteractorImpl rules = new CardLinkInteractorImpl(RuntimeEnvironment.getApplication());

    /**
     * The same value goes into all three fields so one helper serves every rule. The singleton set
     * names only the field under test; otherwise "94105" would also be judged as a security code
     * and an expiry.
     */
    private boolean passes(String field, String number, String value) {
        PaymentCard card = new PaymentCard();
        card.setCardNumber(number);
        card.setPostalCode(value);
        card.setCvv(value);
        card.setExpiryDate(value);
        Set<String> only = Collections.singleton(field);
        return rules.validateCardFields(card, only);
    }

    @Test
    public void zipCodeIsAUsZip() {
        assertTrue(passes("ZIP_CODE", "4111111111111111", "94105"));
        assertTrue(passes("ZIP_CODE", "4111111111111111", "94105-1234"));
        // Four digits and a non-US postcode both fail, while five digits and five-plus-four pass.
        assertFalse(passes("ZIP_CODE", "4111111111111111", "9410"));
        assertFalse(passes("ZIP_CODE", "4111111111111111", "SW1A 1AA"));
    }

    @Test
    public void securityCodeHasThreeDigitsAndFourOnAmex() {
        assertTrue(passes("SECURITY_CODE", "4111111111111111", "123"));
        assertFalse(passes("SECURITY_CODE", "4111111111111111", "12"));
        assertFalse(passes("SECURITY_CODE", "4111111111111111", ""));
        // For this 15-digit number starting 37, four digits pass and three fail. For the 16-digit
        // number, three pass. So the required length follows the card number.
        assertTrue(passes("SECURITY_CODE", "378282246310005", "1234"));
        assertFalse(passes("SECURITY_CODE", "378282246310005", "123"));
    }

    @Test
    public void expiryIsThisMonthOrLater() {
        // Two-digit month, slash, two-digit year: the same form the UI tests type into the expiry
        // field.
        SimpleDateFormat monthYear = new SimpleDateFormat("MM/yy");
        Calendar month = Calendar.getInstance();
        // The current month passes, so a card stays valid through its expiry month. Calendar.add
        // rolls the year back in January, so the previous month fails in every month.
        assertTrue(passes("EXPIRY_DATE", "4111111111111111", monthYear.format(month.getTime())));
        month.add(Calendar.MONTH, -1);
        assertFalse(passes("EXPIRY_DATE", "4111111111111111", monthYear.format(month.getTime())));
        // Month 13 fails even with a later year, so the month's range is checked as well as the
        // ordering.
        assertFalse(passes("EXPIRY_DATE", "4111111111111111", "13/30"));
    }
}
