/*
 * Holds a token response decoded by Gson: each field is filled from the JSON key named in its
 * annotation, and the getters and setters only read and write those fields. Keys are matched
 * exactly, and a key missing from the JSON leaves its field null.
 */
package com.bp.mobile.bpme.commonlibrary.model;

import com.google.gson.annotations.SerializedName;

public class AuthTokenResponse
{
    
    @SerializedName("id")
    private String id;
    /**
     * Kept as the raw string from the response; nothing here converts it to a number or date, so
     * callers must parse it themselves.
     */
    @SerializedName("issued_at")
    private String issuedAt;
    @SerializedName("instance_url")
    private String instanceUrl;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("scope")
    private String scope;
    @SerializedName("signature")
    private String signature;
    @SerializedName("id_token")
    private String idToken;
    /**
     * The annotation, not the field order, decides the mapping, so this field reads "access_token"
     * even though it is declared last.
     */
    @SerializedName("access_token")
    private String accessToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }

    public String getInstanceUrl() {
        return instanceUrl;
    }

    public void setInstanceUrl(String instanceUrl) {
        this.instanceUrl = instanceUrl;
    }

    public String getIssuedAt() {
        return issuedAt;
    }

    public void setIssuedAt(String issuedAt) {
        this.issuedAt = issuedAt;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
