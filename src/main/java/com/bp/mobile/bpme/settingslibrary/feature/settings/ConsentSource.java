/*
 * Declares how the settings presenter reads stored consents, the marketing channel payload and the
 * carbon feature flag, and how it decides a switch counts as changed.
 */
package com.bp.mobile.bpme.settingslibrary.feature.settings;

import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;

import io.reactivex.Single;

public interface ConsentSource {
    boolean hasConsent(ConsentManager consentManager, String consent);
    String getConsentPayload();
    boolean isCarbonNeutralEnabled();
    boolean matchesConsent(String source, String content);
    Single<Boolean> observeCarbonNeutral();
    boolean hasChanged(boolean input, boolean existing);
}
