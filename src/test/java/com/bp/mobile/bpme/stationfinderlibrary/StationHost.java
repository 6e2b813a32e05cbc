/*
 * A test activity that acts as the NavigationHost the station finder screens get from
 * SessionManager. onCreate sets a theme, uses one FrameLayout with id contentFrame as content, and
 * registers the activity as host view. Navigation calls replace the container's fragment,
 * optionally on the back stack. Toolbar calls only record the title for assertions, and the
 * remaining host calls do nothing. Static helpers start the shared test server once per class
 * loader and poll the main looper until a condition holds.
 */
package com.bp.mobile.bpme.stationfinderlibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.mainview.ActivityResultListener;
import com.bp.mobile.bpme.commonlibrary.mainview.NavigationHost;
import com.bp.mobile.bpme.us.R;
import com.google.android.material.navigation.NavigationView;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The screen host the station finder's screens ask SessionManager for, for the tests of one screen
 * (FindAStationTest and StationsTabTest go through the app's own hosts): one container, screens
 * added on the back stack, the toolbar title kept. Also starts the stand-in server once for these tests.
 */
public class StationHost extends AppCompatActivity implements NavigationHost {

    /**
     * Shared by every test in this class loader; created on the first startServer call.
     */
    static StandInServer server;
    private static String url;
    String toolbarTitle;

    /** Points the app at this server again each time (other tests' servers set the same property). */
    static synchronized void startServer() throws Exception {
        // Only the first call creates and starts the server; later calls reuse it, and
        // synchronized stops two callers from starting two servers.
        if (server == null) {
            server = new StandInServer();
            url = server.start();
        }
        System.setProperty("server.url", url);
    }

    /** Runs the main looper until the condition holds (work on Rx threads runs in real time). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 5000 ms. After it the loop ends without throwing, so a condition that
        // never held shows up as a failing assertion after the wait.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idles the main looper to run results posted to it, then sleeps 20 ms so background
            // work can progress before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A final idle even when the condition held at once, so anything posted together with the
        // final result has also run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate to apply to this activity's views.
        setTheme(R.style.Theme_MaterialComponents_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.contentFrame);
        setContentView(container);
        // Registered after setContentView, so any screen that asks SessionManager for the host
        // finds contentFrame already in place.
        SessionManager.getInstance().setHostView(this);
    }

    /**
     * The fragment now in the container, or null when it is empty, as after the search screen pops
     * itself.
     */
    Fragment top() {
        return getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    void show(Fragment fragment) {
        // commitNow applies the replace before returning and adds no back stack entry, so the
        // fragment is attached when show returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment).commitNow();
    }

    @Override
    public void addFragment(Fragment fragment, boolean addToBackStack, int backgroundRes) {
        // Uses commit, so the change runs later on the main looper and callers must settle
        // afterwards; the back stack entry is named after the fragment's class.
        androidx.fragment.app.FragmentTransaction t = getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, fragment);
        if (addToBackStack) t.addToBackStack(fragment.getClass().getName());
        t.commit();
    }

    @Override
    public void setToolbar(String title, int navigationIcon, int backgroundRes) {
        // Each toolbar overload keeps only the title, which tests read from toolbarTitle.
        toolbarTitle = title;
    }

    @Override
    public void setToolbar(String title, int navigationIcon, int backgroundRes, View.OnClickListener onNavigation, int titleIcon) {
        toolbarTitle = title;
    }

    @Override
    public void setupToolbar(String title, int navigationIcon, int backgroundRes) {
        toolbarTitle = title;
    }

    @Override
    public void showFragment(Fragment newFragment, boolean addToBackStack, int navActionId) {
        addFragment(newFragment, addToBackStack, 0);
    }

    @Override
    public void showFragmentWithBackStack(Fragment newFragment, boolean addToBackStack, boolean withAnimation, int navActionId) {
        addFragment(newFragment, addToBackStack, 0);
    }

    @Override
    public void addActivityResultListener(ActivityResultListener listener) {
    }

    @Override
    public void showSnackbar(String message, int duration, int id) {
    }

    @Override
    public void showSnackbarWithAction(String message, int duration, int id, View.OnClickListener listener, int resId) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void setScreenTarget(ActionCallback actionCallback) {
    }

    @Override
    public NavigationView getNavigationView() {
        return null;
    }

    @Override
    public void dismiss() {
    }
}
