/*
 * Checks that IDToken.from splits a dot-separated token and reads expiry, issue time and nested
 * custom attributes from its payload. It also checks that the third part is kept as the signature
 * and that a payload in the URL-safe Base64 alphabet is read. part() encodes each JSON part with
 * the standard Base64 alphabet.
 */
package com.bp.mobile.bpme.commonlibrary.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IDTokenTest {

    private static String part(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void carriesExpiryIssueTimeAndCustomAttributesOfThePayload() {
        IDToken token = IDToken.from(part("{\"alg\":\"RS256\"}") + "."
                + part("{\"exp\":1700003600,\"iat\":1700000000,\"sub\":\"u1\","
                + "\"custom_attributes\":{\"loyalty-card\":\"7077\",\"mobile-wallet\":\"true\"}}") + ".sig");

        // The values are read exactly as given: exp is 1700003600, which is iat 1700000000 plus
        // 3600 seconds, one hour later.
        assertEquals(1700003600, token.getPayload().exp);
        assertEquals(1700000000, token.getPayload().iat);
        assertEquals("7077", token.getPayload().customAttributes.loyaltyCard);
        assertEquals("sig", token.getSignature());
        // A token with only two parts, each an empty JSON object, must give null.
        assertNull(IDToken.from(part("{}") + "." + part("{}")));
    }

    @Test
    public void readsAPayloadInTheUrlSafeAlphabetOfJsonWebTokens() {
        // {"exp":1700003600,"sub":"u>?"}: its base64url holds a "-"
        IDToken token = IDToken.from(part("{\"alg\":\"RS256\"}") + ".eyJleHAiOjE3MDAwMDM2MDAsInN1YiI6InU-PyJ9.sig");

        assertEquals(1700003600, token.getPayload().exp);
    }
}
