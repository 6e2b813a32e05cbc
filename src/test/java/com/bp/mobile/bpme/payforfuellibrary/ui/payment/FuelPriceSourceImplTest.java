/*
 * Puts a loyalty account with one linked card and two fuel rewards on the test server and signs
 * in. It then asks the price source about two cards. One carries loyalty number L1 and must get
 * the summed reward value; the other is bare and must get NaN.
 */
package com.bp.mobile.bpme.payforfuellibrary.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bp.mobile.bpme.ServedTest;
import com.bp.mobile.bpme.Ui;
import com.bp.mobile.bpme.commonlibrary.model.AdditionalData;
import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.commonlibrary.model.PaymentInstrumentDetails;
import com.bp.mobile.bpme.rewardsmanagerlibrary.api.RewardsRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

// The payment screen's price source: the session's cart source lists the user's linked cards, then
// the card's loyalty number gives its reward value; a card with no loyalty number asks nothing.
@RunWith(RobolectricTestRunner.class)
public class FuelPriceSourceImplTest extends ServedTest {

    /**
     * Clears the rewards repository's cache so the next test does not see this account's rewards.
     */
    @After
    public void stop() {
        RewardsRepository.INSTANCE.clearCache();
    }

    @Test
    public void fuelPriceIsTheLoyaltyCardsRewardValue() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server.putLoyaltyAccount("005A", "{\"linkedCards\":[{\"cardNumber\":\"4111\",\"loyaltyId\":\"L1\",\"fastLink\":false,"
                + "\"cardType\":\"VISA\",\"bpCreditCard\":false}],\"rewards\":[{\"category\":\"fuel\",\"value\":0.25,\"currency\":\"USD\"},"
                + "{\"category\":\"fuel\",\"value\":1.5,\"currency\":\"USD\"}],\"challengeOffer\":[]}");
        signInMember(context);
        Ui.startProviders(context);

        PaymentCard card = new PaymentCard();
        PaymentInstrumentDetails details = new PaymentInstrumentDetails();
        // L1 matches the linked card's loyaltyId in the account put above; without it the card
        // would be treated like the bare one.
        details.setAdditionalData(Collections.singletonList(new AdditionalData("LOYALTY_NUMBER", "L1")));
        card.setPaymentAccountData(details);
        FuelPriceSourceImpl source = new FuelPriceSourceImpl(context);

        // 1.75 is the two fuel rewards summed: 0.25 + 1.5.
        assertEquals(1.75, source.getFuelPrice(card).blockingGet(), 0.0001);
        // NaN, not zero, marks a card with no loyalty number.
        assertTrue(Double.isNaN(source.getFuelPrice(new PaymentCard()).blockingGet()));
    }
}
