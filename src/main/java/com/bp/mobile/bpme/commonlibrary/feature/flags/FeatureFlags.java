package com.bp.mobile.bpme.commonlibrary.feature.flags;

/**
 * Please call FeatureFlags.getInstance() to acquire an instance of the FeatureFlags
 * object and check any relevant features before displaying or enabling. For example:
 *
 * FeatureFlags featureFlags = FeatureFlags.getInstance();
 * if (featureFlags.getFeatureA()) {
 *     // Enable feature
 * }
 *
 * FeatureFlags.getInstance().getFeatureA() can also be used directly
 */
public class FeatureFlags {

    /**
     * All flags start false, the Java default, and stay false until a setter enables them. Nothing
     * in this class loads them from elsewhere.
     */
    private boolean featureA;
    private boolean featureB;
    private boolean featureC;
    private boolean featureD;
    private boolean featureE;
    private boolean featureF;
    private boolean tutorialEnabled;
    private boolean safetyScreenEnabled;
    private boolean restartPending;
    private boolean idealEnabled;
    private boolean fuelCardsEnabled;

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

    public boolean getFeatureA() {
        return this.featureA;
    }

    public boolean getFeatureB() {
        return this.featureB;
    }

    public boolean getFeatureC() {
        return this.featureC;
    }

    public boolean getFeatureD() {
        return this.featureD;
    }

    public boolean getFeatureE() {
        return this.featureE;
    }

    public boolean getFeatureF() {
        return this.featureF;
    }

    /**
     * Setters change the shared instance, so every later caller of getInstance sees the new value.
     */
    public void setFeatureA(boolean enabled) {
        this.featureA = enabled;
    }

    public void setFeatureB(boolean enabled) {
        this.featureB = enabled;
    }

    public void setFeatureC(boolean enabled) {
        this.featureC = enabled;
    }

    public void setFeatureD(boolean enabled) {
        this.featureD = enabled;
    }

    public void setFeatureE(boolean enabled) {
        this.featureE = enabled;
    }

    public void setFeatureF(boolean enabled) {
        this.featureF = enabled;
    }

    public boolean isTutorialEnabled() {
        return this.tutorialEnabled;
    }

    public void setTutorialEnabled(boolean enabled) {
        this.tutorialEnabled = enabled;
    }

    public boolean isSafetyScreenEnabled() {
        return this.safetyScreenEnabled;
    }

    /** Set when the feature modules must be started again (CacheRefresher does it once). */
    public boolean isRestartPending() {
        return this.restartPending;
    }

    public void setRestartPending(boolean restartPending) {
        this.restartPending = restartPending;
    }

    public boolean isIdealEnabled() {
        return this.idealEnabled;
    }

    public void setIdealEnabled(boolean enabled) {
        this.idealEnabled = enabled;
    }

    public boolean isFuelCardsEnabled() {
        return this.fuelCardsEnabled;
    }

    public void setFuelCardsEnabled(boolean enabled) {
        this.fuelCardsEnabled = enabled;
    }
}
