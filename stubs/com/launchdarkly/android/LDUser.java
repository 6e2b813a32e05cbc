// Stand-in for LaunchDarkly Android 2.x's user (not served); flags are not evaluated per user.
package com.launchdarkly.android;

public class LDUser {
    private final String key;

    private LDUser(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static class Builder {
        private final String key;

        public Builder(String key) {
            this.key = key;
        }

        public Builder(LDUser user) {
            this.key = user.key;
        }

        /**
         * custom, privateEmail and anonymous drop their values, whereas LaunchDarkly's builder
         * stores them on the user.
         */
        public Builder custom(String name, String value) {
            return this;
        }

        public Builder privateEmail(String email) {
            return this;
        }

        public Builder anonymous(boolean anonymous) {
            return this;
        }

        public LDUser build() {
            return new LDUser(key);
        }
    }
}
