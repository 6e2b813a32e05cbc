/*
 * Binds the shared settings presenter logic to this package's SettingsView. Each constructor
 * argument is passed unchanged and in the same order to BaseSettingsPresenter. The class adds no
 * members of its own. Any work with the view, context, ConsentSource, ConsentManager or
 * SchedulerProvider therefore comes from the base class.
 */
package com.bp.mobile.bpme.settingslibrary.settings.presenter

import android.content.Context
import com.bp.mobile.bpme.commonlibrary.core.ConsentManager
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProvider
import com.bp.mobile.bpme.settingslibrary.feature.settings.BaseSettingsPresenter
import com.bp.mobile.bpme.settingslibrary.feature.settings.ConsentSource

class SettingsPresenterImpl(settingsFragmentView: SettingsView,
                            context: Context,
                            settingsInteractor: ConsentSource,
                            userConsentsService: ConsentManager,
                            schedulerProvider: SchedulerProvider) :
        BaseSettingsPresenter<SettingsView>(
                settingsFragmentView,
                context,
                settingsInteractor,
                userConsentsService,
                schedulerProvider), SettingsPresenter
