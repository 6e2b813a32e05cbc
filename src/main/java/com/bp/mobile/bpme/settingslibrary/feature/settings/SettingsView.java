/*
 * Declares the screen updates a settings presenter can make: each consent's switch state, carbon
 * row visibility, Message Us visibility, hiding the feedback options and showing the version.
 */
package com.bp.mobile.bpme.settingslibrary.feature.settings;

import com.bp.mobile.bpme.commonlibrary.ui.base.MvpView;

public interface SettingsView extends MvpView {
    void setMessageUsVisible(boolean isVisible);
    void setEmailChecked(boolean isChecked);
    void setSmsChecked(boolean isChecked);
    void setPostalChecked(boolean isChecked);
    void setPersonalChecked(boolean isChecked);
    void setCarbonChecked(boolean isChecked);
    void setCarbonVisible(boolean show);
    void hideFeedbackOptions();
    void setVersion(String version);
}
