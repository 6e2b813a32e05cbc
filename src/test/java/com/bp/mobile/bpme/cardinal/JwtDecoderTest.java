/*
 * Checks that decodeJwt reads the claims in a token's middle part into a Payload, including nested
 * Payment and ExtendedData objects, and that it answers null for a token it cannot read. token()
 * builds each test token by placing the given claims between a fixed first part and a placeholder
 * signature.
 */
package com.bp.mobile.bpme.cardinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JwtDecoderTest {

    private static String token(String claims) {
        // NO_WRAP keeps the encoded claims on one line, as a single token part.
        return "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + ".sig";
    }

    @Test
    public void readsThePayloadOfTheTokensMiddlePart() {
        Payload payload = JwtDecoder.decodeJwt(token("{\"iss\":\"x\",\"Payload\":{\"Validated\":\"true\",\"ActionCode\":\"SUCCESS\","
                + "\"ErrorNumber\":0,\"Payment\":{\"ExtendedData\":{\"CAVV\":\"AAAB\",\"ThreeDSVersion\":\"2.1.0\"}}}}"));
        assertEquals("SUCCESS", payload.getActionCode());
        assertEquals("AAAB", payload.getPayment().getExtendedData().getCavv());
        assertEquals("2.1.0", payload.getPayment().getExtendedData().getThreeDsVersion());
    }

    @Test
    public void answersNullForATokenItCannotRead() {
        // The first token has no dots, and the second has a middle part that decodes to text that
        // is not JSON; both must give null.
        assertNull(JwtDecoder.decodeJwt("no-dots-here"));
        assertNull(JwtDecoder.decodeJwt(token("not json")));
    }
}
