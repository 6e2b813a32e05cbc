package com.bp.mobile.bpme.commonlibrary.feature.flags;

/**
 * Please call FeatureFlags.getInstance() to acquire an instance of the FeatureFlags
 * object and check any relevant features before displaying or enabling. For example:
 *
 * FeatureFlags featureFlags = FeatureFlags.getInstance();
 * if (featureFlags.isCarWashEnabled()) {
 *     // Enable feature
 * }
 *
 * FeatureFlags.getInstance().isCarWashEnabled() can also be used directly
 */
public class FeatureFlags {

    /**
     * All flags start false, the Java default, and stay false until a setter enables them. Nothing
     * in this class loads them from elsewhere.
     */
    private boolean carWashEnabled;
    private boolean carbonEnabled;
    private boolean flowActive;
    private boolean tutorialEnabled;
    private boolean idealEnabled;
    private boolean fuelCardsEnabled;
    private boolean safetyScreenEnabled;
    private boolean addCardEnabled;
    private boolean pointsRedemptionEnabled;
    private boolean restartPending;

    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share these flags.
     */
    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    public boolean isCarWashEnabled() {
        return this.carWashEnabled;
    }

    /** Car wash details are saved after a payment when the car wash feature is on. */
    public boolean isCarWashDetailsEnabled() {
        return this.carWashEnabled;
    }

    public boolean isCarbonEnabled() {
        return this.carbonEnabled;
    }

    /** The carbon feature (drive carbon neutral) that PayForFuelLibrary switches. */
    public boolean isCarbonNeutralEnabled() {
        return this.carbonEnabled;
    }

    /** Set while pay for fuel runs as a flow started from the dashboard. */
    public boolean isDashboardFlowEnabled() {
        return this.flowActive;
    }

    public boolean isTutorialEnabled() {
        return this.tutorialEnabled;
    }

    public boolean isIdealEnabled() {
        return this.idealEnabled;
    }

    public boolean isFuelCardsEnabled() {
        return this.fuelCardsEnabled;
    }

    /**
     * Setters change the shared instance, so every later caller of getInstance sees the new value.
     */
    public void setCarWashEnabled(boolean enabled) {
        this.carWashEnabled = enabled;
    }

    public void setCarbonEnabled(boolean enabled) {
        this.carbonEnabled = enabled;
    }

    public void setFlowActive(boolean enabled) {
        this.flowActive = enabled;
    }

    /** The dashboard starts pay for fuel as a flow. */
    public void setPayForFuelRequested(boolean requested) {
        this.flowActive = requested;
    }

    public void setTutorialEnabled(boolean enabled) {
        this.tutorialEnabled = enabled;
    }

    public void setIdealEnabled(boolean enabled) {
        this.idealEnabled = enabled;
    }

    public void setFuelCardsEnabled(boolean enabled) {
        this.fuelCardsEnabled = enabled;
    }

    public boolean isSafetyScreenEnabled() {
        return this.safetyScreenEnabled;
    }

    public boolean isAddCardEnabled() {
        return this.addCardEnabled;
    }

    public void setAddCardEnabled(boolean enabled) {
        this.addCardEnabled = enabled;
    }

    public boolean isPointsRedemptionEnabled() {
        return this.pointsRedemptionEnabled;
    }

    /** Set when the feature modules must be started again (CacheRefresher does it once). */
    public boolean isRestartPending() {
        return this.restartPending;
    }

    public void setRestartPending(boolean restartPending) {
        this.restartPending = restartPending;
    }
}
