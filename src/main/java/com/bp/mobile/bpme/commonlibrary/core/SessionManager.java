/*
 * Holds one process-wide registry of the app's feature components, plus a weakly held activity and
 * navigation host and the loading and connection state. Most components are registered once
 * through guarded setters and then fetched by other code through the getters; ConsentManager, for
 * example, reaches the CarWashFeature through getInstance(). Loading and connection changes are
 * published through BehaviorSubjects so late subscribers can read the current value. isReady
 * reports whether the counter updater and module lifecycle are both registered.
 */
package com.bp.mobile.bpme.commonlibrary.core;

import com.bp.mobile.bpme.commonlibrary.mainview.AppInfoProvider;
import com.bp.mobile.bpme.commonlibrary.mainview.MenuDispatcher;
import com.bp.mobile.bpme.commonlibrary.mainview.NavDrawerView;
import com.bp.mobile.bpme.commonlibrary.mainview.NavigationHost;
import com.bp.mobile.bpme.commonlibrary.registry.LibraryRegistry;

import java.lang.ref.WeakReference;

public class SessionManager {

    /**
     * Public, so it can be read directly as well as through getInstance.
     */
    public static final SessionManager instance = new SessionManager();

    private CheckoutManager checkoutManager;
    private CounterUpdater counterUpdater;
    private PaymentFeature cartSource;
    private CarWashFeature carWashFeature;
    private LocationFeature locationFeature;
    private LoadingStateListener loadingState;
    private StartupHandler startupHandler;
    private BookingFeature bookingFeature;
    private ServiceHandler serviceHandler;
    private FeatureModule navigator;
    private WashHandler washHandler;
    private NavDrawerView sessionListener;
    private CarWashStore carWashStore;
    private UserConsentSource profileConsent;
    private UserAccount userAccount;
    /**
     * Held weakly so the registry does not keep a finished activity alive.
     */
    private WeakReference<androidx.appcompat.app.AppCompatActivity> activity;
    private ModuleLifecycle moduleLifecycle;
    private AppInfoProvider paymentSource;
    /**
     * Also weak, and null until setHostView first runs.
     */
    private WeakReference<NavigationHost> hostView;

    /**
     * Mirrors the last value given to setLoading; it starts false while loadingSubject starts
     * empty.
     */
    private boolean loading = false;
    /**
     * BehaviorSubjects replay their latest value to new subscribers. Both subjects start with no
     * value, so subscribers get nothing until setLoading or publishConnection first runs.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> loadingSubject = io.reactivex.subjects.BehaviorSubject.create();
    private io.reactivex.subjects.BehaviorSubject<Boolean> connectionSubject = io.reactivex.subjects.BehaviorSubject.create();


    /**
     * Private, so instance stays the only SessionManager.
     */
    private SessionManager() {
    }

    /**
     * Created with the class (Kotlin callers read the field `instance`); every caller shares it.
     */
    public static SessionManager getInstance() {
        return instance;
    }

    /**
     * Unlike the register-once setters, this always replaces the listener and returns true.
     */
    public boolean setSessionListener(NavDrawerView listener) {
        this.sessionListener = listener;
        return true;
    }

    public CarWashStore getCarWashStore() {
        return carWashStore;
    }

    public NavDrawerView getSessionListener() {
        return sessionListener;
    }

    public AppInfoProvider getPaymentSource() {
        return paymentSource;
    }

    public androidx.appcompat.app.AppCompatActivity getActivity() {
        // Yields null both when setActivity never ran and when the activity has been collected.
        return (activity != null) ? activity.get() : null;
    }

    public ModuleLifecycle getModuleLifecycle() {
        return moduleLifecycle;
    }

    public CheckoutManager getCheckoutManager() {
        return checkoutManager;
    }

    /**
     * Returns the MenuDispatcher singleton rather than a stored field.
     */
    public MenuDispatcher getPaymentProvider() {
        return MenuDispatcher.getInstance();
    }

    public ServiceHandler getServiceHandler() {
        return serviceHandler;
    }

    public CarWashFeature getCarWashFeature() {
        return carWashFeature;
    }

    public WashHandler getWashHandler() {
        return washHandler;
    }

    public UserConsentSource getProfileConsent() {
        return profileConsent;
    }

    public CounterUpdater getCounterUpdater() {
        return counterUpdater;
    }

    public StartupHandler getStartupHandler() {
        return startupHandler;
    }

