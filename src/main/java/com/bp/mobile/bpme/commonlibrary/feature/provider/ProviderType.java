/*
 * Pairs each provider type with the string that getProvider receives; fromValue turns such a
 * string back into a constant.
 */
package com.bp.mobile.bpme.commonlibrary.feature.provider;

public enum ProviderType {
    LOCAL_RESOURCE("local_resource"),
    GRADLE("gradle"),
    SERVER_JSON("server_json"),
    DEFAULT("default");

    private String value;

    ProviderType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Case-sensitive scan over the constants; null or unknown text, for example "Gradle", returns
     * DEFAULT.
     */
    public static ProviderType fromValue(String value) {
        for (ProviderType providerType : ProviderType.values()) {
            if (providerType.getValue().equals(value)) {
                return providerType;
            }
        }
        return DEFAULT;
    }
}
