/*
 * Connects the pay-for-fuel feature to the host. onCreate registers the library with
 * LibraryRegistry, isAvailable installs the ConfirmStationPresenter singleton as the session's
 * location feature, and initialize resolves the carbon and car wash flags into FeatureFlags. Each
 * flag is resolved the same way: a strategy type string from resources selects a provider from a
 * flag module, and a FeatureGate over that provider's feature gives the enabled value.
 * ConfirmStationPresenter reads the car wash value set here when site details arrive, and
 * handleMenuItem opens the confirm-station screen.
 */
package com.bp.mobile.bpme.payforfuellibrary;

import android.content.Context;
import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.BaseFeatureLibrary;
import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureGate;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureProvider;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.framework.plugin.MenuItemPlugin;
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.content.AnalyticsItem;
import com.bp.mobile.bpme.commonlibrary.utils.content.ContentAnalytics;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;
import com.bp.mobile.bpme.payforfuellibrary.ui.confirmstation.BaseConfirmStationFragment;
import com.bp.mobile.bpme.payforfuellibrary.ui.flags.primary.PrimaryFlagModule;
import com.bp.mobile.bpme.payforfuellibrary.ui.flags.secondary.SecondaryFlagModule;

public class PayForFuelLibrary extends BaseFeatureLibrary implements MenuItemPlugin {

    /**
     * The fully qualified class name, which getName also returns.
     */
    private static final String TAG = PayForFuelLibrary.class.getName();

    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Registration always reports success by returning true.
     */
    @Override
    public boolean onCreate() {
        LibraryRegistry.getInstance().registerLibrary(this);
        return true;
    }

    @Override
    public boolean isAvailable() {
        // Returns whatever setLocationFeature reports, so availability depends on the session
        // accepting the presenter.
        return SessionManager.getInstance().setLocationFeature(ConfirmStationPresenter.getInstance());
    }

    @Override
    public void initialize(Context context) {
        enableCarbon(context);
        enableCarWash(context);
    }

    /**
     * The value stored here decides whether handleSiteDetails loads car washes before showing pump
     * selection.
     */
    private void enableCarWash(Context context) {
        String carWashStrategyType = context.getResources().getString(PayForFuelStringIds.car_wash_loading_strategy_type);
        SecondaryFlagModule secondaryFlagModule = new SecondaryFlagModule();
        FeatureProvider carWashProvider = secondaryFlagModule.getProvider(carWashStrategyType, context);
        FeatureGate carWashGate = new FeatureGate(carWashProvider.getFeature());
        FeatureFlags.getInstance().setCarWashEnabled(carWashGate.isEnabled());
        Logger.formatMessage("PayForFuelLibrary", "car wash feature enabled status: " + FeatureFlags.getInstance().isCarWashEnabled());
    }

    /**
     * Resolved the same way as the car wash flag, but through PrimaryFlagModule and the carbon
     * strategy type.
     */
    public void enableCarbon(Context context) {
        String strategyType = context.getResources().getString(PayForFuelStringIds.carbon_loading_strategy_type);
        PrimaryFlagModule module = new PrimaryFlagModule();
        FeatureProvider provider = module.getProvider(strategyType,context);
        FeatureGate gate = new FeatureGate(provider.getFeature());
        FeatureFlags.getInstance().setCarbonEnabled(gate.isEnabled());
        Logger.formatMessage("PayForFuelLibrary", "carbon feature enabled status: " + FeatureFlags.getInstance().isCarbonEnabled());
    }

    @Override
    public boolean handleMenuItem(Context context, MenuItem menuItem) {
        // Logs a feedback engagement and a select-content analytics event before showing the
        // confirm-station screen; any other item returns false as not handled.
        if (menuItem.getItemId() == ViewIdResources.pay_for_fuel_navigation_menu_item) {
            ApptentiveFeedback.engage("pay_for_fuel", context);
            ContentAnalytics.INSTANCE.logSelectContent(context, new AnalyticsItem.PayForFuelMenuItem());
            SessionManager.getInstance().getSessionListener().showFragment(BaseConfirmStationFragment.newInstance(),
                    true,
                    DrawableRes.gradient_background);

            return true;
        } else {
            return false;
        }
    }
}