    public PaymentFeature getCartSource() {
        return cartSource;
    }

    public BookingFeature getBookingFeature() {
        return bookingFeature;
    }

    public FeatureModule getNavigator() {
        return navigator;
    }

    public LocationFeature getLocationFeature() {
        return locationFeature;
    }

    public LoadingStateListener getLoadingState() {
        return loadingState;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    /**
     * Requires setHostView to have run first; returns null once the host has been collected.
     */
    public NavigationHost getHostView() {
        return hostView.get();
    }

    public boolean isLoading() {
        return loading;
    }

    public io.reactivex.subjects.BehaviorSubject<Boolean> getLoadingSubject() {
        return loadingSubject;
    }

    public io.reactivex.subjects.BehaviorSubject<Boolean> getConnectionSubject() {
        return connectionSubject;
    }

    /**
     * Only these two components count, so other getters can still return null when this is true.
     */
    public boolean isReady() {
        return counterUpdater != null && moduleLifecycle != null;
    }

    /**
     * Each call emits, even when the value repeats.
     */
    public void publishConnection(boolean connected) {
        connectionSubject.onNext(connected);
    }

    public void setContentMarker(ContentMarker marker) {
    }

    /**
     * Always replaces the source and returns true.
     */
    public boolean setPaymentSource(AppInfoProvider source) {
        paymentSource = source;
        return true;
    }

    /**
     * Always replaces the host and returns true.
     */
    public boolean setHostView(NavigationHost host) {
        hostView = new WeakReference<>(host);
        return true;
    }

    // The following setters register a component only once; later calls are ignored.
    public boolean setUserAccount(UserAccount account) {
        // Returns false and keeps the first component when one is already set. Example:
        // setUserAccount(a) gives true, then setUserAccount(b) gives false and getUserAccount()
        // still returns a. Registering null leaves the slot open, so a later non-null account is
        // still accepted.
        if (userAccount == null) {
            userAccount = account;
            return true;
        }

        return false;
    }

    public boolean setCheckoutManager(CheckoutManager manager) {
        if (checkoutManager == null) {
            checkoutManager = manager;
            return true;
        }

        return false;
    }

    public boolean setCounterUpdater(CounterUpdater updater) {
        if (counterUpdater == null) {
            counterUpdater = updater;
            return true;
        }

        return false;
    }

    public boolean setCartSource(PaymentFeature source) {
        if (cartSource == null) {
            cartSource = source;
            return true;
        }

        return false;
    }

    public boolean setLocationFeature(LocationFeature locationFeature) {
        if (this.locationFeature == null) {
            this.locationFeature = locationFeature;
            return true;
        }

        return false;
    }

    public boolean setLoadingState(LoadingStateListener loadingState) {
        if (this.loadingState == null) {
            this.loadingState = loadingState;
            return true;
        }

        return false;
    }

    public boolean setModuleLifecycle(ModuleLifecycle lifecycle) {
        if (moduleLifecycle == null) {
            this.moduleLifecycle = lifecycle;
            return true;
        }
        return false;
    }

    public boolean setProfileConsent(UserConsentSource consent) {
        if (profileConsent == null) {
            profileConsent = consent;
            return true;
        }

        return false;
    }

    public boolean setCarWashStore(CarWashStore carWashStore) {
        if (this.carWashStore == null) {
            this.carWashStore = carWashStore;
            return true;
        }
        return false;
    }

    public boolean setStartupHandler(StartupHandler startupHandler) {
        if (this.startupHandler == null) {
            this.startupHandler = startupHandler;
            return true;
        }
        return false;
    }

    public boolean setWashHandler(WashHandler washHandler) {
        if (this.washHandler == null) {
            this.washHandler = washHandler;
            return true;
        }
        return false;
    }

    public boolean setCarWashFeature(CarWashFeature carWashFeature) {
        if (this.carWashFeature == null) {
            this.carWashFeature = carWashFeature;
            return true;
        }
        return false;
    }

    /**
     * Replaces any previous activity on each call; passing null makes getActivity return null.
     */
    public void setActivity(androidx.appcompat.app.AppCompatActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /**
     * The flag is stored first, so isLoading already returns the new value during
     * observeSplashScreen and inside subscribers' callbacks; then each loadingSubject subscriber
     * receives it.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        LibraryRegistry.getInstance().observeSplashScreen();
        loadingSubject.onNext(loading);
    }
}
