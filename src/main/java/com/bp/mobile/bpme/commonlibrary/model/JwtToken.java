/*
 * Splits a dot-separated token string into header, payload and signature, Base64-decodes the first
 * two and parses them with Gson into JoseHeader and IdTokenClaims, keeping the signature as raw
 * text. from is the entry point and returns null when header or payload JSON cannot be parsed;
 * isValid then checks that all three parts are present. A parsed token can travel through an
 * Android Parcel as two nested Parcelables and a string.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.Charset;

public class JwtToken implements Parcelable {

    private JoseHeader joseHeader;
    private IdTokenClaims payload;
    private String signature;

    /**
     * Returns null unless there are at least three parts; any parts beyond the third are ignored.
     * A header parse error is thrown out to from, a payload parse error triggers the BasicClaims
     * retry, and an error in that retry is thrown out as well.
     */
    private static JwtToken decode(final String[] parts) throws JsonSyntaxException {
        JwtToken jwtToken = null;

        if (parts != null && parts.length >= 3) {
            JoseHeader joseHeader;
            IdTokenClaims idTokenClaims = null;
            BasicClaims basicClaims = null;
            String signature;
            Gson gson = new Gson();
            String headerTokenString = parts[0];
            String payloadTokenString = parts[1];
            String signatureTokenString = parts[2];
            headerTokenString = decodeBase64(headerTokenString);
            payloadTokenString = decodeBase64(payloadTokenString);
            // Left encoded; nothing here decodes or verifies it.
            signature = signatureTokenString;
            joseHeader = gson.fromJson(headerTokenString, JoseHeader.class);

            try {
                idTokenClaims = gson.fromJson(payloadTokenString, IdTokenClaims.class);
            } catch (JsonSyntaxException e) {
                // payload did not fit the full claims (e.g. address shape); fall back to the basic claims
                basicClaims = gson.fromJson(payloadTokenString, BasicClaims.class);
            }

            // Rebuilds an IdTokenClaims from the fallback parse, putting an empty PostalAddress in
            // place of the address that failed to parse, so on this path homeAddress is non-null.
            if (basicClaims != null) {
                idTokenClaims = new IdTokenClaims();
                idTokenClaims.homeAddress = new PostalAddress();
                idTokenClaims.atHash = basicClaims.atHash;
                idTokenClaims.aud = basicClaims.aud;
                idTokenClaims.customAttributes = basicClaims.customAttributes;
                idTokenClaims.email = basicClaims.email;
                idTokenClaims.emailVerified = basicClaims.emailVerified;
                idTokenClaims.exp = basicClaims.exp;
                idTokenClaims.familyName = basicClaims.familyName;
                idTokenClaims.givenName = basicClaims.givenName;
                idTokenClaims.iat = basicClaims.iat;
                idTokenClaims.iss = basicClaims.iss;
                idTokenClaims.locale = basicClaims.locale;
                idTokenClaims.name = basicClaims.name;
                idTokenClaims.nickname = basicClaims.nickname;
                idTokenClaims.phoneNumber = basicClaims.phoneNumber;
                idTokenClaims.picture = basicClaims.picture;
                idTokenClaims.preferredUsername = basicClaims.preferredUsername;
                idTokenClaims.profile = basicClaims.profile;
                idTokenClaims.sub = basicClaims.sub;
                idTokenClaims.updatedAt = basicClaims.updatedAt;
                idTokenClaims.zoneinfo = basicClaims.zoneinfo;
            }

            jwtToken = new JwtToken(joseHeader, idTokenClaims, signature);
        }

        return jwtToken;
    }

    /**
     * An empty segment yields "" without decoding, and Gson turns "" into null, so an empty header
     * or payload leaves that part null. URL_SAFE decodes the alphabet with - and _ that JWT
     * segments use.
     */
    private static String decodeBase64(String string) {
        if (TextUtils.isEmpty(string)) return "";
        byte[] decodedBytes = Base64.decode(string, Base64.URL_SAFE);
        return new String(decodedBytes, Charset.forName("UTF8"));
    }

    /**
     * split takes a regex, so the dot is escaped. String.split drops trailing empty strings, so
     * "h.p." gives two parts and a null result, while "h.p.s" gives three. Only
     * JsonSyntaxException becomes null; a null idToken or an exception from Base64.decode reaches
     * the caller.
     */
    public static JwtToken from(String idToken) {
        try {
            return decode(idToken.split("\\."));
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * Checks presence only: a header, a payload and a non-empty signature string.
     */
    public static boolean isValid(final JwtToken token) {
        return token != null && token.getJoseHeader() != null &&
                token.getPayload() != null && !TextUtils.isEmpty(token.getSignature());
    }

    public JwtToken(final JoseHeader header, final IdTokenClaims payload, final String signature) {
        this.joseHeader = header;
        this.payload = payload;
        this.signature = signature;
    }

    public JoseHeader getJoseHeader() {
        return joseHeader;
    }

    public IdTokenClaims getPayload() {
        return payload;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * True only when the mobile-wallet attribute is exactly the string "true"; a null anywhere
     * along the chain, or other text such as "TRUE", gives false.
     */
    public boolean isMobileWalletActive() {
        return getPayload() != null &&
                getPayload().customAttributes != null &&
                getPayload().customAttributes.mobileWallet != null &&
                getPayload().customAttributes.mobileWallet.equals("true");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads these in the same order.
        dest.writeParcelable(this.joseHeader, flags);
        dest.writeParcelable(this.payload, flags);
        dest.writeString(this.signature);
    }

    protected JwtToken(Parcel in) {
        this.joseHeader = in.readParcelable(JoseHeader.class.getClassLoader());
        this.payload = in.readParcelable(IdTokenClaims.class.getClassLoader());
        this.signature = in.readString();
    }

    public static final Creator<JwtToken> CREATOR = new Creator<JwtToken>() {
        @Override
        public JwtToken createFromParcel(Parcel source) {
            return new JwtToken(source);
        }

        @Override
        public JwtToken[] newArray(int size) {
            return new JwtToken[size];
        }
    };
}
