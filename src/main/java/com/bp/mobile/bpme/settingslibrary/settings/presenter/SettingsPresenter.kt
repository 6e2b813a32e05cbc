/*
 * Exposes the feature-level SettingsPresenter contract under this package, adding no members.
 */
package com.bp.mobile.bpme.settingslibrary.settings.presenter

import com.bp.mobile.bpme.settingslibrary.feature.settings.SettingsPresenter as BaseSettingsPresenterContract

interface SettingsPresenter : BaseSettingsPresenterContract
