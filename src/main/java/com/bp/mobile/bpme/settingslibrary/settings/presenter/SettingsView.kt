/*
 * Exposes the feature-level SettingsView contract under this package, adding no members.
 */
package com.bp.mobile.bpme.settingslibrary.settings.presenter

import com.bp.mobile.bpme.settingslibrary.feature.settings.SettingsView as BaseSettingsView

interface SettingsView : BaseSettingsView
