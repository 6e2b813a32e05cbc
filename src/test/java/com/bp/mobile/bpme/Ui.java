package com.bp.mobile.bpme;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/** Test-side helpers shared by the tests and by {@link Host}. */
public final class Ui {
    private Ui() {}

    /**
     * Runs ~1 s of frames: advances the clock 16 ms at a time and draws the window each time, so that
     * animations driven by View.computeScroll (DrawerLayout, ViewPager, RecyclerView) settle, in the
     * shown dialog's window too. Robolectric does not draw the view tree by itself.
     */
    public static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()),
                Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) dialog.getWindow().getDecorView().draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the content providers the manifest declares, as Android does when the app's process
     * starts (Robolectric creates one only when it is first asked for). The feature libraries are
     * such providers.
     */
    public static void startProviders(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(provider.authority);
            if (client != null) client.close();
        }
        bindableServices(context);
    }

    /**
     * The services the manifest declares answer bindService as on a device: each is created and
     * its binder handed to the binding client (Robolectric hands a null binder otherwise).
     */
    @SuppressWarnings("unchecked")
    private static void bindableServices(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        if (info.services == null) return;
        for (android.content.pm.ServiceInfo service : info.services) {
            Class<? extends android.app.Service> type = (Class<? extends android.app.Service>) Class.forName(service.name);
            android.content.Intent intent = new android.content.Intent(context, type);
            android.os.IBinder binder = org.robolectric.Robolectric.buildService(type, intent).create().get().onBind(intent);
            if (binder != null) shadowOf((android.app.Application) context.getApplicationContext())
                    .setComponentNameAndServiceForBindServiceForIntent(intent, new android.content.ComponentName(context, type), binder);
        }
    }

    /**
     * Settles the window again and again for about the given real time: work on RxJava's own
     * threads (the splash animation timers) runs in real time, not on Robolectric's clock.
     */
    public static void settleFor(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            settle(activity);
            Thread.sleep(50);
        }
        settle(activity);
    }

    /**
     * The location permissions granted as in the system dialog, and the activity's pending request (if
     * any, and not answered before) answered; returns the permissions it asked for, else null.
     */
    public static String[] allowLocation(Activity activity) {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked == null || asked == answered) return null;
        answered = asked;
        int[] granted = new int[asked.requestedPermissions.length];
        for (int i = 0; i < granted.length; i++) granted[i] = activity.checkSelfPermission(asked.requestedPermissions[i]);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        settle(activity);
        return asked.requestedPermissions;
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** The device's position: a GPS and a network fix, the location permissions granted as in the system dialog. */
    public static void location(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager manager = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        manager.setLocationEnabled(true);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            manager.setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(latitude);
            fix.setLongitude(longitude);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            manager.simulateLocation(fix);
        }
    }

    /** Draws the activity's window into a bitmap (real pixels need @GraphicsMode(NATIVE)). */
    public static Bitmap capture(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static File savePng(Bitmap bitmap, File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** "id: text" for every shown TextView (buttons and edit texts included), in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString();
            if (text.isEmpty() && v instanceof EditText && t.getHint() != null) text = "(hint) " + t.getHint();
            if (!text.isEmpty()) out.add(idName(v) + ": " + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    public static String idName(View v) {
        if (v.getId() == View.NO_ID) return v.getClass().getSimpleName();
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "0x" + Integer.toHexString(v.getId());
        }
    }

    /** The shown view with this text (or content description), null when none. */
    public static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if ((v instanceof TextView && text.contentEquals(((TextView) v).getText()))
                || text.contentEquals(String.valueOf(v.getContentDescription()))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = findText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    /** What a finger on this view taps: the view, or the nearest clickable parent. */
    public static View clickable(View v) {
        if (v == null) throw new IllegalArgumentException("no visible view with that text");
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    /** A finger's tap on this view (or its clickable parent); the screen then settles for 2 s. */
    public static void press(Activity activity, View view) throws InterruptedException {
        clickable(view).performClick();
        settleFor(activity, 2000);
    }

    /** Opens the main screen's drawer and taps its item (menu or footer) with this title. */
    public static void drawerItem(MainActivity main, String title) throws InterruptedException {
        ((androidx.drawerlayout.widget.DrawerLayout) main.findViewById(com.bp.mobile.bpme.us.R.id.drawer_layout))
                .openDrawer(android.view.Gravity.START);
        settle(main);
        press(main, findText((View) main.getNavigationView().getParent(), title));
    }

    /** Taps the shown view with this id name and lets the screen settle. */
    public static void tap(Activity activity, String id) {
        view(activity, id).performClick();
        settle(activity);
    }

    /** Sets the text of the view with this id name, as typed, and lets the screen settle. */
    public static void type(Activity activity, String id, String text) {
        ((TextView) view(activity, id)).setText(text);
        settle(activity);
    }

    private static View view(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    /** Posts to the stand-in server as a browser does and returns the redirect it is sent to (null when none). */
    public static String post(String base, String path, String type, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
        http.setInstanceFollowRedirects(false);
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", type);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        http.getResponseCode();
        return http.getHeaderField("Location");
    }

    /** Someone signs up and sets a password from the mailed link; returns where the page then sends them. */
    public static String signUp(standin.StandInServer server, String base, String email, String first, String last,
            String password) throws IOException {
        post(base, "/accounts.example/v1/register", "application/json",
                "{\"data\":{\"email\":\"" + email + "\",\"firstName\":\"" + first + "\",\"lastName\":\"" + last + "\"}}");
        return setPassword(server, base, email, password);
    }

    /** Someone sets a password from the link mailed to them; returns where the page then sends them. */
    public static String setPassword(standin.StandInServer server, String base, String email, String password) throws IOException {
        String link = server.mailTo(email);
        return post(base, "/id.example/s/login/setpassword", "application/x-www-form-urlencoded",
                link.substring(link.indexOf("link=")) + "&password=" + password);
    }

    /**
     * Someone signs up, then signs in from the launcher: "Log in" opens the login page (a WebView),
     * the form is posted as the browser would and the page's client gets the redirect. Returns the
     * splash activity, settled.
     */
    public static Activity signInFromLauncher(standin.StandInServer server, String base) throws Exception {
        return signIn(server, base).get();
    }

    private static org.robolectric.android.controller.ActivityController<SplashScreenActivity> signIn(
            standin.StandInServer server, String base) throws Exception {
        signUp(server, base, "bo@example.com", "Bo", "Ray", "s3cret");
        return logIn(base, "bo@example.com", "s3cret");
    }

    /** Someone with an account signs in from the launcher; returns the splash activity, settled. */
    public static Activity logInFromLauncher(String base, String email, String password) throws Exception {
        return logIn(base, email, password).get();
    }

    private static org.robolectric.android.controller.ActivityController<SplashScreenActivity> logIn(
            String base, String email, String password) throws Exception {
        org.robolectric.android.controller.ActivityController<SplashScreenActivity> launcher =
                org.robolectric.Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Activity splash = launcher.get();
        settleFor(splash, 4000);
        tap(splash, "login_button");
        settleFor(splash, 1000);
        android.webkit.WebView page = webView(splash.getWindow().getDecorView());
        String redirect = post(base, "/id.example/services/oauth2/authorize?response_type=code&redirect_uri=com.example.mobile.app://oauth2callback",
                "application/x-www-form-urlencoded", "username=" + java.net.URLEncoder.encode(email, "UTF-8") + "&password=" + password);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
        settleFor(splash, 4000);
        return launcher;
    }

    /**
     * Someone signs in from the launcher and the splash hands over to the main screen (started with
     * the splash's extra), then finishes as Android finishes it: paused, stopped, destroyed. Returns
     * the main screen, settled.
     */
    public static MainActivity mainScreen(standin.StandInServer server, String base) throws Exception {
        org.robolectric.android.controller.ActivityController<SplashScreenActivity> splash = signIn(server, base);
        splash.pause();
        android.content.Intent start = new android.content.Intent(splash.get(), MainActivity.class)
                .putExtra("mainActivityStartedFromSplashScreen", true);
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class, start).setup().get();
        splash.stop().destroy();
        settleFor(main, 3000);
        return main;
    }

    /**
     * Taps the item titled TEXT of the shown popup menu (a popup window of its own, which
     * Robolectric keeps among the window manager's views): the item's list hands the tap on as the
     * list does for a finger. False when no shown popup holds the item.
     */
    public static boolean tapPopupItem(Context context, String text) {
        android.view.WindowManager manager = (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        for (View root : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(manager)).getViews()) {
            View item = findText(root, text);
            android.widget.AbsListView list = item == null ? null : listOf(item);
            if (list != null) {
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                return true;
            }
        }
        return false;
    }

    /** The shown view with this id, or null (a screen may keep hidden views with the same id). */
    public static View shown(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static android.widget.AbsListView listOf(View view) {
        while (view.getParent() instanceof View) {
            if (view.getParent() instanceof android.widget.AbsListView) return (android.widget.AbsListView) view.getParent();
            view = (View) view.getParent();
        }
        return null;
    }

    /** The first web view in this view tree, null when none. */
    public static android.webkit.WebView webView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The shown 3-D Secure step-up page's part (no page script runs here): the challenge the page
     * reads from its "android" bridge is posted to the ACS as the page's form (PaReq, MD), then again
     * with the card holder's answer (FORM, e.g. "password=secret"); the result the ACS's last page
     * posts to the page goes back through the bridge. Returns the two ACS pages as they came.
     */
    public static List<String> stepUp(Activity activity, String form) throws Exception {
        com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment.ReviewOrderFragment<?> bridge =
                (com.bp.mobile.bpme.payforfuellibrary.ui.fuelpayment.ReviewOrderFragment<?>) shadowOf(webView(activity.getWindow().getDecorView())).getJavascriptInterface("android");
        String challenge = "PaReq=" + java.net.URLEncoder.encode(bridge.getPayload(), "UTF-8") + "&MD=" + java.net.URLEncoder.encode(bridge.getTransactionID(), "UTF-8");
        List<String> pages = new ArrayList<>();
        for (String body : new String[] {challenge, challenge + "&" + form}) {
            HttpURLConnection http = (HttpURLConnection) new URL(bridge.getAcsUrl()).openConnection();
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
                pages.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        java.util.regex.Matcher pares = java.util.regex.Pattern.compile("postMessage\\('([^']*)'").matcher(pages.get(1));
        if (pares.find()) bridge.cardinalValidation(bridge.getAcsUrl(), pares.group(1));
        return pages;
    }

    /** Turns a number picker's wheel to the entry showing TEXT, as a person's scroll does (its listener hears of it). */
    public static void pick(android.widget.NumberPicker picker, String text) throws Exception {
        int value = picker.getMinValue() + java.util.Arrays.asList(picker.getDisplayedValues()).indexOf(text);
        java.lang.reflect.Method set = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(picker, value, true);
    }

    /** The dialog on top, when one is showing. */
    public static android.app.Dialog shownDialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public static int id(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + idName);
        return id;
    }

    /** The view with this id name, in the shown dialog first. */
    public static View find(Activity activity, String idName) {
        View v = activity.findViewById(id(activity, idName));
        android.app.Dialog d = shownDialog();
        if (d != null && d.findViewById(id(activity, idName)) != null) v = d.findViewById(id(activity, idName));
        if (v == null) throw new IllegalArgumentException("no view with id " + idName);
        return v;
    }

    /** Taps the shown view with this text or content description (in the shown dialog first), as a person does. */
    public static void tapText(Activity activity, String text) {
        android.app.Dialog d = shownDialog();
        View hit = d != null ? findText(d.getWindow().getDecorView(), text) : null;
        View target = clickable(hit != null ? hit : findText(activity.getWindow().getDecorView(), text));
        if (!target.isEnabled()) throw new AssertionError("not enabled: " + text);
        target.performClick();
    }

    private static standin.StandInServer classServer;

    /**
     * The stand-in server a test class's tests share, started on the first call with "server.url" set
     * to it (the gateway clients keep the first address they are built with). Bo has signed up on it
     * and verified his phone, as onboarding's step does, so the tokens he gets carry the number the
     * settings pages show.
     */
    public static standin.StandInServer serverWithVerifiedPhone() throws IOException {
        if (classServer == null) {
            classServer = new standin.StandInServer();
            String base = classServer.start();
            System.setProperty("server.url", base);
            signUp(classServer, base, "bo@example.com", "Bo", "Ray", "s3cret");
            post(base, "/id.example/services/oauth2/token", "application/x-www-form-urlencoded", "grant_type=password&username=bo@example.com&password=s3cret");
            String phone = "{\"data\":{\"countryCode\":\"+1\",\"phoneNumber\":\"5550100123\"";
            post(base, "/id.example/v1/phone-verification/send", "application/json", phone + "}}");
            post(base, "/id.example/v1/phone-verification/check", "application/json", phone + ",\"code\":\"" + classServer.smsTo("+15550100123") + "\"}}");
        }
        return classServer;
    }

    /** Bo (see serverWithVerifiedPhone) signs in from the launcher and opens Settings from the main screen's drawer; returns the main screen. */
    public static MainActivity settingsScreen() throws Exception {
        standin.StandInServer server = serverWithVerifiedPhone();
        startProviders(RuntimeEnvironment.getApplication());
        MainActivity main = mainScreen(server, System.getProperty("server.url"));
        drawerItem(main, main.getString(com.bp.mobile.bpme.us.R.string.nav_settings));
        return main;
    }
}
