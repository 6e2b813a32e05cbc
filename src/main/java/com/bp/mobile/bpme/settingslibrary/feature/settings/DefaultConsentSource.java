/*
 * Implements ConsentSource with shared singletons. Consent checks and the channel payload come
 * from the response held by UserConsentState, the carbon flag comes from FeatureFlags, and the
 * Message Us signal comes from ApptentiveFeedback.canShowMessageCenter.
 */
package com.bp.mobile.bpme.settingslibrary.feature.settings;

import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.model.UserConsentState;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;

import io.reactivex.Single;

public class DefaultConsentSource implements ConsentSource {


    @Override
    public boolean hasConsent(ConsentManager consentManager, String consent) {
        // The consentManager argument is not used; the answer comes from the stored consent
        // response.
        return ConsentManager.hasConsent(consent, UserConsentState.getInstance().getResponseGetUserConsents());
    }

    @Override
    public String getConsentPayload() {
        return ConsentManager.getMarketingChannel(UserConsentState.getInstance().getResponseGetUserConsents());
    }

    @Override
    public boolean isCarbonNeutralEnabled() {
        return FeatureFlags.getInstance().isCarbonNeutralEnabled();
    }

    @Override
    public boolean matchesConsent(String source, String content) {
        return ConsentManager.containsText(source, content);
    }

    @Override
    public Single<Boolean> observeCarbonNeutral() {
        return ApptentiveFeedback.canShowMessageCenter();
    }

    @Override
    public boolean hasChanged(boolean input, boolean existing) {
        // True when the switch differs from the stored value: input true with existing false gives
        // true, and both true gives false.
        return input != existing;
    }
}
