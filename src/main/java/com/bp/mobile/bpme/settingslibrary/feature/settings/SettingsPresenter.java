/*
 * Declares what SettingsFragment asks of its presenter: loading consents, the carbon flag and
 * Message Us visibility, saving a SettingsModel (null when unchanged), feedback, the app version
 * and password change.
 */
package com.bp.mobile.bpme.settingslibrary.feature.settings;

import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.ui.base.Presenter;
import com.bp.mobile.bpme.settingslibrary.feature.settings.model.SettingsModel;

public interface SettingsPresenter extends Presenter {
    ConsentManager saveConsents(SettingsModel settingsModel);
    void loadConsents();
    void loadCarbonNeutralFlag();
    void sendFeedback(String email);
    void checkFeedbackAvailability();
    void showAppVersion();
    void changePassword();
    void observeCarbonNeutral();
}
