package com.bp.mobile.bpme.commonlibrary.api.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.internal.Primitives;

/**
 * Holds the three parts of a JWT after splitting. The signature is kept as the raw third segment
 * and is never checked here.
 */
public class IDToken implements Parcelable {
    private final JOSEHeader joseHeader;
    private final IDTokenPayload payload;
    private final String signature;

    /**
     * Constructs a new {@code IDToken} from a set of JWT parts: Header, Payload and Signature.
     */
    public IDToken(JOSEHeader joseHeader, IDTokenPayload payload, String signature) {
        this.joseHeader = joseHeader;
        this.payload = payload;
        this.signature = signature;
    }

    /**
     * Tries to parse the token String.
     * It won't verify the token signature nor that the payload is complete.
     * The token must have a valid JWT format, but one or all the parts could have a fake/empty value.
     *
     * @param token token with type String
     * @return the ID Token with or without the payload. May return null if it wasn't able to be decoded.
     */
    public static IDToken from(String token) {
        // Any failure, including a null token, bad Base64 or bad JSON, ends as null rather than an
        // exception.
        try {
            // The dot is escaped because split takes a regex. Trailing empty strings are dropped,
            // so "h.p." gives 2 parts and decode returns null.
            String[] parts = token.split("\\.");
            return decode(parts);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Checks if an IDToken object is valid
     */
    public static boolean isValid(IDToken idToken) {
        // Needs a header, a payload and a non-empty signature. The claim values inside the payload
        // are not checked.
        return idToken != null && idToken.getJoseHeader() != null &&
                idToken.getPayload() != null && !TextUtils.isEmpty(idToken.getSignature());
    }

    /**
     * Tries to decode the token consisted of Base64-serialized Header and Payload
     *
     * @param parts Array of String consisted of JOSE Header, ID Token payload, and Signature
     * @return the ID Token with or without the payload. May return null if it wasn't able to be decoded.
     */
    private static IDToken decode(String[] parts) throws JsonSyntaxException {
        // Fewer than three segments is not a JWT. Segments after the third are ignored.
        if (parts == null || parts.length < 3) {
            return null;
        }

        final Gson gson = new Gson();
        final String jsonHeader = decodeBase64(parts[0]);
        final String jsonPayload = decodeBase64(parts[1]);
        final String signature = parts[2];
        TypeToken<JOSEHeader> joseType = TypeToken.get(JOSEHeader.class);
        JOSEHeader joseHeaderObject = jsonHeader == null ? null : gson.fromJson(new StringReader(jsonHeader), joseType);
        JOSEHeader joseHeader = Primitives.wrap(JOSEHeader.class).cast(joseHeaderObject);
        TypeToken<IDTokenPayloadAddress> payloadType = TypeToken.get(IDTokenPayloadAddress.class);
        // If the payload JSON yields null, reading address.exp below throws, and from() turns that
        // into null.
        IDTokenPayloadAddress address = Primitives
                .wrap(IDTokenPayloadAddress.class).cast(jsonPayload == null ? null : gson.fromJson(new StringReader(jsonPayload), payloadType));
        // Only exp, iat and the custom attributes are carried over. The other payload claims are
        // dropped.
        IDTokenPayload payload = new IDTokenPayload();
        payload.exp = address.exp;
        payload.iat = address.iat;
        payload.customAttributes = address.customAttributes;
        return new IDToken(joseHeader, payload, signature);
    }

    private static String decodeBase64(String string) {
        // A null or empty segment becomes "" instead of reaching Base64.decode.
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        return new String(Base64.decode(string, Base64.URL_SAFE), StandardCharsets.UTF_8);
    }

    public JOSEHeader getJoseHeader() {
        return joseHeader;
    }

    public IDTokenPayload getPayload() {
        return payload;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must be written in the same order that IDToken(Parcel) reads them.
        dest.writeParcelable(joseHeader, flags);
        dest.writeParcelable(payload, flags);
        dest.writeString(signature);
    }

    protected IDToken(Parcel in) {
        joseHeader = in.readParcelable(JOSEHeader.class.getClassLoader());
        payload = in.readParcelable(IDTokenPayload.class.getClassLoader());
        signature = in.readString();
    }

    public static final Parcelable.Creator<IDToken> CREATOR = new Parcelable.Creator<IDToken>() {
        @Override
        public IDToken createFromParcel(Parcel in) {
            return new IDToken(in);
        }

        @Override
        public IDToken[] newArray(int size) {
            return new IDToken[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
