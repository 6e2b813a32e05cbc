package com.bp.mobile.bpme.commonlibrary.mainview;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

/**
 * Interface to main view functionality
 */
public interface NavigationHost {

    /**
     * Show a new screen fragment in the host view and persist an existing one if necessary
     * @param newFragment     The new screen to present
     * @param addToBackStack  If `true` then the new fragment should be added to the stack and
     *                        preserved if pushed off
     * @param navActionId     The id for the navigation action. If it is a bottom navigation target
     *                        the id should match the id for the item selected on the bottom
     *                        navigation bar
     */
    void showFragment(final Fragment newFragment, final boolean addToBackStack, final int navActionId);

    /**
     * Show a new screen fragment in the host view and maintain an existing one if necessary. The
     * new fragment can be shown with or without transaction animation on the frame layout that
     * holds the fragment
     *
     * @param newFragment    The new screen to present
     * @param addToBackStack If `true` then the new fragment should be added to the stack and
     *                       preserved if pushed off
     * @param navActionId    The id for the navigation action. If it is a bottom navigation target
     *                       the id should match the id for the item selected on the bottom
     *                       navigation bar
     * @param withAnimation  If true will show the frame layout transaction animation. If false no
     *                       animation is applied
     */
    void showFragmentWithBackStack(final Fragment newFragment, final boolean addToBackStack,
            final boolean withAnimation, final int navActionId);

    /**
     * Add a listener to the existing pool of results listeners
     * @param listener A object that wishes to be notified when an Activity Result is received
     */
    void addActivityResultListener(final ActivityResultListener listener);

    /**
     * Request the display of a snackbar message
     *
     * @param message  Message that will be displayed in the snackbar
     * @param duration Snackbar duration
     * @param id       View id where the snackbar will be displayed
     */
    void showSnackbar(final String message, @Snackbar.Duration final int duration, @IdRes final int id);

    /**
     * Request the display of a snackbar with a unique action message
     *
     * @param message  Message that will be displayed in the snackbar
     * @param duration Snackbar duration
     * @param id       View id where the snackbar will be displayed
     * @param listener A click listener to register to the snack bar item
     * @param resId    Resource string id of unique action message that accompanies the snackbar
     */
    void showSnackbarWithAction(final String message, @Snackbar.Duration final int duration,
            @IdRes final int id, View.OnClickListener listener, @StringRes int resId);

    /**
     * Request the display of a progress overlay
     */
    void showProgress();

    /**
     * Instructs the view to hide any existing progress overlay
     */
    void hideProgress();

    /**
     * Sets the callback that will be called when the navigation target is requested.
     *
     * @param actionCallback The action callback that will be called when then navigation
     *                       target is requested
     */
    void setScreenTarget(ActionCallback actionCallback);

    /**
     * Gives callers direct access to the host's Material navigation drawer view, so they can work
     * with its menu or header themselves. Everything else on this interface goes through a host
     * method that takes ids or resources, but this returns the view itself.
     */
    NavigationView getNavigationView();

    /** The end of a logout, once the tokens are cleared: the host leaves the signed-in screens for the landing screen. */
    void dismiss();

    /** Shows a screen over the current one (kept on the back stack when asked), on the given background. */
    void addFragment(Fragment fragment, boolean addToBackStack, int backgroundRes);

    /** Sets the toolbar: title, navigation icon (0: the menu) and background. */
    void setToolbar(String title, int navigationIcon, int backgroundRes);

    /** Sets the toolbar with the navigation icon's click action and a title icon (0: none). */
    void setToolbar(String title, int navigationIcon, int backgroundRes, View.OnClickListener onNavigation, int titleIcon);

    /** Same as setToolbar(title, navigationIcon, backgroundRes). */
    void setupToolbar(String title, int navigationIcon, int backgroundRes);
}
