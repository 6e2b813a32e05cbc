/*
 * Parses a receipt JSON with Gson into ReceiptDetailsResponse and passes a one-element list to
 * ReceiptMapper.mapList, which emits the mapped TransactionReceipt list. The JSON is built from
 * the LOCATION and TENDER constants plus the result helper, so the two payments differ only in
 * card number, nickname and transaction uri.
 */
package com.bp.mobile.bpme.mapping;

import static org.junit.Assert.assertEquals;

import com.bp.mobile.bpme.commonlibrary.model.PaymentTransaction;
import com.bp.mobile.bpme.commonlibrary.model.TransactionReceipt;
import com.bp.mobile.bpme.payment.ReceiptDetailsResponse;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

// A past purchase's receipt: one payment per payment result in the response's order, the card
// shown by its masked number (a missing nickname keeps the empty default), metadata kept as pairs.
public class ReceiptMapperTest {

    /**
     * Partner location; its city, Austin, is checked after mapping.
     */
    private static final String LOCATION = "{\"uri\":\"l1\",\"address1\":\"1 Main St\",\"city\":\"Austin\",\"country\":\"US\",\"name\":\"Main St\"}";
    /**
     * A minimal tender block with only the type and network URIs, shared by every payment
     * instrument.
     */
    private static final String TENDER = "{\"paymentAccountType\":{\"paymentAccountTypeUri\":\"t\"},\"paymentAccountNetworkType\":{\"paymentAccountNetworkTypeUri\":\"n\"}}";

    /**
     * nickName is spliced in raw between maskedCardNumber and paymentTender. It must therefore be
     * empty or a whole field ending in a comma, such as "cardNickName":"Work",. Passing an empty
     * string leaves the field out of the JSON.
     */
    private static String result(String card, String nickName, String uri) {
        return "{\"paymentInstrument\":{\"paymentInstrumentUri\":\"i\",\"maskedCardNumber\":\"" + card + "\"," + nickName
                + "\"paymentTender\":" + TENDER + ",\"extendedPaymentTenderData\":[]},\"paidOrRefundAmount\":20.5,\"paymentStatus\":\"OK\","
                + "\"paymentTransactionUri\":\"" + uri + "\",\"mobileReceivedPaymentProcessedMetaData\":[{\"key\":\"auth\",\"value\":\"A1\"}]}";
    }

    @Test
    public void paymentsFollowTheResponseAndKeepTheirCards() {
        // Two payments in order: tx1 with ****1111 and nickname Work, then tx2 with ****2222 and
        // no nickname. offers holds a single empty object.
        String json = "{\"acceptancePartner\":{\"acceptanceLocation\":" + LOCATION + ",\"name\":\"Station\",\"uri\":\"p\"},"
                + "\"loyaltyRecipts\":[],\"offers\":[{}],\"paymentResults\":[" + result("****1111", "\"cardNickName\":\"Work\",", "tx1") + ","
                + result("****2222", "", "tx2") + "],\"merchantTransactionReferenceId\":\"m\",\"paydiantReferenceId\":\"r\",\"terminalId\":\"t\","
                + "\"fuelReceiptProperties\":{\"additionalData\":[],\"fuelUnitType\":\"GAL\"},\"receiptId\":\"42\",\"customer\":{},\"transactionTime\":\"now\"}";
        ReceiptDetailsResponse response = new Gson().fromJson(json, ReceiptDetailsResponse.class);

        // blockingFirst waits for mapList's first emission, which is the whole mapped list.
        List<TransactionReceipt> receipts = new ReceiptMapper().mapList(Collections.singletonList(response)).blockingFirst();

        List<PaymentTransaction> payments = receipts.get(0).getPaymentResults();
        assertEquals("tx1", payments.get(0).getPaymentTransactionUri());
        assertEquals("Work", payments.get(0).getPaymentInstrument().getCardNickName());
        assertEquals("****2222", payments.get(1).getPaymentInstrument().getMaskedCardNumber());
        // tx2's JSON has no cardNickName, yet the mapped value is an empty string rather than
        // null.
        assertEquals("", payments.get(1).getPaymentInstrument().getCardNickName());
        // The metadata pair auth=A1 survives mapping as a key/value entry on the second payment
        // too.
        assertEquals("A1", payments.get(1).getMobileReceivedPaymentProcessedMetaData().get(0).getValue());
        // Even an empty offer object yields one mapped offer.
        assertEquals(1, receipts.get(0).getOffers().size());
        assertEquals("Austin", receipts.get(0).getAcceptancePartner().getAcceptanceLocation().getCity());
    }
}
