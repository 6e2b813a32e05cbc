package com.bp.mobile.bpme.walletlibrary.status;

import java.util.ArrayList;
import java.util.List;

/**
 * The card fields a tender type can ask for. The key is the field name the server uses in the
 * tender metadata and in the card requests; the required-field set holds these keys.
 */
public enum CardField {
    CARDNUMBER("CARD_NUMBER"),
    SECURITYCODE("SECURITY_CODE"),
    EXPIRYDATE("EXPIRY_DATE"),
    NICKNAME("NICK_NAME"),
    ZIPCODE("ZIP_CODE"),
    HOLDERNAME("HOLDER_NAME"),
    ACCOUNTNUMBER("ACCT_NBR"),
    PAYMENTMETHODNONCE("PAYMENT_METHOD_NONCE");

    private final String key;

    CardField(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return key;
    }

    /** The keys of all fields, the ones a tender type's metadata may mark as required. */
    public static List<String> requiredKeys() {
        List<String> keys = new ArrayList<>();
        for (CardField field : values()) {
            keys.add(field.key);
        }
        return keys;
    }
}
