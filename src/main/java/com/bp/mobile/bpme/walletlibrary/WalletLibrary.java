/*
 * Plugs the wallet feature into the app. On creation it registers itself with LibraryRegistry.
 * When asked whether it is available, it wires the wallet services into the SessionManager
 * singleton. On initialize it starts WalletCardManager work and sets the add-card flag, and it
 * also handles the wallet navigation menu item. handleMenuItem updates the user account held by
 * SessionManager, which isAvailable sets to WalletCardManager's instance.
 */
package com.bp.mobile.bpme.walletlibrary;

import android.content.Context;
import android.view.MenuItem;

import com.bp.mobile.bpme.commonlibrary.BaseFeatureLibrary;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.core.SharedPrefsCarWashRepository;
import com.bp.mobile.bpme.commonlibrary.feature.core.FeatureGate;
import com.bp.mobile.bpme.commonlibrary.feature.flags.FeatureFlags;
import com.bp.mobile.bpme.commonlibrary.framework.plugin.MenuItemPlugin;
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry;
import com.bp.mobile.bpme.commonlibrary.utils.apptentive.ApptentiveFeedback;
import com.bp.mobile.bpme.commonlibrary.utils.content.AnalyticsItem;
import com.bp.mobile.bpme.commonlibrary.utils.content.ContentAnalytics;
import com.bp.mobile.bpme.walletlibrary.cards.CardRepositoryWrapper;
import com.bp.mobile.bpme.walletlibrary.cards.ReceiptListManager;
import com.bp.mobile.bpme.walletlibrary.cards.LoyaltyCardHandler;
import com.bp.mobile.bpme.walletlibrary.cards.WalletCardManager;
import com.bp.mobile.bpme.walletlibrary.feature.factory.StaticFeatureFactory;

public class WalletLibrary extends BaseFeatureLibrary implements MenuItemPlugin {

    private static final String TAG = WalletLibrary.class.getName();

    @Override
    public boolean isAvailable() {

        final SharedPrefsCarWashRepository carWashRepository = new SharedPrefsCarWashRepository(getContext());
        final CardRepositoryWrapper cardRepository = new CardRepositoryWrapper(carWashRepository);

        // The setters run in order, and && stops at the first one that returns false, which leaves
        // the later collaborators unset and reports the feature as unavailable. A single
        // CardRepositoryWrapper over the car-wash preferences serves as both the store and the
        // startup handler.
        return SessionManager.getInstance().setProfileConsent(ReceiptListManager.getInstance())
                && SessionManager.getInstance().setUserAccount(WalletCardManager.getInstance())
                && SessionManager.getInstance().setCarWashStore(cardRepository)
                && SessionManager.getInstance().setStartupHandler(cardRepository)
                && SessionManager.getInstance().setWashHandler(new LoyaltyCardHandler());
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public boolean onCreate() {
        LibraryRegistry.getInstance().registerLibrary(this);

        return true;
    }

    @Override
    public void initialize(Context context) {
        // These calls all act on WalletCardManager's shared instance, the same one that
        // isAvailable registers as the user account.
        WalletCardManager.getInstance().observeLogout();
        WalletCardManager.getInstance().registerListeners();
        WalletCardManager.getInstance().enableFuelCards(context);
        WalletCardManager.getInstance().enableIdealFeature(context);
        // Adding a card follows the wallet's build-time switch (WalletConfig.ENABLED), read through
        // its feature gate as the fuel-card flag is.
        FeatureFlags.getInstance().setAddCardEnabled(new FeatureGate(new StaticFeatureFactory().getFeature()).isEnabled());
    }

    @Override
    public boolean handleMenuItem(Context context, MenuItem item) {
        // Only the wallet navigation item is consumed, returning true; any other id returns false
        // without side effects.
        if (item.getItemId() == R.id.wallet_navigation_menu_item) {
            ApptentiveFeedback.engage("account", context);
            ContentAnalytics.INSTANCE.logSelectContent(context, new AnalyticsItem.AccountMenuItem());
            // This runs after the feedback and analytics calls, on the account that setUserAccount
            // registered in isAvailable.
            SessionManager.getInstance().getUserAccount().updateAccount(context, true, false);
            return true;
        }
        return false;
    }
}
