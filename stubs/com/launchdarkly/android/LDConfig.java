// Stand-in for LaunchDarkly Android 2.x's config (not served); holds nothing the stand-in reads.
package com.launchdarkly.android;

public class LDConfig {
    public static class Builder {
        public Builder setMobileKey(String mobileKey) {
            return this;
        }

        public LDConfig build() {
            return new LDConfig();
        }
    }
}
