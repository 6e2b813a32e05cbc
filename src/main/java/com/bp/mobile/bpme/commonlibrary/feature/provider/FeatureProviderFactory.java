/*
 * Turns a provider-type string into a FeatureProvider: getProvider maps the string through
 * ProviderType.fromValue and calls the matching create method. In this class every create method
 * returns a DisabledFeatureProvider. Subclasses can override the public create methods to supply
 * other providers, but createServerProvider is private and cannot be replaced.
 */
package com.bp.mobile.bpme.commonlibrary.feature.provider;

import android.content.Context;

import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;

public abstract class FeatureProviderFactory {
    public FeatureProvider getProvider(String providerType, Context context) {
        // fromValue never returns null, so the equals calls below cannot throw; a null or unknown
        // string gives DEFAULT, which reaches createDefaultProvider.
        ProviderType providerTypeEnum = ProviderType.fromValue(providerType);

        if (providerTypeEnum.equals(ProviderType.LOCAL_RESOURCE)) {
            return createLocalProvider(context);
        } else if (providerTypeEnum.equals(ProviderType.GRADLE)) {
            return createGradleProvider();
        }else if (providerTypeEnum.equals(ProviderType.SERVER_JSON)) {
            return createServerProvider();
        }

        return createDefaultProvider();
    }

    public FeatureProvider createGradleProvider() {
        return new DisabledFeatureProvider();
    }

    public FeatureProvider createLocalProvider(Context context) {
        return new DisabledFeatureProvider();
    }

    private FeatureProvider createServerProvider() {
        return new DisabledFeatureProvider();
    }

    public FeatureProvider createDefaultProvider() {
        return new DisabledFeatureProvider();
    }
}
