/*
 * Gives the generic SettingsFragment a concrete presenter. The fragment is both the SettingsView
 * handed to the presenter and the source of its Context.
 */
package com.bp.mobile.bpme.settingslibrary.feature.settings.presenter;

import com.bp.mobile.bpme.commonlibrary.core.ConsentManager;
import com.bp.mobile.bpme.commonlibrary.utils.scheduler.SchedulerProviderImpl;
import com.bp.mobile.bpme.settingslibrary.feature.settings.DefaultConsentSource;
import com.bp.mobile.bpme.settingslibrary.feature.settings.SettingsFragment;
import com.bp.mobile.bpme.settingslibrary.settings.presenter.SettingsPresenter;
import com.bp.mobile.bpme.settingslibrary.settings.presenter.SettingsPresenterImpl;
import com.bp.mobile.bpme.settingslibrary.settings.presenter.SettingsView;

/**
 * The settings page of the Account screen: SettingsFragment driven by SettingsPresenterImpl.
 */
public class SettingsScreenFragment extends SettingsFragment<SettingsPresenter> implements SettingsView {

    @Override
    protected SettingsPresenter createPresenter() {
        // getContext() returns null while the fragment is not attached. In that case both the
        // presenter and ConsentManager receive null. The scheduler provider is the shared instance
        // from getInstance().
        return new SettingsPresenterImpl(this, getContext(), new DefaultConsentSource(),
                new ConsentManager(getContext()), SchedulerProviderImpl.getInstance());
    }
}
